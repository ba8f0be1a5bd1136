/*
 * Checks the Jupiter machines that respond to their surroundings: the atmospheric collector's
 * pressure-based gas yield and its refusal to run off a gas giant, the pressure stabilizer's scan
 * of an enclosed room, the survey beacon's entry in the dimension's beacon list, the storm
 * capacitor's status and percentage readout, and the lightning grounder's transfer into a
 * capacitor next to it. Each world test places its block at its own position, sets energy
 * directly, runs a tick with Play.ticks, and inspects status, storage or scan results.
 */
package dev.galacticraft.mod.content.block.jupiter.machine;

import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.machinelib.api.machine.MachineStatuses;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.block.jupiter.JupiterMachineStatuses;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterEnvironment;
import dev.galacticraft.mod.world.dimension.jupiter.PressureHabitats;
import dev.galacticraft.mod.world.dimension.jupiter.SurveyBeacons;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class JupiterMachinesTest {
    @Test
    void collectorYieldGrowsWithTheRootOfPressure() {
        // The yield is a pair whose first entry fills the hydrogen tank, and it scales with the
        // square root of pressure: pressure 1 gives 42 and 8, pressure 4 (root 2) doubles both to
        // 84 and 16, and pressure 0 gives nothing.
        assertArrayEquals(new long[]{42, 8}, AtmosphericCollectorBlockEntity.yieldPerTick(1f));
        assertArrayEquals(new long[]{84, 16}, AtmosphericCollectorBlockEntity.yieldPerTick(4f));
        assertArrayEquals(new long[]{0, 0}, AtmosphericCollectorBlockEntity.yieldPerTick(0f));
    }

    @Test
    void aCollectorUnderOpenJovianSkyFillsItsTanks() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        class_2338 pos = new class_2338(300, 230, 300);
        AtmosphericCollectorBlockEntity collector = Play.place(jupiter, pos, JupiterBlocks.ATMOSPHERIC_COLLECTOR);
        Play.ticks(1);
        // With no energy the first tick reports NOT_ENOUGH_ENERGY; after 1000 is added, one tick
        // both collects gas and spends ENERGY_PER_TICK.
        assertSame(MachineStatuses.NOT_ENOUGH_ENERGY, collector.getStatus());
        collector.energyStorage().setEnergy(1000);
        Play.ticks(1);
        assertSame(JupiterMachineStatuses.COLLECTING_GAS, collector.getStatus());
        // The expected amount comes from the same yield function given the environment's pressure
        // at height 230, so the test follows any change to the pressure curve.
        long[] yield = AtmosphericCollectorBlockEntity.yieldPerTick(JupiterEnvironment.pressure(230));
        assertEquals(yield[0], collector.fluidStorage().slot(AtmosphericCollectorBlockEntity.HYDROGEN_TANK).getAmount());
        assertSame(Gases.HELIUM, collector.fluidStorage().slot(AtmosphericCollectorBlockEntity.HELIUM_TANK).getResource());
        assertEquals(1000 - AtmosphericCollectorBlockEntity.ENERGY_PER_TICK, collector.energyStorage().getAmount());

        class_3218 overworld = Host.server().method_30002();
        // The same block at the same coordinates in the Overworld has to report NOT_ON_GAS_GIANT
        // instead of collecting.
        AtmosphericCollectorBlockEntity home = Play.place(overworld, pos, JupiterBlocks.ATMOSPHERIC_COLLECTOR);
        Play.ticks(1);
        assertSame(JupiterMachineStatuses.NOT_ON_GAS_GIANT, home.getStatus());
    }

    @Test
    void aStabilizerSealsARatedRoomAndFindsItsLeaksAndBadWalls() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        class_2338 pos = new class_2338(600, 220, 600);
        // Walks the 5×5×5 cube around pos and fills only its outer shell, where any coordinate is
        // 2 from the centre, with reinforced hull; this leaves a 3×3×3 interior of 27 blocks,
        // which the stabilizer reports as its volume.
        for (class_2338 p : class_2338.method_10097(pos.method_10069(-2, -2, -2), pos.method_10069(2, 2, 2))) {
            boolean shell = Math.abs(p.method_10263() - 600) == 2 || Math.abs(p.method_10264() - 220) == 2 || Math.abs(p.method_10260() - 600) == 2;
            if (shell) jupiter.method_8652(p.method_10062(), JupiterBlocks.REINFORCED_AEROSTAT_HULL.method_9564(), 3);
        }
        // A sealed hatch in one wall and pressure glass in the ceiling replace hull blocks, so the
        // room has to seal with these rated blocks mixed in.
        jupiter.method_8652(pos.method_10069(0, 0, -2), JupiterBlocks.SEALED_HATCH.method_9564(), 3);
        jupiter.method_8652(pos.method_10069(0, 2, 0), JupiterBlocks.PRESSURE_GLASS.method_9564(), 3);
        PressureStabilizerBlockEntity stabilizer = Play.place(jupiter, pos, JupiterBlocks.PRESSURE_STABILIZER);
        stabilizer.energyStorage().setEnergy(1000);
        Play.ticks(1);
        assertSame(JupiterMachineStatuses.HABITAT_SEALED, stabilizer.getStatus());
        assertEquals(27, stabilizer.volume());
        // The rating is read one block above the stabilizer, which is inside the sealed interior.
        assertEquals(PressureHabitats.RATING, PressureHabitats.ratingAt(jupiter, pos.method_10084()));

        // Stone in the centre of the opposite wall makes the scan report UNRATED_WALL and put that
        // block's translation key on the first readout line; scan is called directly instead of
        // waiting for a tick.
        jupiter.method_8652(pos.method_10069(0, 0, 2), class_2246.field_10340.method_9564(), 3);
        stabilizer.scan(jupiter, pos);
        assertSame(PressureStabilizerBlockEntity.Result.UNRATED_WALL, stabilizer.result());
        assertEquals("block.minecraft.stone", stabilizer.readoutLines().get(0));

        // Turning that block to air opens a hole, so the scan reports LEAK, and the next tick sets
        // the status to HABITAT_LEAKING.
        jupiter.method_8652(pos.method_10069(0, 0, 2), class_2246.field_10124.method_9564(), 3);
        stabilizer.scan(jupiter, pos);
        assertSame(PressureStabilizerBlockEntity.Result.LEAK, stabilizer.result());
        Play.ticks(1);
        assertSame(JupiterMachineStatuses.HABITAT_LEAKING, stabilizer.getStatus());
    }

    @Test
    void aPoweredBeaconIsListedUnderItsPlaceName() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        class_2338 pos = new class_2338(-900, 230, 40);
        SurveyBeaconBlockEntity beacon = Play.place(jupiter, pos, JupiterBlocks.SURVEY_BEACON);
        beacon.energyStorage().setEnergy(100);
        Play.ticks(1);
        assertSame(JupiterMachineStatuses.BROADCASTING, beacon.getStatus());
        // The beacon's listed name is built from its x and z coordinates, and it is found by
        // searching within 50 of the block's centre.
        assertTrue(SurveyBeacons.get(jupiter).nearest(pos.method_46558(), null, 50).stream()
                .anyMatch(b -> b.name().equals("Beacon -900, 40")));
    }

    @Test
    void aCapacitorStoresUntilItIsEmpty() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        class_2338 pos = new class_2338(900, 230, 40);
        StormCapacitorBlockEntity capacitor = Play.place(jupiter, pos, JupiterBlocks.STORM_CAPACITOR);
        Play.ticks(1);
        assertSame(MachineStatuses.IDLE, capacitor.getStatus());
        // Charging to half capacity makes the readout show 50, a percentage.
        capacitor.energyStorage().setEnergy(capacitor.energyStorage().getCapacity() / 2);
        Play.ticks(1);
        assertSame(JupiterMachineStatuses.STORING, capacitor.getStatus());
        assertEquals(java.util.List.of(50), capacitor.readout());
    }

    @Test
    void aGroundedStrikeFlowsIntoTheCapacitorBeside() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        class_2338 pos = new class_2338(1200, 230, 40);
        LightningGrounderBlockEntity grounder = Play.place(jupiter, pos, JupiterBlocks.LIGHTNING_GROUNDER);
        // The capacitor sits directly above the grounder, which is the neighbour the strike energy
        // has to flow into.
        StormCapacitorBlockEntity capacitor = Play.place(jupiter, pos.method_10084(), JupiterBlocks.STORM_CAPACITOR);
        grounder.ground();
        Play.ticks(1);
        // The grounder gives out a tenth of a strike a tick.
        assertEquals(LightningGrounderBlockEntity.ENERGY_PER_STRIKE / 10, capacitor.energyStorage().getAmount());
        // After one tick nine tenths of the strike stays in the grounder, which matches the tenth
        // that moved.
        assertEquals(LightningGrounderBlockEntity.ENERGY_PER_STRIKE * 9 / 10, grounder.energyStorage().getAmount());
    }
}
