/*
 * Checks the mod's hooks into Thermoo and ComputerCraft with both mods present, and that
 * GCCompat.init adds nothing when the loader reports no other mod. tickChange measures how one
 * server tick moves a player's Thermoo temperature. withNoOtherModLoaded runs code with the
 * galacticraft.loadedMods system property set to an empty string, then puts the old value back.
 * Positions far apart keep the tests' blocks and players away from each other.
 */
package dev.galacticraft.mod.compat;


import com.github.thedeathlycow.thermoo.impl.Thermoo;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.shared.peripheral.generic.GenericPeripherals;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.block.entity.machine.LaunchControllerBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.OxygenBubbleDistributorBlockEntity;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import dev.galacticraft.mod.accessor.GCLevelAccessor;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class CompatTest {
    /** The player's body temperature after one more server tick, less before. */
    private static int tickChange(class_3222 player) {
        int before = Thermoo.temperature(player);
        // The supplier always returns true for the one tick it drives.
        Host.server().method_3748(() -> true);
        return Thermoo.temperature(player) - before;
    }

    /** Runs a start with the loader told that no other mod is loaded. */
    static void withNoOtherModLoaded(Runnable start) {
        String loaded = System.getProperty("galacticraft.loadedMods");
        System.setProperty("galacticraft.loadedMods", "");
        try {
            start.run();
        } finally {
            // The old value is restored in finally, even when start throws.
            System.setProperty("galacticraft.loadedMods", loaded);
        }
    }

    @Test
    void withThermooLoadedThePlanetChangesBodyTemperatureBySeverityAndPadding() {
        Host.start();
        // Far out on Venus, one tick raises the temperature by 3.
        class_3222 player = Host.server().join(Host.server().createLevel(GCDimensions.VENUS), 90_000.5, 64, 90_000.5);
        assertEquals(3, tickChange(player));
        player.galacticraft$getThermalArmor().method_5447(0, new class_1799(GCItems.THERMAL_PADDING_HELMET));
        player.galacticraft$getThermalArmor().method_5447(1, new class_1799(GCItems.THERMAL_PADDING_CHESTPIECE));
        // A padded helmet and chestpiece cut the rise to 2, and the overworld gives no change.
        assertEquals(2, tickChange(player));
        assertEquals(0, tickChange(Host.server().join(Host.server().method_30002(), 0.5, 64, 0.5)));
    }

    @Test
    void withComputerCraftLoadedMachinesAnswerTheirLuaFunctionsAndBadArgumentsRaiseLuaErrors() throws LuaException {
        class_3218 level = Host.start().method_30002();
        class_2338 at = new class_2338(40_000, 64, 0);
        level.method_8652(at, GCBlocks.WATER_PUMP.method_9564(), 3);
        class_2586 pump = level.method_8321(at);
        // A placed water pump answers as one generic peripheral, of type galacticraft_machine.
        assertEquals(List.of("galacticraft_machine"), GenericPeripherals.types(pump));
        assertEquals("ignore", GenericPeripherals.call(pump, "getRedstoneMode"));
        assertEquals(false, GenericPeripherals.call(pump, "isMachineActive"));

        // The distributor is built directly, not placed in the level, and still answers its
        // functions.
        OxygenBubbleDistributorBlockEntity distributor = new OxygenBubbleDistributorBlockEntity(at.method_10084(), class_2246.field_10124.method_9564());
        GenericPeripherals.call(distributor, "setBubbleTargetSize", 5);
        assertEquals(5, GenericPeripherals.call(distributor, "getBubbleTargetSize"));
        // A size below 1 raises a LuaException with this message.
        assertEquals("Bubble size must be at least 1", assertThrows(LuaException.class, () -> GenericPeripherals.call(distributor, "setBubbleTargetSize", 0)).getMessage());

        class_2338 sealerAt = at.method_10086(4);
        level.method_8652(sealerAt, GCBlocks.OXYGEN_SEALER.method_9564(), 3);
        class_2586 sealer = level.method_8321(sealerAt);
        assertEquals(false, GenericPeripherals.call(sealer, "isSealed"));
        ((GCLevelAccessor) level).galacticraft$getSealerManager().set(sealerAt, new LongOpenHashSet(new long[]{sealerAt.method_10084().method_10063()}));
        // Once the block above the sealer is recorded as its sealed area, isSealed turns true.
        assertEquals(true, GenericPeripherals.call(sealer, "isSealed"));

        LaunchControllerBlockEntity controller = new LaunchControllerBlockEntity(at.method_10086(8), class_2246.field_10124.method_9564());
        // A new controller has no rocket, and -1, -1 is refused as a route.
        assertNull(GenericPeripherals.call(controller, "getRocket"));
        assertEquals("Invalid or taken frequency/destination", assertThrows(LuaException.class, () -> GenericPeripherals.call(controller, "setRoute", -1, -1)).getMessage());
    }

    @Test
    void withNoOtherModLoadedTheStartRegistersNoPeripheralsAndNoTemperatureChange() {
        class_3222 player = Host.server().join(Host.server().createLevel(GCDimensions.VENUS), 90_008.5, 64, 90_000.5);
        // The source count and the temperature change are measured before init, then compared
        // after it.
        int sources = GenericPeripherals.SOURCES.size();
        int change = tickChange(player);
        // With no other mod reported, init must register no new peripheral source and must leave
        // the tick's temperature change as it was.
        withNoOtherModLoaded(GCCompat::init);
        assertEquals(sources, GenericPeripherals.SOURCES.size());
        assertEquals(change, tickChange(player));
    }
}
