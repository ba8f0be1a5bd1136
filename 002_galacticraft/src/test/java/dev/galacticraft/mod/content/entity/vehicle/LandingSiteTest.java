package dev.galacticraft.mod.content.entity.vehicle;

import dev.galacticraft.mod.compat.map.JourneyMapWaypoints;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static dev.galacticraft.mod.content.entity.vehicle.RocketTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** A landed rocket's crew get its landing site on their map: with JourneyMap as a waypoint, with Xaero's as a chat share line. */
class LandingSiteTest {
    /** Launches a fuelled rocket at x, lands it with its pilot's client in the Overworld, and gives back the client's chat. */
    private static List<class_2561> land(int x) {
        RocketEntity rocket = placeAndBoard(x, 81_000);
        keys(GLFW.GLFW_KEY_SPACE);
        tick(RocketEntity.PRE_LAUNCH_WAIT + 30);
        keys(GLFW.GLFW_KEY_G);
        keys(GLFW.GLFW_KEY_LEFT_SHIFT);
        class_310 client = class_310.method_1551();
        Host.play(pilot(rocket));
        try {
            for (int i = 0; i < 400 && rocket.isLanding(); i++) tick(1);
            assertFalse(rocket.isLanding());
            return client.method_1562().chat;
        } finally {
            client.method_18099();
        }
    }

    @Test
    void withJourneyMapLoadedALandedCrewGetsAWaypointInThePlanetsGroup() {
        int before = JourneyMapWaypoints.count();
        assertTrue(land(60_000).isEmpty());
        assertTrue(JourneyMapWaypoints.count() > before);
        assertEquals("waypoint.galacticraft.landing_site in group Earth", JourneyMapWaypoints.describeLatest());
    }

    @Test
    void withXaerosMinimapLoadedALandedCrewGetsTheShareLineInChat() {
        Host.start();
        String loaded = System.getProperty("galacticraft.loadedMods");
        System.setProperty("galacticraft.loadedMods", "xaerominimap");
        int before = JourneyMapWaypoints.count();
        try {
            List<class_2561> chat = land(60_100);
            assertEquals("<Galacticraft> xaero-waypoint:waypoint.galacticraft.landing_site:W:60100:65:0:6:false:0:Internal-overworld-waypoints", chat.get(chat.size() - 1).getString());
        } finally {
            System.setProperty("galacticraft.loadedMods", loaded);
        }
        assertEquals(before, JourneyMapWaypoints.count());
    }
}
