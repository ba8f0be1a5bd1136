/*
 * Exercises two Jupiter machines in a live server world: the vehicle dock, which uses its own
 * energy and a salvage item to recharge and repair a damaged cloud diver spawned two blocks east
 * of it, and the condensate separator, which turns an input item into water in a fluid tank. A
 * third test opens the separator's menu for a player and shift-clicks hotbar stacks to check which
 * slots accept them. Each test places its machine with Play.place, fills storage directly,
 * advances the server with Play.ticks, and then reads status, storage and readout values.
 */
package dev.galacticraft.mod.content.block.jupiter.machine;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.block.jupiter.JupiterMachineStatuses;
import dev.galacticraft.mod.content.entity.damage.GCDamageTypes;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;
import dev.galacticraft.mod.content.item.jupiter.JupiterItems;
import dev.galacticraft.mod.util.FluidUtil;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3612;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class DiverMachinesTest {
    @Test
    void aDockServicesTheDiverBesideIt() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        // The dock is at x 1800 and the diver is spawned at x 1802.5, so the dock has to reach a
        // diver that far away for any servicing to happen.
        class_2338 pos = new class_2338(1800, 230, 40);
        VehicleDockBlockEntity dock = Play.place(jupiter, pos, JupiterBlocks.VEHICLE_DOCK);
        CloudDiverEntity diver = new CloudDiverEntity(GCEntityTypes.CLOUD_DIVER, jupiter);
        diver.method_5814(1802.5, 231, 40.5);
        jupiter.method_8649(diver);
        // The diver takes 40 pressure damage before the dock runs, so the hull of 290 asserted
        // below is read after both this damage and one service.
        diver.method_5643(diver.method_48923().method_48795(GCDamageTypes.PRESSURE), 40f);
        dock.energyStorage().setEnergy(5000);
        dock.itemStorage().slot(VehicleDockBlockEntity.SALVAGE_SLOT).set(new class_1799(JupiterItems.AEROSTAT_SALVAGE));

        // Exactly one service interval passes, so the checks below expect a single transfer: the
        // diver gains ENERGY_PER_SERVICE and the dock's 5000 drops by the same amount.
        Play.ticks(VehicleDockBlockEntity.SERVICE_INTERVAL);
        assertSame(JupiterMachineStatuses.SERVICING, dock.getStatus());
        assertEquals(VehicleDockBlockEntity.ENERGY_PER_SERVICE, diver.energy());
        assertEquals(5000 - VehicleDockBlockEntity.ENERGY_PER_SERVICE, dock.energyStorage().getAmount());
        assertEquals(290, diver.hull());
        // The salvage stack is used up, the diver stores this dock's position, and the dock's
        // four-value readout includes the diver's hull of 290.
        assertTrue(dock.itemStorage().slot(VehicleDockBlockEntity.SALVAGE_SLOT).isEmpty());
        assertEquals(pos, diver.dock().orElseThrow());
        assertEquals(List.of(1, 290, 2, 0), dock.readout());
    }

    @Test
    void aSeparatorTurnsCondensateIntoWater() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        class_2338 pos = new class_2338(1500, 230, 40);
        CondensateSeparatorBlockEntity separator = Play.place(jupiter, pos, JupiterBlocks.CONDENSATE_SEPARATOR);
        // One tick with an empty input slot has to give NO_CONDENSATE before any condensate is
        // added.
        Play.ticks(1);
        assertSame(JupiterMachineStatuses.NO_CONDENSATE, separator.getStatus());
        separator.itemStorage().slot(CondensateSeparatorBlockEntity.INPUT_SLOT).set(new class_1799(JupiterItems.CLOUD_CONDENSATE));
        // Energy is set to exactly PROCESS_TICKS times ENERGY_PER_TICK, so running PROCESS_TICKS
        // ticks drains the store to 0, as the last assertion checks.
        separator.energyStorage().setEnergy(CondensateSeparatorBlockEntity.PROCESS_TICKS * CondensateSeparatorBlockEntity.ENERGY_PER_TICK);

        Play.ticks(CondensateSeparatorBlockEntity.PROCESS_TICKS);
        assertSame(JupiterMachineStatuses.SEPARATING, separator.getStatus());
        assertTrue(separator.itemStorage().slot(CondensateSeparatorBlockEntity.INPUT_SLOT).isEmpty());
        assertSame(class_3612.field_15910, separator.fluidStorage().slot(CondensateSeparatorBlockEntity.WATER_TANK).getResource());
        // One condensate item yields a quarter bucket of water, counted in droplets.
        assertEquals(FluidUtil.bucketsToDroplets(1) / 4, separator.fluidStorage().slot(CondensateSeparatorBlockEntity.WATER_TANK).getAmount());
        assertEquals(0, separator.energyStorage().getAmount());
    }

    @Test
    void aShiftClickPutsNothingIntoTheSeparatorsOutputSlots() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        class_2338 pos = new class_2338(1520, 230, 40);
        CondensateSeparatorBlockEntity separator = Play.place(jupiter, pos, JupiterBlocks.CONDENSATE_SEPARATOR);
        class_3222 player = Play.join(jupiter, 1520.5, 231, 42.5);
        player.method_31548().method_5447(1, new class_1799(JupiterItems.AEROSTAT_SALVAGE));
        player.method_31548().method_5447(2, new class_1799(JupiterItems.CLOUD_CONDENSATE));
        Play.use(pos);
        // The hotbar is the menu's last nine slots.
        int hotbar = player.field_7512.field_7761.size() - 9;
        // Hotbar index 1 holds salvage and index 2 holds condensate, so the salvage has to stay in
        // the player's inventory while the condensate goes only into INPUT_SLOT and never into
        // OUTPUT_SLOTS.
        Play.shiftClick(hotbar + 1);
        Play.shiftClick(hotbar + 2);
        assertSame(JupiterItems.AEROSTAT_SALVAGE, player.method_31548().method_5438(1).method_7909());
        assertSame(JupiterItems.CLOUD_CONDENSATE, separator.itemStorage().slot(CondensateSeparatorBlockEntity.INPUT_SLOT).getResource());
        assertTrue(separator.itemStorage().slot(CondensateSeparatorBlockEntity.OUTPUT_SLOTS).isEmpty());
    }
}
