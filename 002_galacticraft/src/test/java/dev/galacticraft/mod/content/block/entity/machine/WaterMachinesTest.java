package dev.galacticraft.mod.content.block.entity.machine;

import dev.galacticraft.machinelib.api.component.MLDataComponents;
import dev.galacticraft.machinelib.api.machine.MachineStatuses;
import dev.galacticraft.machinelib.api.storage.slot.FluidResourceSlot;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.accessor.GCLevelAccessor;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.machine.GCMachineStatuses;
import dev.galacticraft.mod.screen.WaterMachineMenu;
import dev.galacticraft.mod.world.biome.GCBiomes;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import it.unimi.dsi.fastutil.longs.LongSet;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3612;

import org.junit.jupiter.api.Test;

import static dev.galacticraft.mod.Play.place;
import static dev.galacticraft.mod.Play.ticks;
import static org.junit.jupiter.api.Assertions.*;

class WaterMachinesTest {
    @Test
    void aCondenserCondensesByItsClimateFillsABucketAndShowsItsReadouts() {
        class_3218 overworld = Host.server().method_30002();
        class_2338 pos = new class_2338(40, 200, 40);
        overworld.setBiome(pos, GCBiomes.SPACE);
        MoistureCondenserBlockEntity condenser = place(overworld, pos, GCBlocks.MOISTURE_CONDENSER);
        Play.join(overworld, 40.5, 201, 42.5);
        Play.use(pos);
        ticks(1);
        assertSame(MachineStatuses.NOT_ENOUGH_ENERGY, condenser.getStatus());

        // A biome without precipitation gives a quarter of Earth air: 10 % and 3 mB/s.
        condenser.energyStorage().setEnergy(1000);
        ticks(20);
        assertSame(GCMachineStatuses.CONDENSING, condenser.getStatus());
        FluidResourceSlot tank = condenser.fluidStorage().slot(MoistureCondenserBlockEntity.WATER_TANK);
        assertEquals(3 * MoistureCondenserBlockEntity.MILLIBUCKET, tank.getAmount());
        assertEquals(1000 - 20 * MoistureCondenserBlockEntity.ENERGY_PER_TICK, condenser.energyStorage().getAmount());

        WaterMachineMenu<?> client = (WaterMachineMenu<?>) class_310.method_1551().field_1724.field_7512;
        assertEquals(10, client.readoutA);
        assertEquals(3, client.readoutB);

        tank.insert(class_3612.field_15910, MoistureCondenserBlockEntity.CAPACITY);
        ticks(1);
        assertSame(MachineStatuses.OUTPUT_FULL, condenser.getStatus());
        condenser.itemStorage().slot(MoistureCondenserBlockEntity.BUCKET_SLOT).set(new class_1799(class_1802.field_8550));
        ticks(1);
        assertSame(class_1802.field_8705, condenser.itemStorage().slot(MoistureCondenserBlockEntity.BUCKET_SLOT).getResource());
        assertSame(GCMachineStatuses.CONDENSING, condenser.getStatus());
    }

    @Test
    void aCondenserUnderABlockOrInUnbreathableAirMakesNoWater() {
        class_3218 overworld = Host.server().method_30002();
        class_2338 pos = new class_2338(60, 200, 40);
        overworld.method_8652(pos.method_10084(), class_2246.field_10340.method_9564(), 3);
        MoistureCondenserBlockEntity covered = place(overworld, pos, GCBlocks.MOISTURE_CONDENSER);
        ticks(1);
        assertSame(GCMachineStatuses.INTAKE_BLOCKED, covered.getStatus());

        class_3218 moon = Host.server().createLevel(GCDimensions.MOON);
        MoistureCondenserBlockEntity dry = place(moon, pos, GCBlocks.MOISTURE_CONDENSER);
        ticks(1);
        assertSame(GCMachineStatuses.TOO_DRY, dry.getStatus());
        assertEquals(0, dry.readoutA());
    }

    @Test
    void aPlayerShiftClicksAnInfiniteBatteryAndABucketIntoACondenserThatTheBatteryPowers() {
        class_3218 overworld = Host.server().method_30002();
        class_2338 pos = new class_2338(-20, 200, 40);
        MoistureCondenserBlockEntity condenser = place(overworld, pos, GCBlocks.MOISTURE_CONDENSER);
        class_3222 player = Play.join(overworld, -19.5, 201, 42.5);
        player.method_31548().method_5447(0, new class_1799(GCItems.INFINITE_BATTERY));
        player.method_31548().method_5447(1, new class_1799(class_1802.field_8550));
        Play.use(pos);
        class_310 client = class_310.method_1551();
        // The hotbar is the menu's last nine slots.
        int hotbar = player.field_7512.field_7761.size() - 9;
        for (int i = 0; i < 2; i++) client.field_1761.method_2906(player.field_7512.field_7763, hotbar + i, 0, class_1713.field_7794, client.field_1724);
        assertSame(GCItems.INFINITE_BATTERY, condenser.itemStorage().slot(MoistureCondenserBlockEntity.CHARGE_SLOT).getResource());
        assertSame(class_1802.field_8550, condenser.itemStorage().slot(MoistureCondenserBlockEntity.BUCKET_SLOT).getResource());

        ticks(20);
        assertSame(GCMachineStatuses.CONDENSING, condenser.getStatus());
        // No biome was set here: the overworld's plains give 40 %.
        assertEquals(40, condenser.readoutA());
        assertEquals(Long.MAX_VALUE, condenser.itemStorage().slot(MoistureCondenserBlockEntity.CHARGE_SLOT).stack().method_57824(MLDataComponents.AMOUNT.get()));
    }

    @Test
    void climateSaturatesAtTwoAndAHalfEarthsAndSealedAirGetsAnAllowance() {
        assertEquals(new CondenserClimate.Sample(false, 40, 12), CondenserClimate.of(1.0));
        assertEquals(new CondenserClimate.Sample(false, 100, 30), CondenserClimate.of(2.5));
        assertEquals(new CondenserClimate.Sample(false, 100, 48), CondenserClimate.of(4.0));

        class_3218 moon = Host.server().createLevel(GCDimensions.MOON);
        class_2338 pos = new class_2338(80, 200, 40);
        ((GCLevelAccessor) moon).galacticraft$getSealerManager().set(pos, LongSet.of(pos.method_10084().method_10063()));
        assertEquals(new CondenserClimate.Sample(false, 10, 3), CondenserClimate.sample(moon, pos));
    }

    @Test
    void aPumpDrainsTheFarthestSourceFirstAndLeavesAnInfiniteOneAlone() {
        class_3218 overworld = Host.server().method_30002();
        class_2338 pump = new class_2338(100, 200, 100);
        for (int dx = 0; dx < 3; dx++) overworld.method_8652(pump.method_10069(dx, -1, 0), class_2246.field_10382.method_9564(), 3);
        WaterPumpBlockEntity machine = place(overworld, pump, GCBlocks.WATER_PUMP);
        machine.energyStorage().setEnergy(1000);
        ticks(WaterPumpBlockEntity.TICKS_PER_BUCKET);
        assertSame(GCMachineStatuses.PUMPING, machine.getStatus());
        assertTrue(overworld.method_8320(pump.method_10069(2, -1, 0)).method_26215());
        assertFalse(overworld.method_8320(pump.method_10069(1, -1, 0)).method_26215());
        assertEquals(WaterPumpBlockEntity.BUCKET, machine.fluidStorage().slot(WaterPumpBlockEntity.WATER_TANK).getAmount());
        assertEquals(1000 - 10 * WaterPumpBlockEntity.ENERGY_PER_TICK, machine.energyStorage().getAmount());
        assertEquals(2, machine.readoutA());

        // A two-by-two pool on stone refills itself: every source has two source neighbours.
        class_2338 other = new class_2338(200, 200, 100);
        for (int dx = 0; dx < 2; dx++) {
            for (int dz = 0; dz < 2; dz++) {
                overworld.method_8652(other.method_10069(dx, -2, dz), class_2246.field_10340.method_9564(), 3);
                overworld.method_8652(other.method_10069(dx, -1, dz), class_2246.field_10382.method_9564(), 3);
            }
        }
        WaterPumpBlockEntity well = place(overworld, other, GCBlocks.WATER_PUMP);
        well.energyStorage().setEnergy(1000);
        ticks(WaterPumpBlockEntity.TICKS_PER_BUCKET);
        assertEquals(WaterPumpBlockEntity.BUCKET, well.fluidStorage().slot(WaterPumpBlockEntity.WATER_TANK).getAmount());
        assertEquals(-1, well.readoutA());
        assertFalse(overworld.method_8320(other.method_10069(1, -1, 1)).method_26215());
    }

    @Test
    void aPumpWithoutWaterBelowFindsNoSource() {
        class_3218 overworld = Host.server().method_30002();
        WaterPumpBlockEntity machine = place(overworld, new class_2338(300, 200, 100), GCBlocks.WATER_PUMP);
        machine.energyStorage().setEnergy(1000);
        ticks(1);
        assertSame(GCMachineStatuses.NO_WATER_SOURCE, machine.getStatus());
        assertEquals(1000, machine.energyStorage().getAmount());
    }
}
