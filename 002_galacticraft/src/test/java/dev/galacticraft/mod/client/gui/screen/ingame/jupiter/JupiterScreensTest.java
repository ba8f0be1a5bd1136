package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormRelayBlock;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormRelayBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlock;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.AtmosphericCollectorBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.CondensateSeparatorBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.LightningGrounderBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.PressureStabilizerBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.StormCapacitorBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.SurveyBeaconBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.VehicleDockBlockEntity;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3908;
import net.minecraft.class_437;
import net.minecraft.class_4970;
import net.minecraft.class_747;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class JupiterScreensTest {
    /** The machines' own blocks are not in this build: stone stands in under each. */
    private static final class_2680 STONE = class_2246.field_10340.method_9564();
    private static final StormRelayBlock RELAY = new StormRelayBlock(class_4970.class_2251.method_9637());
    private static final StormheartPedestalBlock PEDESTAL = new StormheartPedestalBlock(class_4970.class_2251.method_9637());


    @AfterEach
    void close() {
        class_310.method_1551().method_1507(null);
    }

    private static class_3218 jupiter() {
        return Host.server().method_3847(GCDimensions.JUPITER);
    }

    /** The client's player joins beside the position; the server opens the provider's menu for them. */
    private static class_437 open(class_2338 pos, class_3908 provider) {
        class_3222 player = Host.server().join(jupiter(), pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 2.5);
        class_310.method_1551().join(player);
        player.method_17355(provider);
        return class_310.method_1551().field_1755;
    }

    private static class_437 openMachine(MachineBlockEntity machine) {
        jupiter().method_8652(machine.method_11016(), STONE, 3);
        jupiter().method_8438(machine);
        return open(machine.method_11016(), new class_747(machine::createMenu, class_2561.method_43470("Machine")));
    }

    private static class_332 draw(class_437 screen) {
        class_332 graphics = new class_332();
        screen.method_25394(graphics, 0, 0, 0);
        return graphics;
    }

    private static List<class_332.Blit> blits(class_332 graphics, String id, int v) {
        return graphics.draws.stream().filter(d -> d instanceof class_332.Blit b && b.texture().equals(JupiterMachineScreen.texture(id)) && b.v() == v)
                .map(class_332.Blit.class::cast).toList();
    }

    private static boolean says(class_332 graphics, String text) {
        return graphics.draws.stream().anyMatch(d -> d instanceof class_332.Text t && t.text().equals(text));
    }

    @Test
    void eachJupiterMachineOpensItsScreenOnItsOwnSheet() {
        Map<String, BiFunction<class_2338, class_2680, MachineBlockEntity>> machines = Map.of(
                "atmospheric_collector", AtmosphericCollectorBlockEntity::new,
                "condensate_separator", CondensateSeparatorBlockEntity::new,
                "vehicle_dock", VehicleDockBlockEntity::new,
                "survey_beacon", SurveyBeaconBlockEntity::new,
                "storm_capacitor", StormCapacitorBlockEntity::new,
                "lightning_grounder", LightningGrounderBlockEntity::new,
                "pressure_stabilizer", PressureStabilizerBlockEntity::new);
        int x = -40000;
        for (Map.Entry<String, BiFunction<class_2338, class_2680, MachineBlockEntity>> machine : machines.entrySet()) {
            class_437 screen = openMachine(machine.getValue().apply(new class_2338(x += 200, 120, -40000), STONE));
            assertInstanceOf(JupiterMachineScreen.class, screen, machine.getKey());
            assertFalse(blits(draw(screen), machine.getKey(), 0).isEmpty(), machine.getKey());
        }
    }

    @Test
    void theDockShowsItsVehicleGaugesAndDashesWithoutOne() {
        VehicleDockBlockEntity dock = new VehicleDockBlockEntity(new class_2338(-40000, 120, -42000), STONE);
        class_437 screen = openMachine(dock);
        JupiterMachineMenu<?> menu = ((VehicleDockScreen) screen).method_17577();
        int left = (screen.field_22789 - 176) / 2, top = (screen.field_22790 - 166) / 2;

        // Docked, hull 150 of 300, power 45 %, oxygen 80 %: green lamp (u 27), gauges of 112 px scaled.
        menu.readout = List.of(1, 150, 45, 80);
        class_332 graphics = draw(screen);
        assertEquals(List.of(new class_332.Blit(JupiterMachineScreen.texture("vehicle_dock"), left + 54, top + 19, 27, 204, 9, 9)),
                blits(graphics, "vehicle_dock", 204));
        assertEquals(56, blits(graphics, "vehicle_dock", 168 + 7 * JupiterMachineScreen.Fill.GREEN.ordinal()).getFirst().width());
        assertEquals(50, blits(graphics, "vehicle_dock", 168).getFirst().width());
        assertEquals(90, blits(graphics, "vehicle_dock", 168 + 7).getFirst().width());
        // A hull at 30 % or less turns its gauge red.
        menu.readout = List.of(1, 90, 45, 80);
        assertEquals(34, blits(draw(screen), "vehicle_dock", 168 + 7 * JupiterMachineScreen.Fill.RED.ordinal()).getFirst().width());

        // Without a vehicle: the lamp is off, the hint names no vehicle and no gauge fills.
        menu.readout = List.of(0, 150, 45, 80);
        graphics = draw(screen);
        assertEquals(0, blits(graphics, "vehicle_dock", 204).getFirst().u());
        assertTrue(says(graphics, JupiterText.NO_VEHICLE));
        assertTrue(blits(graphics, "vehicle_dock", 168).isEmpty());
    }

    @Test
    void theStabilizerShowsAnUnratedWallInRedWithItsHintOnHover() {
        PressureStabilizerBlockEntity stabilizer = new PressureStabilizerBlockEntity(new class_2338(-40000, 120, -43000), STONE);
        class_437 screen = openMachine(stabilizer);
        JupiterMachineMenu<?> menu = ((PressureStabilizerScreen) screen).method_17577();
        int left = (screen.field_22789 - 176) / 2, top = (screen.field_22790 - 166) / 2;
        menu.readout = List.of(50, 100, 3, PressureStabilizerBlockEntity.Result.UNRATED_WALL.ordinal(), 4, 5, 6);
        menu.lines = List.of("stone");

        class_332 graphics = new class_332();
        screen.method_25394(graphics, left + 40, top + 70, 0);
        // Not working, with a fault: the red lamp (u 9); half the volume fills 67 of 134 px.
        assertEquals(9, blits(graphics, "pressure_stabilizer", 204).getFirst().u());
        assertEquals(67, blits(graphics, "pressure_stabilizer", 168 + 7 * JupiterMachineScreen.Fill.GREEN.ordinal()).getFirst().width());
        assertTrue(graphics.draws.stream().anyMatch(d -> d instanceof class_332.Text t && t.text().equals(JupiterText.HABITAT_WALL_AT)
                && t.color() == JupiterMachineScreen.FAULT));
        assertEquals(new class_332.Tooltip(List.of(JupiterText.HABITAT_WALL_HINT), left + 40, top + 70), graphics.draws.getLast());
    }

    @Test
    void thePedestalsButtonsBeginClaimAndResetTheEncounterOnTheServer() {
        class_3218 level = jupiter();
        class_2338 at = new class_2338(-40000, 100, -44000);
        level.method_8652(at, PEDESTAL.method_9564(), 3);
        StormheartPedestalBlockEntity pedestal = new StormheartPedestalBlockEntity(at, PEDESTAL.method_9564());
        level.method_8438(pedestal);
        class_2338 relayAt = at.method_10069(5, 0, 0);
        level.method_8652(relayAt, RELAY.method_9564(), 3);
        StormRelayBlockEntity relay = new StormRelayBlockEntity(relayAt, RELAY.method_9564());
        level.method_8438(relay);

        StormheartPedestalScreen screen = assertInstanceOf(StormheartPedestalScreen.class, open(at, new class_747(pedestal::createMenu, class_2561.method_43470("Pedestal"))));
        List<class_339> buttons = screen.method_25396();
        class_339 begin = buttons.get(0), reset = buttons.get(1), claim = buttons.get(2);
        screen.method_25393();
        assertEquals(List.of(true, false, false), List.of(begin.field_22763, reset.field_22763, claim.field_22763));
        // Idle lights the first lamp amber (u 18); the others are off.
        assertEquals(List.of(18, 0, 0), blits(draw(screen), "stormheart_pedestal", 204).stream().map(class_332.Blit::u).toList());

        assertTrue(screen.method_25402(begin.method_46426() + 1, begin.method_46427() + 1, 0));
        assertSame(StormheartPedestalBlock.Phase.ACTIVE, pedestal.phase());
        screen.method_25393();
        assertEquals(List.of(false, true, false), List.of(begin.field_22763, reset.field_22763, claim.field_22763));
        class_332 graphics = draw(screen);
        assertEquals(List.of(0, 9, 0), blits(graphics, "stormheart_pedestal", 204).stream().map(class_332.Blit::u).toList());
        // The hint, wrapped to 154 px (25 characters of the stand-in's font).
        assertTrue(says(graphics, JupiterText.HINT_ACTIVE.substring(0, 25)));

        // With the relay down the core is exposed (the third lamp green, u 27): Claim reaches the pedestal,
        // which answers that the leviathan still guards it.
        class_3222 player = Host.server().method_3760().method_14602(class_310.method_1551().field_1724.method_5667());
        for (int i = 0; i < StormRelayBlockEntity.BREAKER_USES; i++) relay.workBreaker(player);
        screen.method_25393();
        assertEquals(List.of(false, true, true), List.of(begin.field_22763, reset.field_22763, claim.field_22763));
        assertEquals(List.of(0, 0, 27), blits(draw(screen), "stormheart_pedestal", 204).stream().map(class_332.Blit::u).toList());
        assertTrue(screen.method_25402(claim.method_46426() + 1, claim.method_46427() + 1, 0));
        assertEquals(JupiterText.LEVIATHAN_GUARDS, player.messages.getLast().getString());

        assertTrue(screen.method_25402(reset.method_46426() + 1, reset.method_46427() + 1, 0));
        assertSame(StormheartPedestalBlock.Phase.IDLE, pedestal.phase());
    }
}
