/*
 * Opens machine screens by placing a machine in the level from method_30002 and having the
 * client's player use it. It then checks either the block entity's state after clicks and typing,
 * or what a render records. The helpers place, open, draw, blit and says are also called from
 * PlainMenuScreenTest. Several tests write a menu's readout fields directly and redraw, then check
 * the gauge widths drawn from them. Each test uses its own position, and the open screen is
 * cleared after every test.
 */
package dev.galacticraft.mod.client.gui.screen.ingame;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.block.entity.machine.GasLiquefierBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.LaunchControllerBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.MoistureCondenserBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.WaterPumpBlockEntity;
import dev.galacticraft.mod.screen.GasProcessingMenu;
import dev.galacticraft.mod.screen.WaterMachineMenu;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.lwjgl.glfw.GLFW;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MachineScreensTest {

    @AfterEach
    void close() {
        class_310.method_1551().method_1507(null);
    }

    /** A machine placed by its block in the overworld. */
    static <T extends MachineBlockEntity> T place(class_2338 pos, class_2248 block) {
        return Play.place(Host.server().method_30002(), pos, block);
    }

    /** The client's player joins beside the block and uses it: the screen that opens. */
    static class_437 open(class_2338 pos) {
        // The player stands one block above the block's y and two blocks off its centre along z
        // before using it.
        Play.join(Host.server().method_30002(), pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 2.5);
        Play.use(pos);
        // Null if using the block opened no screen.
        return class_310.method_1551().field_1755;
    }

    static class_332 draw(class_437 screen, int mouseX, int mouseY) {
        // Uses a fresh class_332 for each call, so its draws hold only this render, at partial
        // tick 0.
        class_332 graphics = new class_332();
        screen.method_25394(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    static class_332.Blit blit(class_332 graphics, String texture, int u, int v) {
        // Returns the first blit with that texture id and exactly that u and v, or null when there
        // is none.
        return graphics.draws.stream().filter(d -> d instanceof class_332.Blit b && b.texture().equals(Constant.id(texture))
                && b.u() == u && b.v() == v).map(class_332.Blit.class::cast).findFirst().orElse(null);
    }

    static boolean says(class_332 graphics, String text) {
        return graphics.draws.stream().anyMatch(d -> d instanceof class_332.Text t && t.text().equals(text));
    }

    @Test
    void theLaunchControllerScreenSavesTheSettingsTypedAndChosenThroughItsMenu() {
        class_2338 pos = new class_2338(-400, 210, 340);
        LaunchControllerBlockEntity controller = place(pos, GCBlocks.LAUNCH_CONTROLLER);
        class_437 screen = open(pos);
        Host.tick();
        List<class_339> widgets = screen.method_25396().stream().map(class_339.class::cast).toList();
        // Widget 0 gets "427" and then a backspace, leaving 42 as the frequency. Widget 1 gets
        // "x43" and the destination reads 43, so the x is not kept.
        Play.click(widgets.get(0));
        Play.type("427");
        Play.key(GLFW.GLFW_KEY_BACKSPACE);
        Play.click(widgets.get(1));
        Play.type("x43");
        // the condition, from CARGO_UNLOADED to INSTANT; scheduling on
        for (int i = 0; i < 3; i++) Play.click(widgets.get(2));
        // The clicks on widgets 4 and 7 together bring the options value to 15.
        Play.click(widgets.get(4));
        Play.click(widgets.get(7));
        assertEquals(42, controller.getFrequency());
        assertEquals(43, controller.getDestination());
        assertEquals(LaunchControllerBlockEntity.LaunchCondition.INSTANT, controller.getCondition());
        assertEquals(15, controller.getOptions());
        // Escape closes the screen and the menu on the server, which leaves the player's inventory menu open.
        Play.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(class_310.method_1551().field_1755);
        // The server-side player is looked up by the client player's UUID.
        class_3222 player = Host.server().method_3760().method_14602(class_310.method_1551().field_1724.method_5667());
        assertSame(player.field_7498, player.field_7512);
    }

    @Test
    void theLiquefierScreenStopsAndStartsItsMachineButRestsWhileTheButtonCoolsDown() {
        class_2338 pos = new class_2338(-400, 210, 300);
        GasLiquefierBlockEntity liquefier = place(pos, GCBlocks.GAS_LIQUEFIER);
        // Half the capacity is what produces the 27 of 54 px bar checked below.
        liquefier.energyStorage().setEnergy(liquefier.energyStorage().getCapacity() / 2);
        class_437 screen = open(pos);
        GasProcessingScreen<?> gas = assertInstanceOf(GasProcessingScreen.class, screen);
        GasProcessingMenu<?> menu = (GasProcessingMenu<?>) gas.method_17577();
        class_339 toggle = screen.method_25396().getFirst();

        // Half the energy fills 27 of the 54 px bar.
        class_332.Blit bar = blit(draw(screen, 0, 0), "textures/gui/gas_liquefier.png", 176, 38);
        assertEquals(27, bar.width());
        // A screen tick must run before the toggle's label reflects the machine's running state.
        screen.method_25393();
        assertEquals("ui.galacticraft.gas_machine.stop", toggle.method_25369().getString());

        Play.click(toggle);
        assertTrue(liquefier.isManuallyDisabled());
        screen.method_25393();
        assertEquals("ui.galacticraft.gas_machine.start", toggle.method_25369().getString());
        // Right after stopping, the button is inactive (field_22763 false), so the second click
        // changes nothing and the machine stays disabled.
        assertFalse(toggle.field_22763);
        Play.click(toggle);
        assertTrue(liquefier.isManuallyDisabled());

        while (liquefier.cooldown() > 0) Play.ticks(1);
        // Ticks run until the cooldown reaches 0. The menu's method_7623 and a screen tick then
        // both run before the button is checked active again.
        menu.method_7623();
        screen.method_25393();
        assertTrue(toggle.field_22763);
        Play.click(toggle);
        assertFalse(liquefier.isManuallyDisabled());
    }

    @Test
    void thePumpAndCondenserGaugesFollowTheirReadouts() {
        class_2338 pumpPos = new class_2338(-420, 210, 300);
        WaterPumpBlockEntity pump = place(pumpPos, GCBlocks.WATER_PUMP);
        class_437 screen = open(pumpPos);
        WaterMachineMenu<?> menu = (WaterMachineMenu<?>) assertInstanceOf(WaterPumpScreen.class, screen).method_17577();
        // readoutA of -1 reads as unlimited. readoutB of 3 gives 70·3/9 ≈ 23.3, drawn 23 px wide.
        menu.readoutA = -1;
        menu.readoutB = 3;
        // Three of nine strokes fill a third of the 70 px gauge; a negative source count is unlimited.
        class_332 graphics = draw(screen, 0, 0);
        assertEquals(23, blit(graphics, "textures/gui/water_pump.png", 0, 168).width());
        assertTrue(says(graphics, "ui.galacticraft.water_pump.unlimited"));
        // With both readouts at 0, no fill blit is drawn at all and the no_source text appears.
        menu.readoutA = 0;
        menu.readoutB = 0;
        graphics = draw(screen, 0, 0);
        assertNull(blit(graphics, "textures/gui/water_pump.png", 0, 168));
        assertTrue(says(graphics, "ui.galacticraft.water_pump.no_source"));

        class_2338 condenserPos = new class_2338(-440, 210, 300);
        MoistureCondenserBlockEntity condenser = place(condenserPos, GCBlocks.MOISTURE_CONDENSER);
        screen = open(condenserPos);
        menu = (WaterMachineMenu<?>) assertInstanceOf(MoistureCondenserScreen.class, screen).method_17577();
        // At 70 px per 100, a reading of 140 would be 98 px, but the gauge stops at its full 70.
        menu.readoutA = 140;
        // Humidity over 100 % fills the gauge and no more; hovering the gauge shows the humidity.
        int left = (screen.field_22789 - 176) / 2, top = (screen.field_22790 - 166) / 2;
        graphics = draw(screen, left + 60, top + 20);
        assertEquals(70, blit(graphics, "textures/gui/moisture_condenser.png", 0, 168).width());
        assertTrue(graphics.draws.stream().anyMatch(d -> d instanceof class_332.Tooltip t
                && t.lines().equals(java.util.List.of("ui.galacticraft.moisture_condenser.humidity"))));
    }

    @Test
    void theFrameDrawsTheOpenScreenOverTheHudWithTheMouseWhereItIs() {
        class_2338 pos = new class_2338(-460, 210, 300);
        place(pos, GCBlocks.MOISTURE_CONDENSER);
        class_437 screen = open(pos);
        int left = (screen.field_22789 - 176) / 2, top = (screen.field_22790 - 166) / 2;
        // Passing -1 moves the pointer without a press. The host tick then renders the frame with
        // the pointer in that spot.
        Play.mouse(left + 60, top + 20, -1);
        Host.tick();
        // The crosshair's fills first, then the screen, with the gauge's tooltip at the mouse.
        List<Record> draws = class_310.method_1551().field_1773.hud.draws;
        assertInstanceOf(class_332.Fill.class, draws.getFirst());
        assertTrue(draws.contains(new class_332.Tooltip(List.of("ui.galacticraft.moisture_condenser.humidity"), left + 60, top + 20)));
    }
}
