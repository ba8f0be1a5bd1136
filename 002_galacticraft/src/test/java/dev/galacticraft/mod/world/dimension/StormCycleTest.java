/*
 * Drives the shared server tick by tick and watches the client-side views, ClientDustStorms and
 * ClientSolarFlares, alongside the server-side flare intensity. Each test joins one padded player
 * far out in its level and makes the host's client play as that player, so payloads reach the
 * client view. tickUntil is the only clock. Each wait first lines up on a known phase, so later
 * counts start from a phase change.
 */
package dev.galacticraft.mod.world.dimension;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.render.dimension.duststorm.ClientDustStorms;
import dev.galacticraft.mod.client.render.dimension.solarflare.ClientSolarFlares;
import dev.galacticraft.mod.world.dimension.duststorm.DustStormPhase;
import dev.galacticraft.mod.world.dimension.duststorm.DustStorms;
import dev.galacticraft.mod.world.dimension.solarflare.MercurySolarFlareManager;

import java.util.function.BooleanSupplier;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Dust storms on Mars and solar flares on Mercury come and go by the server's tick; clients learn them by payload. */
@EmptyWorld
class StormCycleTest {
    /**
     * The sum of the three dust-storm phases bounds how long any wait for a storm phase may run.
     */
    static final int STORM_CYCLE = DustStorms.CLEAR_TICKS + DustStorms.INCOMING_TICKS + DustStorms.STORM_TICKS;
    /**
     * One quiet stretch plus one flare bounds every flare wait.
     */
    static final int FLARE_CYCLE = MercurySolarFlareManager.QUIET_TICKS + MercurySolarFlareManager.FLARE_TICKS;

    @BeforeAll
    static void start() {
        // Starts the host once for the class, before any test joins a player.
        Host.start();
    }

    @AfterEach
    void leave() {
        // Drops the client's player after each test; each test sets its own through Host.play.
        class_310.method_1551().field_1724 = null;
    }

    static class_3218 joined(class_5321<class_1937> dimension, int x) {
        class_3218 level = Host.server().createLevel(dimension);
        class_3222 player = Host.server().join(level, x, 100, 0);
        // Reflective padding: Mercury's day would kill it, and its client would follow it home.
        Play.pad(player, 4);
        Host.play(player);
        return level;
    }

    /** The server ticks until the condition holds, at most a cycle; the ticks it took. */
    static int tickUntil(class_3218 level, BooleanSupplier condition, int cycle) {
        // The condition is checked before each tick, so 0 means it already held. Up to cycle ticks
        // run across cycle + 1 checks.
        for (int ticks = 0; ticks <= cycle; ticks++) {
            if (condition.getAsBoolean()) return ticks;
            Host.server().method_3748(() -> true);
        }
        // fail throws, so no value is ever returned; its generic return type lets the call stand
        // in for the int.
        return fail("not within a cycle");
    }

    @Test
    void aDustStormOnMarsIsForetoldBlowsAndClears() {
        class_3218 mars = joined(GCDimensions.MARS, 50_000);
        // Waiting for CLEAR first means INCOMING is caught right at its start, when the countdown
        // is a full 60 seconds.
        tickUntil(mars, () -> ClientDustStorms.phase() == DustStormPhase.CLEAR, STORM_CYCLE);
        tickUntil(mars, () -> ClientDustStorms.phase() == DustStormPhase.INCOMING, STORM_CYCLE);
        assertEquals(60, ClientDustStorms.secondsUntilStorm());
        assertEquals(0F, ClientDustStorms.intensity());

        // The storm starts exactly INCOMING_TICKS after the incoming phase began.
        assertEquals(DustStorms.INCOMING_TICKS, tickUntil(mars, ClientDustStorms::isStormActive, STORM_CYCLE));
        assertEquals(DustStorms.STORM_TICKS / 20, ClientDustStorms.secondsUntilClear());
        assertEquals(-1, ClientDustStorms.secondsUntilStorm());
        assertTrue(ClientDustStorms.intensity() > 0F && ClientDustStorms.intensity() < 0.1F);
        // Intensity starts just above 0 and ramps up; it gets at most 400 ticks to reach 1.
        int blown = tickUntil(mars, () -> ClientDustStorms.intensity() == 1F, 400);
        // The ramp time plus the rest of the storm adds up to the whole STORM_TICKS.
        assertEquals(DustStorms.STORM_TICKS, blown + tickUntil(mars, () -> !ClientDustStorms.isStormActive(), STORM_CYCLE));
        assertEquals(0F, ClientDustStorms.intensity());
        assertEquals(-1, ClientDustStorms.secondsUntilClear());
    }

    @Test
    void aSolarFlareOnMercuryRisesAndFallsAndItsPlayersLearnIt() {
        class_3218 mercury = joined(GCDimensions.MERCURY, 50_000);
        // Starting from a quiet moment, the flare is seen first rising and then peaking on the
        // server.
        tickUntil(mercury, () -> MercurySolarFlareManager.currentIntensity(mercury) == 0F, FLARE_CYCLE);
        tickUntil(mercury, () -> MercurySolarFlareManager.currentIntensity(mercury) > 0F, FLARE_CYCLE);
        tickUntil(mercury, () -> MercurySolarFlareManager.currentIntensity(mercury) > 0.99F, FLARE_CYCLE);
        // The client view trails the server, so up to 20 more ticks are allowed for it to peak.
        tickUntil(mercury, () -> ClientSolarFlares.intensity() > 0.99F, 20);

        tickUntil(mercury, () -> MercurySolarFlareManager.currentIntensity(mercury) == 0F, FLARE_CYCLE);
        // Once the server's flare has ended, the client shows 0 as well.
        assertEquals(0F, ClientSolarFlares.intensity());
    }
}
