/*
 * Stores energy from storm lightning. It registers its position with JupiterStorms on every
 * constant tick and withdraws it when removed. ground() adds one bolt's worth of energy, clamped
 * to capacity, and counts the strike. Each regular tick pushes stored energy to neighbours and
 * samples storm activity for the status and readout, while tickConstant also drains energy into an
 * item in the slot. Only the strike count is saved; activity is recomputed every tick.
 */
package dev.galacticraft.mod.content.block.jupiter.machine;

import com.mojang.datafixers.util.Pair;

import dev.galacticraft.machinelib.api.block.MachineBlock;
import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.filter.ResourceFilters;
import dev.galacticraft.machinelib.api.machine.MachineStatus;
import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;
import dev.galacticraft.machinelib.api.storage.MachineItemStorage;
import dev.galacticraft.machinelib.api.storage.StorageSpec;
import dev.galacticraft.machinelib.api.storage.slot.ItemResourceSlot;
import dev.galacticraft.machinelib.api.transfer.TransferType;
import dev.galacticraft.machinelib.api.util.EnergySource;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;
import dev.galacticraft.mod.content.block.jupiter.JupiterMachineStatuses;
import dev.galacticraft.mod.content.block.jupiter.JupiterReadout;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterStorms;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3695;
import net.minecraft.class_7225;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Lightning Grounder <i>(Jupiter)</i> — registers itself with
 * {@linkplain JupiterStorms storms} and stores {@link #ENERGY_PER_STRIKE} for
 * each bolt it grounds, spreading that energy to neighbours and the drain slot.
 */
public class LightningGrounderBlockEntity extends MachineBlockEntity implements JupiterReadout, JupiterAnimated {
    public static final int DRAIN_SLOT = 0;

    /** Energy stored per conducted bolt. */
    public static final int ENERGY_PER_STRIKE = 40_000;

    /**
     * The buffer holds ten bolts, 10 × 40,000 = 400,000, with rate limits of 0 and
     * ENERGY_PER_STRIKE / 10 = 4,000. The single slot admits only items energy can be inserted
     * into.
     */
    private static final StorageSpec SPEC = StorageSpec.of(
            MachineItemStorage.spec(
                    ItemResourceSlot.builder(TransferType.TRANSFER)
                            .pos(8, 62)
                            .capacity(1)
                            .filter(ResourceFilters.CAN_INSERT_ENERGY)
                            .icon(Pair.of(class_1723.field_21668, Constant.SlotSprite.ENERGY))
            ),
            MachineEnergyStorage.spec(10L * ENERGY_PER_STRIKE, 0, ENERGY_PER_STRIKE / 10)
    );

    private final EnergySource energySource = new EnergySource(this);
    private int strikes;
    /**
     * Last storm activity sample, not persisted; readout scales it by 100.
     */
    private float activity;

    public LightningGrounderBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.LIGHTNING_GROUNDER, pos, state, SPEC);
    }

    /** Stores one bolt's energy, counts the strike and plays the thunder sound. */
    public void ground() {
        // Clamped to capacity: at 380,000 stored a bolt leaves 400,000 and the other 20,000 is
        // lost. At full capacity nothing is added, but the strike still counts.
        this.energyStorage().setEnergy(Math.min(this.energyStorage().getCapacity(),
                this.energyStorage().getAmount() + ENERGY_PER_STRIKE));
        this.strikes++;
        this.method_5431();
        // The sound is skipped when no level is attached, while the energy and the count still
        // change.
        if (this.field_11863 != null) {
            this.field_11863.method_8396(null, this.field_11867,
                    class_3417.field_14956, class_3419.field_15245, 1.5F, 1.2F);
        }
    }

    /** Lifetime stored strikes. */
    public int strikes() {
        return this.strikes;
    }

    @Override
    protected void tickConstant(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        super.tickConstant(level, pos, state, profiler);
        // Registration repeats on every constant tick; the removal override below is the only
        // place that withdraws it.
        JupiterStorms.addGrounder(level, pos);
        this.drainPowerToSlot(DRAIN_SLOT);
    }

    @Override
    protected @NotNull MachineStatus tick(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        // The status depends only on storm activity, not on stored energy, so a full buffer still
        // reports grounding.
        this.energySource.trySpreadEnergy(level, pos, state);
        this.activity = JupiterStorms.activity(level, pos);
        return this.activity > 0 ? JupiterMachineStatuses.GROUNDING : JupiterMachineStatuses.CALM_SKIES;
    }

    @Override
    public void method_11012() {
        super.method_11012();
        // Withdrawal needs an attached level and uses the same position that was registered.
        if (this.field_11863 != null) JupiterStorms.removeGrounder(this.field_11863, this.field_11867);
    }

    @Override
    public List<Integer> readout() {
        // Strikes, a fixed 16, then activity in hundredths, e.g. 0.375 becomes 38.
        return List.of(this.strikes, 16, Math.round(this.activity * 100));
    }

    @Override
    public boolean isAnimating() {
        return MachineBlock.isActive(this.method_11010());
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        // The lifetime strike count is saved under "Strikes" and read back from the same key
        // below.
        tag.method_10569("Strikes", this.strikes);
    }

    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        this.strikes = tag.method_10550("Strikes");
    }

    @Override
    public @Nullable MachineMenu<? extends MachineBlockEntity> createMenu(int syncId, class_1661 inv, class_1657 player) {
        return new JupiterMachineMenu<>(GCMenuTypes.LIGHTNING_GROUNDER, syncId, player, this);
    }
}
