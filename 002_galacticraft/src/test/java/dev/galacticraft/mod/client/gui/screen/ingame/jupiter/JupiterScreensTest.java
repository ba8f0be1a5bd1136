/*
 * Opens Jupiter machine and encounter screens in the Jupiter level and checks what their renders
 * record. Most tests write the menu's readout, and for the stabilizer also its lines, directly,
 * then redraw. They check lamp and gauge blits from the machine's own sheet: lamps are the 9 by 9
 * cells at v 204, told apart by u, and gauge rows start at v 168, spaced 7 px per Fill colour. The
 * pedestal test instead clicks real buttons and checks the server-side block entity's phase and
 * the player's messages.
 */
package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormRelayBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlock;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.PressureStabilizerBlockEntity;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class JupiterScreensTest {

    /** Closes the screen and drops Jupiter's post chain, which the client's ticks there picked. */
    @AfterEach
    void close() {
        class_310.method_1551().method_1507(null);
        class_310.method_1551().field_1773.method_3207();
    }

    private static class_3218 jupiter() {
        return Host.server().method_3847(GCDimensions.JUPITER);
    }

    /** The client's player joins beside the block and uses it: the screen that opens. */
    private static class_437 open(class_2338 pos) {
        Play.join(jupiter(), pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 2.5);
        Play.use(pos);
        return class_310.method_1551().field_1755;
    }

    /**
     * Places the block in Jupiter first, then opens it exactly as open does.
     */
    private static class_437 openMachine(class_2338 pos, class_2248 block) {
        Play.place(jupiter(), pos, block);
        return open(pos);
    }

    private static class_332 draw(class_437 screen) {
        class_332 graphics = new class_332();
        screen.method_25394(graphics, 0, 0, 0);
        return graphics;
    }

    private static List<class_332.Blit> blits(class_332 graphics, String id, int v) {
        // Keeps every blit from one machine's sheet at the given v, in draw order, whereas
        // MachineScreensTest's blit keeps only the first match.
        return graphics.draws.stream().filter(d -> d instanceof class_332.Blit b && b.texture().equals(JupiterMachineScreen.texture(id)) && b.v() == v)
                .map(class_332.Blit.class::cast).toList();
    }

    private static boolean says(class_332 graphics, String text) {
        return graphics.draws.stream().anyMatch(d -> d instanceof class_332.Text t && t.text().equals(text));
    }

    @Test
    void eachJupiterMachineOpensItsScreenOnItsOwnSheet() {
        Map<String, class_2248> machines = Map.of(
                "atmospheric_collector", JupiterBlocks.ATMOSPHERIC_COLLECTOR,
                "condensate_separator", JupiterBlocks.CONDENSATE_SEPARATOR,
                "vehicle_dock", JupiterBlocks.VEHICLE_DOCK,
                "survey_beacon", JupiterBlocks.SURVEY_BEACON,
                "storm_capacitor", JupiterBlocks.STORM_CAPACITOR,
                "lightning_grounder", JupiterBlocks.LIGHTNING_GROUNDER,
                "pressure_stabilizer", JupiterBlocks.PRESSURE_STABILIZER);
        // x grows by 200 before each placement, so the first machine sits at -39 800 and each
        // machine gets its own spot whatever order Map.of yields.
        int x = -40000;
        for (Map.Entry<String, class_2248> machine : machines.entrySet()) {
            class_437 screen = openMachine(new class_2338(x += 200, 120, -40000), machine.getValue());
            assertInstanceOf(JupiterMachineScreen.class, screen, machine.getKey());
            // Each machine's render must include at least one blit at v 0 from the sheet named by
            // its key, and the key serves as the failure message.
            assertFalse(blits(draw(screen), machine.getKey(), 0).isEmpty(), machine.getKey());
        }
    }

    @Test
    void theDockShowsItsVehicleGaugesAndDashesWithoutOne() {
        class_437 screen = openMachine(new class_2338(-40000, 120, -42000), JupiterBlocks.VEHICLE_DOCK);
        JupiterMachineMenu<?> menu = ((VehicleDockScreen) screen).method_17577();
        int left = (screen.field_22789 - 176) / 2, top = (screen.field_22790 - 166) / 2;

        // Docked, hull 150 of 300, power 45 %, oxygen 80 %: green lamp (u 27), gauges of 112 px scaled.
        menu.readout = List.of(1, 150, 45, 80);
        class_332 graphics = draw(screen);
        assertEquals(List.of(new class_332.Blit(JupiterMachineScreen.texture("vehicle_dock"), left + 54, top + 19, 27, 204, 9, 9)),
                blits(graphics, "vehicle_dock", 204));
        // Hull 150 of 300 gives 56 of 112 px on the green row. Power at 45 % is 50.4, drawn as 50,
        // and oxygen at 80 % is 89.6, drawn as 90.
        assertEquals(56, blits(graphics, "vehicle_dock", 168 + 7 * JupiterMachineScreen.Fill.GREEN.ordinal()).getFirst().width());
        assertEquals(50, blits(graphics, "vehicle_dock", 168).getFirst().width());
        assertEquals(90, blits(graphics, "vehicle_dock", 168 + 7).getFirst().width());
        // A hull at 30 % or less turns its gauge red.
        menu.readout = List.of(1, 90, 45, 80);
        // 90 of 300 is exactly 30 %, so the hull moves to the red row, and 90/300·112 = 33.6 is
        // drawn as 34.
        assertEquals(34, blits(draw(screen), "vehicle_dock", 168 + 7 * JupiterMachineScreen.Fill.RED.ordinal()).getFirst().width());

        // Without a vehicle: the lamp is off, the hint names no vehicle and no gauge fills.
        menu.readout = List.of(0, 150, 45, 80);
        graphics = draw(screen);
        // The lamp blit at v 204 is still drawn, with u 0.
        assertEquals(0, blits(graphics, "vehicle_dock", 204).getFirst().u());
        assertTrue(says(graphics, JupiterText.NO_VEHICLE));
        assertTrue(blits(graphics, "vehicle_dock", 168).isEmpty());
    }

    @Test
    void theStabilizerShowsAnUnratedWallInRedWithItsHintOnHover() {
        class_437 screen = openMachine(new class_2338(-40000, 120, -43000), JupiterBlocks.PRESSURE_STABILIZER);
        JupiterMachineMenu<?> menu = ((PressureStabilizerScreen) screen).method_17577();
        int left = (screen.field_22789 - 176) / 2, top = (screen.field_22790 - 166) / 2;
        // Readout values 50 of 100 are what fill 67 of 134 px. The fourth value is the
        // UNRATED_WALL ordinal, which brings up the wall fault text.
        menu.readout = List.of(50, 100, 3, PressureStabilizerBlockEntity.Result.UNRATED_WALL.ordinal(), 4, 5, 6);
        menu.lines = List.of("stone");

        class_332 graphics = new class_332();
        // The mouse at (left + 40, top + 70) is what brings up the hint tooltip checked last.
        screen.method_25394(graphics, left + 40, top + 70, 0);
        // Not working, with a fault: the red lamp (u 9); half the volume fills 67 of 134 px.
        assertEquals(9, blits(graphics, "pressure_stabilizer", 204).getFirst().u());
        assertEquals(67, blits(graphics, "pressure_stabilizer", 168 + 7 * JupiterMachineScreen.Fill.GREEN.ordinal()).getFirst().width());
        // The wall text is drawn in the FAULT colour.
        assertTrue(graphics.draws.stream().anyMatch(d -> d instanceof class_332.Text t && t.text().equals(JupiterText.HABITAT_WALL_AT)
                && t.color() == JupiterMachineScreen.FAULT));
        // The tooltip is the very last draw, so it lies over everything else this render drew.
        assertEquals(new class_332.Tooltip(List.of(JupiterText.HABITAT_WALL_HINT), left + 40, top + 70), graphics.draws.getLast());
    }

    @Test
    void thePedestalsButtonsBeginClaimAndResetTheEncounterOnTheServer() {
        class_3218 level = jupiter();
        class_2338 at = new class_2338(-40000, 100, -44000);
        StormheartPedestalBlockEntity pedestal = Play.place(level, at, JupiterBlocks.STORMHEART_PEDESTAL);
        // The relay sits five blocks along x from the pedestal.
        StormRelayBlockEntity relay = Play.place(level, at.method_10069(5, 0, 0), JupiterBlocks.STORM_RELAY);

        StormheartPedestalScreen screen = assertInstanceOf(StormheartPedestalScreen.class, open(at));
        List<class_339> buttons = screen.method_25396();
        // Buttons are taken by position in method_25396: begin, reset, then claim.
        class_339 begin = buttons.get(0), reset = buttons.get(1), claim = buttons.get(2);
        // A screen tick sets each button's active flag from the pedestal's phase, and while idle
        // only begin is active.
        screen.method_25393();
        assertEquals(List.of(true, false, false), List.of(begin.field_22763, reset.field_22763, claim.field_22763));
        // Idle lights the first lamp amber (u 18); the others are off.
        assertEquals(List.of(18, 0, 0), blits(draw(screen), "stormheart_pedestal", 204).stream().map(class_332.Blit::u).toList());

        Play.click(begin);
        assertSame(StormheartPedestalBlock.Phase.ACTIVE, pedestal.phase());
        screen.method_25393();
        assertEquals(List.of(false, true, false), List.of(begin.field_22763, reset.field_22763, claim.field_22763));
        class_332 graphics = draw(screen);
        // While the encounter is active, the second lamp shows u 9 and the other two show u 0.
        assertEquals(List.of(0, 9, 0), blits(graphics, "stormheart_pedestal", 204).stream().map(class_332.Blit::u).toList());
        // The hint, wrapped to 154 px (25 characters of the stand-in's font).
        assertTrue(says(graphics, JupiterText.HINT_ACTIVE.substring(0, 25)));

        // With the relay down the core is exposed (the third lamp green, u 27): Claim reaches the pedestal,
        // which answers that the leviathan still guards it.
        class_3222 player = Host.server().method_3760().method_14602(class_310.method_1551().field_1724.method_5667());
        // workBreaker runs BREAKER_USES times with the server-side player, after which claim
        // becomes active.
        for (int i = 0; i < StormRelayBlockEntity.BREAKER_USES; i++) relay.workBreaker(player);
        screen.method_25393();
        assertEquals(List.of(false, true, true), List.of(begin.field_22763, reset.field_22763, claim.field_22763));
        assertEquals(List.of(0, 0, 27), blits(draw(screen), "stormheart_pedestal", 204).stream().map(class_332.Blit::u).toList());
        Play.click(claim);
        // The pedestal's reply is read from the last entry of the server player's messages.
        assertEquals(JupiterText.LEVIATHAN_GUARDS, player.messages.getLast().getString());

        Play.click(reset);
        // Reset returns the pedestal to IDLE on the server.
        assertSame(StormheartPedestalBlock.Phase.IDLE, pedestal.phase());
    }
}
