/*
 * Tests the telescope session across the client view and the server record: a player joins beside
 * a telescope placed at a given x and day time and uses it, then the tests set pitch, zoom and
 * attack through TelescopeView, advance the host with tick(), and check what TelescopeObservations
 * has stored for the player. Other tests cover a roof that blocks the sky, the sun's glare ending
 * a session, walking away or losing the block, the server's own checks on observation payloads,
 * and the rendering and mouse changes while a session is open. Each test uses a different x, so
 * telescopes never share a position.
 */
package dev.galacticraft.mod.content.block.special;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.telescope.TelescopeView;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.TelescopeObservations;
import dev.galacticraft.mod.network.c2s.TelescopeObservationPayload;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class TelescopeTest {
    static final TelescopeBlock TELESCOPE = GCBlocks.TELESCOPE;
    static final class_2960 MOON = Constant.id("moon");
    /** A HUD frame of the stand-in client. */
    public static final class_9779 FRAME = new class_9779() {
        @Override
        public float method_60636() {
            return 1.0F;
        }

        @Override
        public float method_60637(boolean runsNormally) {
            return 1.0F;
        }
    };

    @BeforeAll
    static void clientReceivesTelescopePayloads() {
        // Starting the host once before every test is needed so the client and server can exchange
        // the telescope payloads the tests send.
        Host.start();
    }

    @AfterEach
    void leave() {
        // stop(null) ends any session still open, so TelescopeView's state does not carry over
        // into the next test.
        TelescopeView.stop(null);
        class_310.method_1551().method_18099();
    }

    static class_3218 overworld() {
        return Host.server().method_30002();
    }

    /** A telescope at (x, 100, 0) in the Overworld at this day time, with a player on a stone beside it whose client shows it. */
    static class_3222 beside(int x, long time) {
        // The telescope is at (x, 100, 0), and the stone at (x, 99, 2) is under the player, who
        // stands at z 2.5.
        overworld().method_8652(new class_2338(x, 100, 0), TELESCOPE.method_9564(), 3);
        overworld().method_29199(time);
        overworld().method_8652(new class_2338(x, 99, 2), class_2246.field_10340.method_9564(), 3);
        class_3222 player = Host.server().join(overworld(), x + 0.5, 100, 2.5);
        Host.play(player);
        return player;
    }

    /** The client's player uses the telescope with the use button. */
    static void use(class_3222 player, int x) {
        Play.use(new class_2338(x, 100, 0));
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Host.tick();
    }

    @Test
    void aMoonHeldInViewAtTenfoldIsObservedAndTheServerRecordsIt() {
        // midnight: the moon straight up
        class_3222 player = beside(30_000, 18_000);
        use(player, 30_000);
        assertTrue(TelescopeView.isActive());
        // Using the telescope sets the client player's pitch to -40.
        assertEquals(-40.0F, class_310.method_1551().field_1724.method_36455());

        // The eyepiece starts at 4×, and each scroll step multiplies the zoom by 1.25, so five
        // steps give about 12.2×, past the tenfold in the test name.
        assertTrue(TelescopeView.scroll(5));
        class_310.method_1551().field_1724.method_36457(-90.0F);
        // With the pitch at -90 at midnight, the attack locks on the moon.
        TelescopeView.onAttack();
        assertEquals(MOON, TelescopeView.target());
        // The body is not recorded after 30 ticks but is after 70, so the hold it needs ends
        // somewhere between the two.
        tick(30);
        assertFalse(TelescopeObservations.observed(player).contains(MOON));
        tick(40);
        assertEquals(List.of(MOON), TelescopeObservations.observed(player));
        assertEquals(java.util.Set.of(MOON), TelescopeView.observed());
        assertEquals("ui.galacticraft.telescope.logged", TelescopeView.message().getString());
        assertTrue(TelescopeView.isActive());
    }

    @Test
    void underARoofTheTelescopeOnlySaysThereIsNoSky() {
        class_3222 player = beside(30_010, 18_000);
        overworld().method_8652(new class_2338(30_010, 120, 0), class_2246.field_10340.method_9564(), 3);
        use(player, 30_010);
        // The sky check fails as soon as the telescope is used: the message goes to the server
        // player's chat and no session starts.
        assertEquals("ui.galacticraft.telescope.no_sky", player.messages.getLast().getString());
        assertFalse(TelescopeView.isActive());
    }

    @Test
    void theSunCannotBeTrackedAndItsGlareEndsTheSessionWithAWarning() {
        // noon: the sun straight up
        class_3222 player = beside(30_020, 6_000);
        use(player, 30_020);
        class_310.method_1551().field_1724.method_36457(-90.0F);
        TelescopeView.scroll(30);
        tick(3);
        TelescopeView.onAttack();
        // With the sun straight up, an attack finds no target and shows the "nothing" message.
        assertNull(TelescopeView.target());
        assertEquals("ui.galacticraft.telescope.nothing", TelescopeView.message().getString());
        // glare builds from the first tick past 3x and blinds on the ninth
        tick(5);
        assertTrue(TelescopeView.isActive());
        tick(1);
        assertFalse(TelescopeView.isActive());
    }

    @Test
    void walkingAwayOrLosingTheTelescopeEndsTheSession() {
        class_3222 player = beside(30_030, 18_000);
        use(player, 30_030);
        // Moving the client player to z 6.0 ends the session within one tick; after that,
        // replacing the telescope with air ends a new session too.
        class_310.method_1551().field_1724.method_5814(30_030.5, 100, 6.0);
        tick(1);
        assertFalse(TelescopeView.isActive());

        use(player, 30_030);
        class_310.method_1551().field_1724.method_5814(30_030.5, 100, 2.5);
        overworld().method_8652(new class_2338(30_030, 100, 0), class_2246.field_10124.method_9564(), 3);
        tick(1);
        assertFalse(TelescopeView.isActive());
    }

    @Test
    void theServerRecordsOnlyAnObservableBodyFromBesideAnOpenTelescopeAwayFromIt() {
        class_3222 player = beside(30_040, 18_000);
        class_2338 pos = new class_2338(30_040, 100, 0);
        NetworkManager.sendToServer(new TelescopeObservationPayload(pos, Constant.id("sol")));
        NetworkManager.sendToServer(new TelescopeObservationPayload(pos.method_10069(1, 0, 0), MOON));
        NetworkManager.sendToServer(new TelescopeObservationPayload(pos, Constant.id("earth")));
        // Payloads for sol, for a position one block off, for earth, and for the moon sent from
        // 9.5 all store nothing; only the moon sent from z 2.5 beside the telescope is recorded.
        player.method_5814(30_040.5, 100, 9.5);
        NetworkManager.sendToServer(new TelescopeObservationPayload(pos, MOON));
        assertEquals(List.of(), TelescopeObservations.observed(player));
        player.method_5814(30_040.5, 100, 2.5);
        NetworkManager.sendToServer(new TelescopeObservationPayload(pos, MOON));
        assertEquals(List.of(MOON), TelescopeObservations.observed(player));
    }

    /** A frame's hand and crosshair, and a scroll of the mouse. */
    static void frame(class_312 mouse, class_332 graphics, double scroll) {
        // Each call renders the hand once, draws the HUD once with FRAME, and sends a vertical
        // scroll of the given amount.
        class_757 renderer = class_310.method_1551().field_1773;
        renderer.method_3172(renderer.method_19418(), 1.0F, null);
        new class_329().method_1736(graphics, FRAME);
        mouse.method_1598(1L, 0, scroll);
    }

    @Test
    void whileASessionIsOpenTheViewNarrowsHandAndCrosshairHideAndTheMouseZoomsAndSlows() {
        class_3222 player = beside(30_050, 18_000);
        class_310 client = class_310.method_1551();
        class_757 renderer = client.field_1773;
        class_312 mouse = new class_312(client);
        class_332 graphics = new class_332();
        int hands = renderer.handFrames;
        // Without a session the field of view is 70, one frame adds one hand render and two HUD
        // draws, and the scroll of 1 reaches the mouse.
        assertEquals(70.0, renderer.method_3196(renderer.method_19418(), 1.0F, true));
        frame(mouse, graphics, 1);
        assertEquals(hands + 1, renderer.handFrames);
        assertEquals(2, graphics.draws.size());
        assertEquals(1.0, mouse.scrolled);

        use(player, 30_050);
        tick(20);
        assertEquals(70.0 / TelescopeView.magnification(), renderer.method_3196(renderer.method_19418(), 1.0F, true), 1e-9);
        // During a session the field of view is divided by the magnification, the frame adds no
        // hand render and no draws, and the telescope takes the scroll of 2, which raises the zoom
        // from 4 to 6.25.
        frame(mouse, graphics, 2);
        assertEquals(hands + 1, renderer.handFrames);
        assertEquals(2, graphics.draws.size());
        assertEquals(1.0, mouse.scrolled);
        assertEquals(4.0 * 1.25 * 1.25, TelescopeView.zoom(), 1e-9);
        float yaw = client.field_1724.method_36454();
        // A horizontal mouse move of 10 turns the yaw by 10 divided by the magnification, so
        // turning slows as the zoom rises.
        mouse.field_1789 = 10.0;
        mouse.method_1606(0.0);
        assertEquals(yaw + 10.0 / TelescopeView.magnification(), client.field_1724.method_36454(), 1e-4);
    }

    @Test
    void theEyepieceShowsTheZoomAndTheBodyInViewOnlyDuringASession() {
        class_3222 player = beside(30_060, 18_000);
        class_310 client = class_310.method_1551();
        client.frame();
        // Outside a session the HUD draws no text at all.
        assertTrue(client.field_1773.hud.draws.stream().noneMatch(class_332.Text.class::isInstance));

        use(player, 30_060);
        client.field_1724.method_36457(-90.0F);
        client.frame();
        List<String> texts = client.field_1773.hud.draws.stream().filter(class_332.Text.class::isInstance).map(d -> ((class_332.Text) d).text()).toList();
        // Looking straight up at midnight, the eyepiece shows 4×, the moon's key and the help
        // line.
        assertTrue(texts.contains("4\u00D7"), texts::toString);
        assertTrue(texts.contains("planet.galacticraft.moon"), texts::toString);
        assertTrue(texts.contains("ui.galacticraft.telescope.help"), texts::toString);
    }
}
