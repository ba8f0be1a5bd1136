/*
 * Checks SpaceTravel, which builds flight destinations from the celestial-body catalogue in the
 * server registries and holds the geometry and motion rules of spaceflight. The first test uses
 * live registries and a loaded Moon level. The second calls the helpers directly on fixed values.
 */
package dev.galacticraft.mod.world.dimension;

import dev.galacticraft.mod.content.GCCelestialBodies;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5455;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SpaceTravelTest {
    @Test
    void flightSpaceComesFromTheCatalogue() {
        class_5455 registries = Host.server().method_30611();
        // Landable bodies only, in key order: the sun is catalogued but is no destination.
        assertEquals(7, SpaceTravel.destinations(registries).size());
        // Eight bodies against seven destinations: the sun is the one body left out.
        assertEquals(8, SpaceTravel.bodies(registries).size());
        assertEquals(GCCelestialBodies.SOL, SpaceTravel.rootStar(registries, GCCelestialBodies.MOON));
        class_3218 moon = Host.server().createLevel(GCDimensions.MOON);
        SpaceTravel.Destination destination = SpaceTravel.fromLevel(moon);
        assertEquals(GCCelestialBodies.MOON, destination.body());
        // A point 30 blocks off the Moon's center still finds the Moon as the nearest body.
        assertSame(destination.body(), SpaceTravel.nearest(registries, destination.center().method_1031(0, 0, 30), 0).body());
        assertEquals(42, SpaceTravel.sun(registries, destination, true).radius());

        // Chunks that an arrival asks for load with the next tick.
        assertFalse(SpaceTravel.prepareArrival(moon, new class_243(100, 900, 100), 7));
        // One server tick loads the requested chunks, so the same call now reports the arrival as
        // ready.
        Host.server().method_3748(() -> true);
        assertTrue(SpaceTravel.prepareArrival(moon, new class_243(100, 900, 100), 7));
    }

    @Test
    void geometryRules() {
        SpaceTravel.Destination cube = new SpaceTravel.Destination(GCCelestialBodies.MARS, new class_243(0, 0, 0), 10, null, SpaceTravel.Spin.NONE);
        // The cube reaches 10 from its center, so distance here is the x offset minus 10: 7 gives
        // -3 (inside) and 15 gives 5.
        assertEquals(-3, cube.distance(new class_243(7, 2, 0), 0), 1e-9);
        assertEquals(5, cube.distance(new class_243(15, 0, 0), 0), 1e-9);
        // The approach pushes the point out along x to the face plus the margin: 10 + 2 = 12.
        assertEquals(new class_243(12, 2, 0), cube.approachPosition(new class_243(7, 2, 0), 2, 0));
        // 10√3 is the distance from the cube's center to a corner, and the departure point lies
        // 160 beyond it.
        assertEquals(10 * Math.sqrt(3) + 160, cube.departurePosition().field_1350, 1e-9);
        // A half-turn spin turns +X to -X.
        assertEquals(-1, new SpaceTravel.Spin(2, 0, 0).orientation(1).transform(new org.joml.Vector3d(1, 0, 0)).x, 1e-9);

        assertEquals(new class_243(0, 1, 0), SpaceTravel.forward(0, 0));
        // Boost speed is 8 at 0 and 12 at 5.
        assertEquals(8, SpaceTravel.boostSpeed(0));
        assertEquals(12, SpaceTravel.boostSpeed(5));
        assertEquals(0.225, SpaceTravel.acceleration(3), 1e-9);
        // Acceleration reaches a target 0.1 away in one step, but moves only 0.15 toward a target
        // 5 away.
        assertEquals(new class_243(1, 0, 0), SpaceTravel.accelerate(new class_243(0.9, 0, 0), new class_243(1, 0, 0)));
        assertEquals(0.15, SpaceTravel.accelerate(class_243.field_1353, new class_243(5, 0, 0)).field_1352, 1e-9);
        // The landing height is 364 for the overworld at 300, and 900 for Mars at 70.
        assertEquals(364, SpaceTravel.landingHeight(class_1937.field_25179, 300));
        assertEquals(900, SpaceTravel.landingHeight(GCDimensions.MARS, 70));
        assertNull(SpaceTravel.preloadTarget(class_243.field_1353, new class_243(0.05, 0, 0)));
    }
}
