/*
 * Holds a storm relay's pedestal link and breaker progress, and drives its behaviour while the
 * block's MODE is ENERGIZED. link stores the pedestal, clears the breaker and writes the requested
 * MODE into the block state. While energized, serverTick lets unused breaker progress decay, emits
 * particles and periodically zaps nearby players. workBreaker advances the breaker; reaching
 * BREAKER_USES disables the relay and notifies the linked pedestal. The pedestal position and the
 * breaker count persist in the saved tag.
 */
package dev.galacticraft.mod.content.block.jupiter.encounter;

import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;
import dev.galacticraft.mod.content.block.jupiter.JupiterText;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class StormRelayBlockEntity extends class_2586 implements JupiterAnimated {
    /** Blocks. */
    public static final int ZAP_RANGE = 6;
    /** Ticks between lightning discharges. */
    public static final int ZAP_INTERVAL = 40;
    /**
     * Damage dealt to each player caught by a single discharge.
     */
    public static final float ZAP_DAMAGE = 4.0F;
    /** Breaker uses required to disable the relay. */
    public static final int BREAKER_USES = 15;
    /** Ticks without use after which the breaker loses one step of progress. */
    public static final int RECHARGE_TICKS = 20;

    /**
     * Position of the linked pedestal, or null when none is linked; it is written to the tag only
     * when set.
     */
    private @Nullable class_2338 pedestal;
    private int breaker;
    /**
     * Ticks since the last breaker use, counted by serverTick only while progress is above zero.
     * It is not saved, so it restarts at zero after loading.
     */
    private int sinceUse;

    public StormRelayBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.STORM_RELAY, pos, state);
    }

    public StormRelayBlock.Mode mode() {
        return this.method_11010().method_11654(StormRelayBlock.MODE);
    }

    /** @return the breaker's progress, 0..{@link #BREAKER_USES}. */
    public int breakerProgress() {
        return this.breaker;
    }

    /** Links this relay to a pedestal, resets the breaker and sets the mode. */
    public void link(@Nullable class_2338 pedestal, StormRelayBlock.Mode mode) {
        // The position is stored as an immutable copy, so later changes to the caller's position
        // object cannot move the link.
        this.pedestal = pedestal == null ? null : pedestal.method_10062();
        this.breaker = 0;
        this.method_5431();
        // The block state is written only when a level exists and the mode actually differs, which
        // avoids a redundant block update.
        if (this.field_11863 != null && this.mode() != mode) {
            this.field_11863.method_8501(this.field_11867, this.method_11010().method_11657(StormRelayBlock.MODE, mode));
        }
    }

    /** Called when a player uses the energized relay; {@link #BREAKER_USES} of these disable it. */
    public void workBreaker(class_1657 player) {
        // Runs only on a server level; on a client nothing changes.
        if (!(this.field_11863 instanceof class_3218 level)) return;
        this.sinceUse = 0;
        this.breaker++;
        // The pitch rises with each use: 0.65 on the first, 1.3 on the fourteenth.
        level.method_8396(null, this.field_11867, class_3417.COPPER_BULB_TURN_OFF, class_3419.field_15245, 0.8F, 0.6F + this.breaker * 0.05F);
        if (this.breaker >= BREAKER_USES) {
            // link resets breaker to zero and switches the block to DISABLED; serverTick then
            // returns at once, so zapping and decay stop.
            this.link(this.pedestal, StormRelayBlock.Mode.DISABLED);
            level.method_8396(null, this.field_11867, class_3417.field_19344, class_3419.field_15245, 1.0F, 1.4F);
            player.method_7353(class_2561.method_43471(JupiterText.RELAY_DISABLED), true);
            // Notifies the pedestal only if the block entity found at the stored position is still
            // a StormheartPedestalBlockEntity.
            if (this.pedestal != null && level.method_8321(this.pedestal) instanceof StormheartPedestalBlockEntity pedestal) {
                pedestal.relayDisabled();
            }
        } else {
            // The percentage uses integer division; after 7 of 15 uses it shows 7 * 100 / 15 = 46.
            player.method_7353(class_2561.method_43469(JupiterText.RELAY_DISARMING, this.breaker * 100 / BREAKER_USES), true);
        }
        this.method_5431();
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, StormRelayBlockEntity relay) {
        if (state.method_11654(StormRelayBlock.MODE) != StormRelayBlock.Mode.ENERGIZED || !(level instanceof class_3218 server)) return;
        // Unused progress decays by one step for every 20 ticks without use, so a player who
        // pauses too long loses ground.
        if (relay.breaker > 0 && ++relay.sinceUse >= RECHARGE_TICKS) {
            relay.sinceUse = 0;
            relay.breaker--;
        }
        // The low four bits of the packed position add an offset of 0 to 15, so nearby relays fire
        // on different ticks.
        long phase = level.method_8510() + (pos.method_10063() & 0xF);
        if (phase % 10 == 0) {
            server.method_14199(class_2398.field_29644, pos.method_10263() + 0.5, pos.method_10264() + 1.6, pos.method_10260() + 0.5, 6, 0.3, 0.4, 0.3, 0.1);
        }
        // A discharge happens every 40 ticks of phase; such ticks are also multiples of 10, so the
        // particle puff above fires then too.
        if (phase % ZAP_INTERVAL != 0) return;
        class_243 top = class_243.method_24955(pos).method_1031(0.0, 1.6, 0.0);
        // The box inflated by 6 blocks is a coarse search; the squared-distance test (at most 36)
        // from the emitter point narrows it to a sphere, and spectators and creative players are
        // skipped.
        for (class_3222 player : server.method_8390(class_3222.class, new class_238(pos).method_1014(ZAP_RANGE),
                p -> !p.method_7325() && !p.method_7337() && p.method_5707(top) <= ZAP_RANGE * ZAP_RANGE)) {
            class_243 target = player.method_19538().method_1031(0.0, player.method_17682() * 0.5, 0.0);
            // Thirteen points, from i = 0 at the emitter to i = 12 at the player's mid-height,
            // trace a particle bolt.
            for (int i = 0; i <= 12; i++) {
                class_243 point = top.method_35590(target, i / 12.0);
                server.method_14199(class_2398.field_29644, point.field_1352, point.field_1351, point.field_1350, 2, 0.05, 0.05, 0.05, 0.0);
            }
            player.method_5643(server.method_48963().method_48809(), ZAP_DAMAGE);
            server.method_8396(null, pos, class_3417.field_14956, class_3419.field_15245, 0.6F, 1.8F);
        }
    }

    @Override
    public boolean isAnimating() {
        return this.mode() == StormRelayBlock.Mode.ENERGIZED;
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        if (this.pedestal != null) tag.method_10566("Pedestal", class_2512.method_10692(this.pedestal));
        tag.method_10569("Breaker", this.breaker);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        this.pedestal = class_2512.method_10691(tag, "Pedestal").orElse(null);
        // A missing Breaker entry reads as 0, and a missing Pedestal entry leaves the relay
        // unlinked.
        this.breaker = tag.method_10550("Breaker");
    }
}
