package dev.galacticraft.mod.content.block.jupiter.encounter;

import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;
import dev.galacticraft.mod.content.block.jupiter.JupiterText;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class StormRelayBlockEntity extends BlockEntity implements JupiterAnimated {
    /** Blocks. */
    public static final int ZAP_RANGE = 6;
    /** Ticks between lightning discharges. */
    public static final int ZAP_INTERVAL = 40;
    public static final float ZAP_DAMAGE = 4.0F;
    /** Breaker uses required to disable the relay. */
    public static final int BREAKER_USES = 15;
    /** Ticks without use after which the breaker loses one step of progress. */
    public static final int RECHARGE_TICKS = 20;

    private @Nullable BlockPos pedestal;
    private int breaker;
    private int sinceUse;

    public StormRelayBlockEntity(BlockPos pos, BlockState state) {
        super(GCBlockEntityTypes.STORM_RELAY, pos, state);
    }

    public StormRelayBlock.Mode mode() {
        return this.getBlockState().getValue(StormRelayBlock.MODE);
    }

    /** @return the breaker's progress, 0..{@link #BREAKER_USES}. */
    public int breakerProgress() {
        return this.breaker;
    }

    /** Links this relay to a pedestal, resets the breaker and sets the mode. */
    public void link(@Nullable BlockPos pedestal, StormRelayBlock.Mode mode) {
        // Stored as an immutable copy so a mutable position passed in cannot shift afterwards.
        this.pedestal = pedestal == null ? null : pedestal.immutable();
        // Every link resets progress, the disabling one too, so a disabled relay reports 0.
        this.breaker = 0;
        this.setChanged();
        // Without a level only the fields change; an unchanged mode causes no block update.
        if (this.level != null && this.mode() != mode) {
            this.level.setBlockAndUpdate(this.worldPosition, this.getBlockState().setValue(StormRelayBlock.MODE, mode));
        }
    }

    /** Called when a player uses the energized relay; {@link #BREAKER_USES} of these disable it. */
    public void workBreaker(Player player) {
        if (!(this.level instanceof ServerLevel level)) return;
        this.sinceUse = 0;
        this.breaker++;
        // Pitch rises 0.05 per use: 0.65 on the first, 1.3 on the fourteenth.
        level.playSound(null, this.worldPosition, SoundEvents.COPPER_BULB_TURN_OFF, SoundSource.BLOCKS, 0.8F, 0.6F + this.breaker * 0.05F);
        if (this.breaker >= BREAKER_USES) {
            this.link(this.pedestal, StormRelayBlock.Mode.DISABLED);
            level.playSound(null, this.worldPosition, SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 1.0F, 1.4F);
            player.displayClientMessage(Component.translatable(JupiterText.RELAY_DISABLED), true);
            // link keeps the same pedestal, so it is still set here.
            if (this.pedestal != null && level.getBlockEntity(this.pedestal) instanceof StormheartPedestalBlockEntity pedestal) {
                pedestal.relayDisabled();
            }
        } else {
            // Integer percent; 7 uses gives 7 * 100 / 15 = 46.
            player.displayClientMessage(Component.translatable(JupiterText.RELAY_DISARMING, this.breaker * 100 / BREAKER_USES), true);
        }
        this.setChanged();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, StormRelayBlockEntity relay) {
        if (state.getValue(StormRelayBlock.MODE) != StormRelayBlock.Mode.ENERGIZED || !(level instanceof ServerLevel server)) return;
        // One step is lost per 20 ticks without use, counted only while energized and above 0.
        // sinceUse is not saved, so a load restarts it at 0.
        if (relay.breaker > 0 && ++relay.sinceUse >= RECHARGE_TICKS) {
            relay.sinceUse = 0;
            relay.breaker--;
        }
        // Offsets the cycle by the packed position's low four bits (0..15); with offset 3, sparks
        // fall at game time % 10 == 7 and zaps at % 40 == 37.
        long phase = level.getGameTime() + (pos.asLong() & 0xF);
        if (phase % 10 == 0) {
            server.sendParticles(ParticleTypes.ELECTRIC_SPARK, pos.getX() + 0.5, pos.getY() + 1.6, pos.getZ() + 0.5, 6, 0.3, 0.4, 0.3, 0.1);
        }
        if (phase % ZAP_INTERVAL != 0) return;
        Vec3 top = Vec3.atBottomCenterOf(pos).add(0.0, 1.6, 0.0);
        // The box is a coarse cube; the distance test keeps players whose feet lie within 6 blocks
        // of the top point.
        for (ServerPlayer player : server.getEntitiesOfClass(ServerPlayer.class, new AABB(pos).inflate(ZAP_RANGE),
                p -> !p.isSpectator() && !p.isCreative() && p.distanceToSqr(top) <= ZAP_RANGE * ZAP_RANGE)) {
            Vec3 target = player.position().add(0.0, player.getBbHeight() * 0.5, 0.0);
            // 13 points from the top to mid-body, both ends included.
            for (int i = 0; i <= 12; i++) {
                Vec3 point = top.lerp(target, i / 12.0);
                server.sendParticles(ParticleTypes.ELECTRIC_SPARK, point.x, point.y, point.z, 2, 0.05, 0.05, 0.05, 0.0);
            }
            player.hurt(server.damageSources().lightningBolt(), ZAP_DAMAGE);
            server.playSound(null, pos, SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.BLOCKS, 0.6F, 1.8F);
        }
    }

    @Override
    public boolean isAnimating() {
        return this.mode() == StormRelayBlock.Mode.ENERGIZED;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (this.pedestal != null) tag.put("Pedestal", NbtUtils.writeBlockPos(this.pedestal));
        tag.putInt("Breaker", this.breaker);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.pedestal = NbtUtils.readBlockPos(tag, "Pedestal").orElse(null);
        this.breaker = tag.getInt("Breaker");
    }
}
