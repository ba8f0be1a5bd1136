/*
 * Draws the rocket HUD by calling the overlay's HUD handler directly on a recording graphics
 * object, then compares the texts and fills it recorded. The host starts once for the class, and a
 * player joined at the overworld's origin plus one drawn frame set the camera. After each test the
 * client disconnects. Each test seats a player on a tier-1 rocket through ride(), each ride at a
 * different x.
 */
package dev.galacticraft.mod.client.gui.overlay;

import dev.galacticraft.api.rocket.LaunchStage;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.block.special.TelescopeTest;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.content.rocket.RocketPrefabs;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_286;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_5321;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The rocket HUD, on HUD frames of the client's rider. */
class RocketOverlayTest {
    @BeforeAll
    static void start() {
        Host.start();
        // The camera where these frames see from: the eyes of a player at the overworld's origin.
        Play.join(Host.server().method_30002(), 0, 0, 0);
        class_310.method_1551().frame();
    }

    @AfterEach
    void leave() {
        class_310.method_1551().method_18099();
    }

    /**
     * Each call records into a new graphics object, so the list holds only this frame's draws, in
     * the order they were made.
     */
    static List<Record> frame() {
        class_332 graphics = new class_332();
        RocketOverlay.onHudRender(graphics, TelescopeTest.FRAME);
        return graphics.draws;
    }

    static List<String> texts(List<Record> draws) {
        return draws.stream().filter(d -> d instanceof class_332.Text).map(d -> ((class_332.Text) d).text()).toList();
    }

    /** A player riding a tier-1 rocket at (x, 101, 0) of the level, a tenth fuelled, whose client shows it after a tick. */
    static class_3222 ride(class_5321<class_1937> dimension, int x, LaunchStage stage, boolean boostLocked) {
        class_3222 player = WeatherHudTest.outside(dimension, x);
        RocketEntity rocket = new RocketEntity(GCEntityTypes.ROCKET, player.method_37908());
        rocket.setData(RocketPrefabs.TIER_1);
        // The rocket's state is set through its saved tag: it is written, its stage, fuel (a tenth
        // of its tank) and boost lock are replaced, and it is read back into the rocket.
        class_2487 tag = rocket.method_5647(new class_2487());
        tag.method_10569("Stage", stage.ordinal());
        tag.method_10544("Fuel", rocket.getFuelTankCapacity() / 10);
        tag.method_10556("BoostLocked", boostLocked);
        rocket.method_5651(tag);
        // The rocket stands two blocks east of the player, where board's look and use can reach
        // it.
        rocket.method_5814(x + 2.5, 101, 0.5);
        player.method_37908().method_8649(rocket);
        Play.board(rocket);
        return player;
    }

    @Test
    void inSpaceflightTheHudShowsDestinationsSpeedFuelControlsAndTheBoostLock() {
        class_3222 player = ride(GCDimensions.SOLAR_SYSTEM, 41_000, LaunchStage.LAUNCHED, true);
        List<Record> draws = frame();
        assertEquals(List.of("ui.galacticraft.space.system", "Earth", "ui.galacticraft.space.range", "ui.galacticraft.space.speed",
                "ui.galacticraft.space.fuel", "ui.galacticraft.space.controls", "ui.galacticraft.space.boost_locked"), texts(draws));
        // a visible destination's brackets, and the fuel bar at 10 %, orange
        assertTrue(draws.containsAll(List.of(new class_332.Fill(332, 95, 333, 102, 0x7081959D), new class_332.Fill(355, 95, 356, 102, 0x7081959D))));
        assertTrue(draws.contains(new class_332.Fill(16, 178, 24, 180, 0xFFDD9068)));

        // After the player leaves the rocket and the server ticks once, the overlay draws nothing.
        player.method_5848();
        Host.server().method_3748(() -> true);
        assertTrue(frame().isEmpty());
    }

    @Test
    void aboveAPlanetTheLaunchedRocketShowsTheLandingHintAndTheAltitudeBar() {
        ride(class_1937.field_25179, 41_100, LaunchStage.LAUNCHED, false);
        // The static last field is cleared so that, after the frame, a non-null value shows the
        // frame set it.
        class_286.last = null;
        assertEquals(List.of("ui.galacticraft.rocket.landing_hint"), texts(frame()));
        assertNotNull(class_286.last);

        // A rocket that has not launched, above the same planet, gets no HUD at all.
        ride(class_1937.field_25179, 41_200, LaunchStage.IDLE, false);
        assertTrue(frame().isEmpty());
    }
}
