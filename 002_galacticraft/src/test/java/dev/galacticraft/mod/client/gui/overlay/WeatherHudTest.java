/*
 * Drives the client's weather overlays through real sync payloads and checks what its HUD frames
 * record: the solar-flare whiteout, the dust-storm haze with its countdown text, the dust-storm
 * sound's volume and Jupiter's pressure gauge. Each test joins a player through outside, sends a
 * payload with NetworkManager, and then reads the draws through frame or hudSays, or steps the
 * sound itself. When equipment or mounts change, a server tick runs before the payload is sent
 * again, so the client sees the change first. All tests share one client from
 * class_310.method_1551(), so its draw list and its playing list are read right after the call
 * that fills them.
 */
package dev.galacticraft.mod.client.gui.overlay;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.client.sounds.DustStormSound;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.block.special.TelescopeTest;
import dev.galacticraft.mod.content.entity.vehicle.LanderEntity;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.network.s2c.DustStormSyncPayload;
import dev.galacticraft.mod.network.s2c.JupiterPressurePayload;
import dev.galacticraft.mod.network.s2c.SolarFlareSyncPayload;
import dev.galacticraft.mod.tag.GCItemTags;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.dimension.duststorm.DustStormPhase;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The solar-flare and dust-storm HUD and the dust storm's sound, on HUD frames and client ticks. */
@EmptyWorld
class WeatherHudTest {
    /**
     * Runs once before every test. It starts the host, then binds the SENSOR_GLASSES tag to the
     * helmet's registry holder, so equipping that helmet counts as wearing the tag; orElseThrow
     * stops startup if the lookup yields nothing.
     */
    @BeforeAll
    static void start() {
        Host.start();
        // The mod holds no sensor glasses item yet: a helmet stands in for them.
        class_7923.field_41178.bindTag(GCItemTags.SENSOR_GLASSES,
                class_7923.field_41178.method_47983(GCItems.ISOTHERMAL_PADDING_HELMET).method_40230().orElseThrow());
    }

    /**
     * Calls method_18099 on the shared client after each test, so a test starts from what that
     * call leaves rather than from the previous test's state.
     */
    @AfterEach
    void leave() {
        class_310.method_1551().method_18099();
    }

    /** A player in the open at (x, 101, 0) of the level, whose client shows it. */
    static class_3222 outside(class_5321<class_1937> dimension, int x) {
        // Each test passes its own x (40 000, 40 100, 40 200, 40 300), so a roof that one test
        // builds in a dimension's level stays clear of another test's player.
        class_3218 level = Host.server().createLevel(dimension);
        // The player joins at y 101 and stands on this block at y 100; nothing else is placed
        // above, so any cover comes from a test's own later placements.
        level.method_8652(new class_2338(x, 100, 0), class_2246.field_10340.method_9564(), 3);
        class_3222 player = Host.server().join(level, x + 0.5, 101, 0.5);
        // Host.play ties the host's client to this player, and frame and hudSays then read that
        // client.
        Host.play(player);
        return player;
    }

    /** What the HUD of a frame of the host's client draws after the crosshair's two fills. */
    static List<Record> frame() {
        class_310 client = class_310.method_1551();
        // Each call renders a new frame, so two calls in a row give two separate lists. The
        // subList is a view that skips the first two draws, and it throws if the frame recorded
        // fewer than two.
        client.frame();
        return client.field_1773.hud.draws.subList(2, client.field_1773.hud.draws.size());
    }

    static int topAlpha(List<Record> draws) {
        // The top colour keeps its alpha in the highest byte, and the unsigned shift isolates it:
        // (140 << 24 | 0xFFF4D6) >>> 24 = 140. A first draw that is not a Gradient fails with
        // ClassCastException, and an empty list fails with IndexOutOfBoundsException.
        return ((class_332.Gradient) draws.get(0)).top() >>> 24;
    }

    @Test
    void aSolarFlareWhitesOutTheHudDimmedBySensorGlassesAndHiddenInALander() {
        class_3222 player = outside(GCDimensions.MERCURY, 40_000);
        NetworkManager.sendToPlayer(player, new SolarFlareSyncPayload(1.0F));
        assertEquals(140, topAlpha(frame()));
        // A second frame at the same flare level repeats the exact gradient, so the whiteout holds
        // steady between frames.
        assertEquals(new class_332.Gradient(0, 0, 427, 240, 140 << 24 | 0xFFF4D6, 84 << 24 | 0xFFE0AA), frame().get(0));

        // Each server tick may bring the level's own flare sync, so the flare is sent again after it.
        player.method_5673(class_1304.field_6169, new class_1799(GCItems.ISOTHERMAL_PADDING_HELMET));
        Host.server().method_3748(() -> true);
        NetworkManager.sendToPlayer(player, new SolarFlareSyncPayload(1.0F));
        // With the helmet worn, which the startup tag makes count as sensor glasses, the same full
        // flare's top alpha drops from 140 to 63.
        assertEquals(63, topAlpha(frame()));

        LanderEntity lander = new LanderEntity(GCEntityTypes.LANDER, player.method_37908());
        player.method_37908().method_8649(lander);
        player.method_5873(lander, true);
        Host.server().method_3748(() -> true);
        NetworkManager.sendToPlayer(player, new SolarFlareSyncPayload(1.0F));
        // Riding the lander hides the overlay entirely, even at full flare.
        assertTrue(frame().isEmpty());

        player.method_5848();
        Host.server().method_3748(() -> true);
        // After dismounting, a flare of 0.05 still draws nothing at all.
        NetworkManager.sendToPlayer(player, new SolarFlareSyncPayload(0.05F));
        assertTrue(frame().isEmpty());
    }

    @Test
    void aDustStormHazesTheHudAndDetectorGearCountsItDown() {
        class_3222 player = outside(GCDimensions.MARS, 40_100);
        NetworkManager.sendToPlayer(player, new DustStormSyncPayload(DustStormPhase.ACTIVE, 1.0F, 90));
        // An active storm at strength 1.0 draws exactly one gradient, with the same colour at both
        // ends: alpha 96 at the top and 33 at the bottom.
        assertEquals(List.of(new class_332.Gradient(0, 0, 427, 240, 96 << 24 | 0xAD7D54, 33 << 24 | 0xAD7D54)), frame());

        // The frequency module goes into accessory slot 0, and the following server tick passes it
        // to the client before the storm is sent again.
        player.galacticraft$getAccessories().method_5447(0, new class_1799(GCItems.FREQUENCY_MODULE));
        Host.server().method_3748(() -> true);
        NetworkManager.sendToPlayer(player, new DustStormSyncPayload(DustStormPhase.ACTIVE, 1.0F, 90));
        List<Record> draws = frame();
        // With the module in place, a second draw follows the haze: the active storm's countdown
        // text, keyed clearing and drawn at y 12.
        assertEquals(2, draws.size());
        assertEquals("ui.galacticraft.dust_storm.clearing", ((class_332.Text) draws.get(1)).text());
        assertEquals(12, ((class_332.Text) draws.get(1)).y());

        // Under a roof the haze is gone; the countdown stays.
        player.method_37908().method_8652(new class_2338(40_100, 110, 0), class_2246.field_10340.method_9564(), 3);
        // No tick runs between placing the roof at y 110 and this frame, yet the frame already
        // drops the gradient.
        assertEquals(List.of(class_332.Text.class), frame().stream().map(Object::getClass).toList());

        // An incoming storm switches the countdown to the incoming key, and a clear storm draws
        // nothing, countdown included.
        NetworkManager.sendToPlayer(player, new DustStormSyncPayload(DustStormPhase.INCOMING, 0.0F, 45));
        assertEquals("ui.galacticraft.dust_storm.incoming", ((class_332.Text) frame().get(0)).text());
        NetworkManager.sendToPlayer(player, new DustStormSyncPayload(DustStormPhase.CLEAR, 0.0F, 600));
        assertTrue(frame().isEmpty());
    }

    @Test
    void theDustStormIsHeardByTheWindAtTheEars() {
        class_3222 player = outside(GCDimensions.MARS, 40_200);
        NetworkManager.sendToPlayer(player, new DustStormSyncPayload(DustStormPhase.ACTIVE, 1.0F, 90));
        List<?> playing = class_310.method_1551().method_1483().playing;
        // The list is cleared first, so the count after the two client ticks holds only what the
        // storm started.
        playing.clear();
        class_310.method_1551().method_1574();
        class_310.method_1551().method_1574();
        assertEquals(1, playing.size());
        DustStormSound sound = (DustStormSound) playing.get(0);
        // Each method_16896 call steps the sound once. The expected 1 − 0.9^10 ≈ 0.651 is what a
        // volume starting at 0 reaches when every step closes a tenth of its gap to 1.
        for (int i = 0; i < 10; i++) sound.method_16896();
        assertEquals(1 - Math.pow(0.9, 10), sound.method_4781(), 1e-4);

        // twelve blocks under cover the wind is 15 %
        player.method_37908().method_8652(new class_2338(40_200, 113, 0), class_2246.field_10340.method_9564(), 3);
        // A hundred steps leave 0.9^100 ≈ 0.00003 of the gap, well inside the 1e-3 tolerance, so
        // the reading is the settled 0.15.
        for (int i = 0; i < 100; i++) sound.method_16896();
        assertEquals(0.15F, sound.method_4781(), 1e-3);

        NetworkManager.sendToPlayer(player, new DustStormSyncPayload(DustStormPhase.CLEAR, 0.0F, 600));
        sound.method_16896();
        // After the clear payload, one step is enough for method_4793 to report true, and the next
        // client tick starts no second sound.
        assertTrue(sound.method_4793());
        class_310.method_1551().method_1574();
        assertEquals(1, playing.size());
        // playing is the client's own list and survives the test, so it is emptied here.
        playing.clear();
    }

    /** Whether the host's HUD frame of one tick writes the text. */
    static boolean hudSays(String text) {
        // One Host.tick renders the frame. The whole draw list is then scanned, crosshair fills
        // included, for a Text draw with exactly that key.
        Host.tick();
        return class_310.method_1551().field_1773.hud.draws.stream().anyMatch(d -> d instanceof class_332.Text t && t.text().equals(text));
    }

    @Test
    void theJupiterPressureGaugeIsDrawnInTheHostsHudFramesOnJupiterOnly() {
        class_3222 player = outside(GCDimensions.JUPITER, 40_300);
        // On Jupiter, this payload brings up the pressure text.
        NetworkManager.sendToPlayer(player, new JupiterPressurePayload(3.0F, 2.0F, 0.5F, 0));
        assertTrue(hudSays("gui.galacticraft.jupiter.pressure"));
        // A second player joins the level named by class_1937.field_25179 at the same x, and the
        // same payload draws no gauge there.
        player = outside(class_1937.field_25179, 40_300);
        NetworkManager.sendToPlayer(player, new JupiterPressurePayload(3.0F, 2.0F, 0.5F, 0));
        assertFalse(hudSays("gui.galacticraft.jupiter.pressure"));
    }
}
