package dev.galacticraft.mod.compat.jade;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.block.entity.machine.OxygenBubbleDistributorBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.OxygenSealerBlockEntity;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.content.item.OxygenTankItem;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.StreamServerDataProvider;
import snownee.jade.api.config.IPluginConfig;

/**
 * All Jade providers. Where a provider streams data, {@code streamData} runs
 * on the server and {@code appendTooltip} shows the decoded data on the
 * client; the rocket fuel provider reads the client-side entity directly.
 */
final class JadeProviders {
    private JadeProviders() {
    }

    /** Converts droplets to millibuckets (81 droplets each); Long.MAX_VALUE shows as infinity. */
    static String millibuckets(long droplets) {
        // Integer division truncates. For example, 81,000 droplets gives "1,000" and 80 droplets
        // gives "0". The grouping separator follows the default locale.
        return droplets == Long.MAX_VALUE ? "∞" : String.format("%,d", droplets / 81L);
    }

    /**
     * Shows the machine's status text, which the server computes together with its redstone mode.
     */
    enum MachineStatus implements IBlockComponentProvider, StreamServerDataProvider<BlockAccessor, Component> {
        INSTANCE;

        private static final ResourceLocation UID = Constant.id("machine_status");

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            decodeFromData(accessor).ifPresent(status ->
                    tooltip.add(Component.translatable("jade.galacticraft.status", status)));
        }

        @Override
        public Component streamData(BlockAccessor accessor) {
            // Any other block entity yields null. Nothing is then decoded and no status line is
            // added.
            return accessor.getBlockEntity() instanceof MachineBlockEntity machine
                    ? machine.getState().getStatusText(machine.getRedstoneMode())
                    : null;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, Component> streamCodec() {
            return ComponentSerialization.STREAM_CODEC;
        }

        @Override
        public ResourceLocation getUid() {
            return UID;
        }
    }

    /**
     * Shows whether an oxygen sealer is sealed: a green line when sealed, a red one when not.
     */
    enum SealerState implements IBlockComponentProvider, StreamServerDataProvider<BlockAccessor, Boolean> {
        INSTANCE;

        private static final ResourceLocation UID = Constant.id("sealer_state");

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            decodeFromData(accessor).ifPresent(sealed -> tooltip.add(sealed
                    ? Component.translatable("jade.galacticraft.sealed").withStyle(ChatFormatting.GREEN)
                    : Component.translatable("jade.galacticraft.not_sealed").withStyle(ChatFormatting.RED)));
        }

        @Override
        public Boolean streamData(BlockAccessor accessor) {
            return accessor.getBlockEntity() instanceof OxygenSealerBlockEntity sealer ? sealer.isSealed() : null;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, Boolean> streamCodec() {
            // BOOL is typed on ByteBuf, so it is cast to the RegistryFriendlyByteBuf codec type
            // the interface requires.
            return ByteBufCodecs.BOOL.cast();
        }

        @Override
        public ResourceLocation getUid() {
            return UID;
        }
    }

    /**
     * The current bubble size is a double; the target size travels as a var-int.
     */
    record Bubble(double size, int target) {
        static final StreamCodec<ByteBuf, Bubble> CODEC = StreamCodec.composite(
                ByteBufCodecs.DOUBLE, Bubble::size,
                ByteBufCodecs.VAR_INT, Bubble::target,
                Bubble::new);
    }

    enum BubbleSize implements IBlockComponentProvider, StreamServerDataProvider<BlockAccessor, Bubble> {
        INSTANCE;

        private static final ResourceLocation UID = Constant.id("bubble_size");

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            // The size is shown to one decimal place, so 3.14 displays as "3.1". The decimal
            // separator follows the default locale.
            decodeFromData(accessor).ifPresent(bubble -> tooltip.add(Component.translatable("jade.galacticraft.bubble",
                    String.format("%.1f", bubble.size()), bubble.target())));
        }

        @Override
        public Bubble streamData(BlockAccessor accessor) {
            // Returns null for other block entities, so no bubble line is shown.
            return accessor.getBlockEntity() instanceof OxygenBubbleDistributorBlockEntity distributor
                    ? new Bubble(distributor.getSize(), distributor.getTargetSize())
                    : null;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, Bubble> streamCodec() {
            return Bubble.CODEC.cast();
        }

        @Override
        public ResourceLocation getUid() {
            return UID;
        }
    }

    enum RocketFuel implements IEntityComponentProvider {
        INSTANCE;

        private static final ResourceLocation UID = Constant.id("rocket_fuel");

        @Override
        public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
            if (accessor.getEntity() instanceof RocketEntity rocket) {
                tooltip.add(Component.translatable("jade.galacticraft.fuel",
                        JadeProviders.millibuckets(rocket.getFuel()),
                        JadeProviders.millibuckets(rocket.getFuelTankCapacity())));
            }
        }

        @Override
        public ResourceLocation getUid() {
            return UID;
        }
    }

    /**
     * The slot is the index in the tank container. The amount and capacity are in droplets and are
     * converted to millibuckets only for display.
     */
    record Tank(int slot, long amount, long capacity) {
        static final StreamCodec<ByteBuf, Tank> CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, Tank::slot,
                ByteBufCodecs.VAR_LONG, Tank::amount,
                ByteBufCodecs.VAR_LONG, Tank::capacity,
                Tank::new);
    }

    enum OxygenTanks implements IEntityComponentProvider, StreamServerDataProvider<EntityAccessor, List<Tank>> {
        INSTANCE;

        private static final ResourceLocation UID = Constant.id("oxygen_tanks");

        @Override
        public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
            // Slots are shown 1-based, so slot 0 appears as tank 1.
            decodeFromData(accessor).ifPresent(tanks -> tanks.forEach(tank ->
                    tooltip.add(Component.translatable("jade.galacticraft.oxygen_tank", tank.slot() + 1,
                    JadeProviders.millibuckets(tank.amount()), JadeProviders.millibuckets(tank.capacity())))));
        }

        @Override
        public List<Tank> streamData(EntityAccessor accessor) {
            if (accessor.getEntity() instanceof LivingEntity entity) {
                Container tanks = entity.galacticraft$getOxygenTanks();
                List<Tank> worn = new ArrayList<>();
                for (int i = 0; i < tanks.getContainerSize(); i++) {
                    // Items that are not oxygen tanks, and tanks without a storage view, are
                    // skipped. Slot indices therefore keep gaps.
                    if (tanks.getItem(i).getItem() instanceof OxygenTankItem) {
                        OxygenTankItem.OxygenStorageView storage = OxygenTankItem.getStorage(tanks.getItem(i));
                        if (storage != null) {
                            worn.add(new Tank(i, storage.getAmount(), storage.getCapacity()));
                        }
                    }
                }
                // An empty list becomes null, so an entity with no tanks gets no tank lines at
                // all.
                return worn.isEmpty() ? null : worn;
            }
            return null;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, List<Tank>> streamCodec() {
            // The per-tank codec is wrapped into a list codec, then cast to the
            // RegistryFriendlyByteBuf type.
            return Tank.CODEC.apply(ByteBufCodecs.list()).cast();
        }

        @Override
        public ResourceLocation getUid() {
            return UID;
        }
    }
}
