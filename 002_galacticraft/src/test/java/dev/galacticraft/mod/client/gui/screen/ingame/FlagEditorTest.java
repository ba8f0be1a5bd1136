/*
 * Drives the flag editor with simulated keys and mouse input and checks the pixels it produces.
 * The first test goes from the space race manager screen through team naming, the pattern picker,
 * two drawing tools and layers. It then compares the uploaded team flag with the saved file and
 * with what a later join uploads. The second test opens the editor directly on a white 48 by 32
 * canvas with mirroring on and checks that the cursor's ghost and the painted cells fall on the
 * same column. Both tests point the client's game directory at a temporary folder, so the saved
 * flag is written there.
 */
package dev.galacticraft.mod.client.gui.screen.ingame;

import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.spacerace.TeamFlagClient;
import dev.galacticraft.mod.spacerace.SpaceRaceTeams;
import dev.galacticraft.mod.spacerace.TeamFlagImage;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1011;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

class FlagEditorTest {
    /**
     * Every widget message matched here is this prefix plus a short suffix, and widget compares
     * the full string.
     */
    private static final String KEY = "ui.galacticraft.space_race_manager.";
    private static final class_310 CLIENT = class_310.method_1551();


    @AfterEach
    void close() {
        // Clears the open screen after each test, so the next test starts without the editor or
        // the manager.
        CLIENT.method_1507(null);
    }

    private static class_3222 join() {
        return Play.join(Host.server().method_30002(), 0, 64, 0);
    }

    /** The screen's widget with the message, the last of them when several share it. */
    private static class_339 widget(String message) {
        // Throws an AssertionError naming the suffix if no widget matches. When several match,
        // reduce keeps the last one in method_25396 order.
        return CLIENT.field_1755.method_25396().stream().filter(w -> w.method_25369().getString().equals(KEY + message))
                .reduce((first, second) -> second).orElseThrow(() -> new AssertionError(message));
    }

    private static void click(class_339 widget, int dx, int dy) {
        // A frame runs before the press. The press and the release then land on the same point, dx
        // and dy pixels in from the widget's top-left corner.
        CLIENT.frame();
        Play.mouse(widget.method_46426() + dx, widget.method_46427() + dy, GLFW.GLFW_PRESS);
        Play.mouse(widget.method_46426() + dx, widget.method_46427() + dy, GLFW.GLFW_RELEASE);
    }

    private static void click(String message) {
        click(widget(message), 1, 1);
    }

    /** A press on one canvas cell, dragged to another and released. */
    private static void stroke(int x0, int y0, int x1, int y1) {
        class_339 canvas = widget("flag.draw_hint");
        // The canvas is 48 cells wide, so scale is pixels per cell. For a 192 px canvas it is 4,
        // and cell (2, 20) is pressed at left + 9, top + 81; the +1 places the point one pixel
        // inside the cell.
        int scale = canvas.method_25368() / 48;
        Play.mouse(canvas.method_46426() + x0 * scale + 1, canvas.method_46427() + y0 * scale + 1, GLFW.GLFW_PRESS);
        // The move between press and release passes -1 as its action, so the pointer reaches the
        // end cell while the button is still held.
        Play.mouse(canvas.method_46426() + x1 * scale + 1, canvas.method_46427() + y1 * scale + 1, -1);
        Play.mouse(canvas.method_46426() + x1 * scale + 1, canvas.method_46427() + y1 * scale + 1, GLFW.GLFW_RELEASE);
    }

    private static int rgb(byte[] flag, int x, int y) {
        // Pixels take three bytes each in row-major order over 48 columns, so (47, 15) starts at
        // (15·48 + 47)·3 = 2301. Masking with 0xFF stops bytes above 127 from turning negative
        // when widened.
        int at = (y * 48 + x) * 3;
        return (flag[at] & 0xFF) << 16 | (flag[at + 1] & 0xFF) << 8 | flag[at + 2] & 0xFF;
    }

    @Test
    void theManagersFlagEditorDrawsLayersAndPatternsThenSavesAndUploadsTheTeamFlag(@TempDir Path gameDir) {
        CLIENT.field_1697 = gameDir.toFile();
        class_3222 player = join();
        // Key N followed by one client tick opens the manager screen.
        Play.key(GLFW.GLFW_KEY_N);
        CLIENT.method_1574();
        assertInstanceOf(SpaceRaceManagerScreen.class, CLIENT.field_1755);

        click("team_name");
        Play.type("Red Moon");
        click("team_name.set");
        assertEquals("Red Moon", SpaceRaceTeams.get(Host.server()).displayName(Host.server(), player.method_5667()));

        // No flag is saved yet: the editor opens on a white one. The second pattern halves it, black over white.
        click("flag");
        class_437 editor = assertInstanceOf(FlagEditorScreen.class, CLIENT.field_1755);
        click("flag.patterns");
        assertInstanceOf(FlagPatternScreen.class, CLIENT.field_1755);
        // The picker's children are taken in FlagPattern order, so the HORIZONTAL_HALVES ordinal
        // selects its button. Choosing it returns to the same editor instance.
        click(CLIENT.field_1755.method_25396().get(FlagPattern.HORIZONTAL_HALVES.ordinal()), 1, 1);
        assertSame(editor, CLIENT.field_1755);

        // The rectangle tool (by its key) outlines; a pencil dab is undone.
        Play.key(GLFW.GLFW_KEY_R);
        stroke(2, 20, 6, 24);
        Play.key(GLFW.GLFW_KEY_P);
        stroke(40, 25, 40, 25);
        click("flag.undo");

        // A new layer takes a dab; a third layer's dab is hidden by its eye.
        click("flag.tab.layers");
        click("flag.layer.add");
        stroke(10, 28, 10, 28);
        click("flag.layer.add");
        stroke(12, 28, 12, 28);
        click(widget("flag.tab.layers"), 2, 2);

        click("flag.use");
        assertInstanceOf(SpaceRaceManagerScreen.class, CLIENT.field_1755);
        // The server's copy of the team flag must match, byte for byte, the flag saved on disk
        // once it is read back and converted to RGB.
        byte[] uploaded = SpaceRaceTeams.get(Host.server()).flag(player.method_5667());
        assertArrayEquals(TeamFlagImage.toRgb(TeamFlagClient.readSavedFlag()), uploaded);
        // Rows 15 and 16 at column 47 sit on either side of the halves' border: black above, white
        // below.
        assertEquals(0x000000, rgb(uploaded, 47, 15));
        assertEquals(0xFFFFFF, rgb(uploaded, 47, 16));
        assertEquals(0x000000, rgb(uploaded, 2, 20));
        // The rectangle's corners (2, 20) and (6, 24) are black while its centre (4, 22) stays
        // white, and the undone dab at (40, 25) leaves white.
        assertEquals(0xFFFFFF, rgb(uploaded, 4, 22));
        assertEquals(0x000000, rgb(uploaded, 6, 24));
        assertEquals(0xFFFFFF, rgb(uploaded, 40, 25));
        assertEquals(0x000000, rgb(uploaded, 10, 28));
        assertEquals(0xFFFFFF, rgb(uploaded, 12, 28));

        // The saved flag goes up again on the next join and becomes that player's team flag.
        class_3222 next = join();
        assertArrayEquals(uploaded, SpaceRaceTeams.get(Host.server()).flag(next.method_5667()));
    }

    @Test
    void theMirroredCursorOutlineSitsOnTheCellsTheMirrorPaintsAtBrushSizeTwo(@TempDir Path gameDir) {
        CLIENT.field_1697 = gameDir.toFile();
        // The starting canvas is 48 by 32 opaque white pixels. saved::set receives the image when
        // Use is pressed, and the final assertions read it from there.
        int[] white = new int[48 * 32];
        Arrays.fill(white, 0xFFFFFFFF);
        AtomicReference<class_1011> saved = new AtomicReference<>();
        CLIENT.method_1507(new FlagEditorScreen(null, white, saved::set));
        // Key 2 picks brush size 2, and mirror_x is switched on before the cursor is placed.
        Play.key(GLFW.GLFW_KEY_2);
        click("flag.mirror_x");

        class_339 canvas = widget("flag.draw_hint");
        int scale = canvas.method_25368() / 48;
        class_332 graphics = new class_332();
        // A single render with the mouse over cell (5, 3) records the ghost outline among the
        // fills.
        CLIENT.field_1755.method_25394(graphics, canvas.method_46426() + 5 * scale + 1, canvas.method_46427() + 3 * scale + 1, 0);
        // The ghost's outer ring starts 2 px before its first cell.
        int ghost = graphics.draws.stream().filter(d -> d instanceof class_332.Fill f && f.color() == 0x80FFFFFF)
                .mapToInt(d -> ((class_332.Fill) d).x1()).min().orElseThrow();
        // ghost is the smallest left x among fills in 0x80FFFFFF. Adding 2 and dividing the offset
        // from the canvas by scale turns it into column 41.
        assertEquals(41, (ghost + 2 - canvas.method_46426()) / scale);

        stroke(5, 3, 5, 3);
        click("flag.use");
        class_1011 image = saved.get();
        // One dab at (5, 3) leaves columns 41 and 42 of row 3 black and column 43 white, starting
        // on the same column the ghost showed.
        assertEquals(0xFF000000, image.method_4315(41, 3));
        assertEquals(0xFF000000, image.method_4315(42, 3));
        assertEquals(0xFFFFFFFF, image.method_4315(43, 3));
    }
}
