package dev.galacticraft.neoforge.compat.create;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link KineticBlockEntity} that converts Create rotation into Forge Energy.
 *
 * <p>The energy generated per tick scales with the shaft speed ({@code generation = |speed| *
 * ENERGY_PER_RPM}). The block exposes itself as an {@link IEnergyStorage} on every non-shaft face
 * and pushes energy into neighbouring receivers on those faces.</p>
 */
public class KineticGeneratorBlockEntity extends KineticBlockEntity {
    /** Energy produced per tick per rpm of the shaft. */
    public static final double ENERGY_PER_RPM = 0.5;
    public static final int CAPACITY = 20_000;
    private static final int MAX_PUSH = 1_000;

    private int energy;
    private double fraction;
    private final IEnergyStorage output = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // The storage is output-only: outside insertion always accepts 0.
            return 0;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // Extraction is capped by stored energy. A simulated call reports the amount without
            // changing the buffer.
            int extracted = Math.min(maxExtract, energy);
            if (!simulate && extracted > 0) {
                energy -= extracted;
                setChanged();
            }
            return extracted;
        }

        @Override
        public int getEnergyStored() {
            return energy;
        }

        @Override
        public int getMaxEnergyStored() {
            return CAPACITY;
        }

        @Override
        public boolean canExtract() {
            return true;
        }

        @Override
        public boolean canReceive() {
            return false;
        }
    };

    public KineticGeneratorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super((BlockEntityType) type, pos, state);
    }

    /** Energy storage handle for the given side, or {@code null} on the shaft axis itself. */
    public @Nullable IEnergyStorage energy(@Nullable Direction side) {
        return side == null || side.getAxis() != getBlockState().getValue(KineticGeneratorBlock.AXIS) ? output : null;
    }

    public int getEnergy() {
        return energy;
    }

    @Override
    public void tick() {
        super.tick();
        // Generation and pushing run only on the server. write stores energy whether or not
        // clientPacket is set.
        if (level == null || level.isClientSide) {
            return;
        }

        // fraction carries sub-unit remainders between ticks. At 3 RPM that is 1.5 per tick, so
        // output alternates 1 and 2, averaging 1.5.
        fraction += Math.abs(getSpeed()) * ENERGY_PER_RPM;
        int whole = (int) fraction;
        // This keeps fraction in [0, 1). fraction is not written to the tag, so a remainder resets
        // to 0 on reload.
        fraction -= whole;
        if (whole > 0) {
            // Generation beyond CAPACITY is discarded rather than buffered.
            energy = Math.min(CAPACITY, energy + whole);
        }

        if (energy <= 0) {
            return;
        }

        Direction.Axis axis = getBlockState().getValue(KineticGeneratorBlock.AXIS);
        for (Direction direction : Direction.values()) {
            // Shaft faces are skipped to match energy(side). The energy check stops offering once
            // neighbours have drained the buffer.
            if (direction.getAxis() == axis || energy <= 0) {
                continue;
            }

            IEnergyStorage target = level.getCapability(
                    Capabilities.EnergyStorage.BLOCK,
                    worldPosition.relative(direction),
                    direction.getOpposite());
            // The neighbour is queried on its face that touches this block.
            if (target != null && target.canReceive()) {
                // Each neighbour is offered at most MAX_PUSH per tick, so the four side faces move
                // at most 4,000 per tick in total.
                energy -= target.receiveEnergy(Math.min(energy, MAX_PUSH), false);
            }
        }

        // This marks the block changed on every server tick that starts with energy, even if
        // nothing moved.
        setChanged();
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        tooltip.add(Component.literal("    ")
                .append(Component.translatable(
                                CreateCompat.GENERATING_KEY,
                                (int) (Math.abs(getSpeed()) * ENERGY_PER_RPM),
                                energy,
                                CAPACITY)
                        .withStyle(ChatFormatting.AQUA)));
        return true;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putInt("Energy", energy);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A missing Energy tag reads as 0.
        energy = tag.getInt("Energy");
    }
}
