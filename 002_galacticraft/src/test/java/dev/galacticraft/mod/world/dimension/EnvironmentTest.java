/*
 * Checks the plain rules of three environment helpers: how much dust-storm wind reaches a spot,
 * how Jupiter's pressure, temperature, wind and haze follow altitude, and when a
 * SpaceflightHandoff counts as ready.
 */
package dev.galacticraft.mod.world.dimension;

import dev.galacticraft.mod.world.dimension.duststorm.DustStormExposure;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterEnvironment;

import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EnvironmentTest {
    @Test
    void dustStormWindFallsUnderCoverAndInBreathableAir() {
        // wind(15, 0, false) gives full wind. A second argument of 12 lowers it to 0.4 with a
        // first argument of 6, and to 0.15 with 0. The true flag alone cuts 1 to 0.3.
        assertEquals(1f, DustStormExposure.wind(15, 0, false));
        assertEquals(0.4f, DustStormExposure.wind(6, 12, false), 1e-6);
        assertEquals(0.15f, DustStormExposure.wind(0, 12, false), 1e-6);
        assertEquals(0.3f, DustStormExposure.wind(15, 0, true));

        class_1937 level = Host.server().method_30002();
        class_2338 below = new class_2338(1000, 64, 1000);
        level.method_8652(new class_2338(1000, 69, 1000), class_2246.field_10340.method_9564(), 3);
        // A stone at y 69 over y 64 counts as 6 deep; from y 70, above the stone, the storm is in
        // view.
        assertEquals(6, DustStormExposure.depthUnderCover(level, below));
        assertFalse(DustStormExposure.isStormInView(level, below));
        assertTrue(DustStormExposure.isStormInView(level, new class_2338(1000, 70, 1000)));
    }

    @Test
    void jupiterFollowsAltitude() {
        // Pressure is 1 at y 300, 4 at 144 and 40 at -200; wind is 0 at 208 and 0.5 at 136.
        assertEquals(1f, JupiterEnvironment.pressure(300));
        assertEquals(4f, JupiterEnvironment.pressure(144), 1e-6);
        assertEquals(40f, JupiterEnvironment.pressure(-200));
        assertEquals(-12, JupiterEnvironment.temperature(128));
        assertEquals(0f, JupiterEnvironment.wind(208, 0));
        assertEquals(0.5f, JupiterEnvironment.wind(136, 0), 1e-6);
        assertEquals(0.15f, JupiterEnvironment.visualDensity(230), 1e-6);
    }

    @Test
    void handoffIsReadyOnceEveryPassengerAcknowledgedItsToken() {
        UUID token = UUID.randomUUID(), a = UUID.randomUUID(), b = UUID.randomUUID();
        SpaceflightHandoff handoff = new SpaceflightHandoff(token, Set.of(a, b));
        // A wrong token is refused, and the right one is accepted only once. The handoff becomes
        // ready only after passenger b, who never acknowledged, is dropped.
        assertFalse(handoff.acknowledge(a, UUID.randomUUID()));
        assertTrue(handoff.acknowledge(a, token));
        assertFalse(handoff.acknowledge(a, token));
        assertFalse(handoff.ready());
        handoff.retainPassengers(Set.of(a));
        assertTrue(handoff.ready());
    }
}
