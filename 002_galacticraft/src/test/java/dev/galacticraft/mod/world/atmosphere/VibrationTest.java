package dev.galacticraft.mod.world.atmosphere;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.Set;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5704;
import net.minecraft.class_5712;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class VibrationTest {
    /** The signal of a sculk sensor at sensor for a block placed at source; 0 if it heard nothing. */
    private static int signal(class_3218 level, class_2338 sensor, class_2338 source) {
        level.method_8652(sensor, class_2246.field_28108.method_9564(), 3);
        class_5704 sculk = new class_5704(sensor, level.method_8320(sensor));
        level.method_8438(sculk);
        level.method_32888(class_5712.field_28164, new class_243(source.method_10263() + 0.5, source.method_10264() + 0.5, source.method_10260() + 0.5), new class_5712.class_7397(null));
        level.method_8544(sensor);
        return sculk.signal();
    }

    @Test
    void vibrationsTravelByTheAirOfTheBody() {
        class_3218 overworld = Host.server().method_30002();
        class_3218 moon = Host.server().createLevel(GCDimensions.MOON);
        class_3218 venus = Host.server().createLevel(GCDimensions.VENUS);
        class_2338 sensor = new class_2338(-700, 90, 700);
        assertEquals(4, signal(overworld, sensor, sensor.method_10069(6, 0, 0)));
        assertEquals(0, signal(overworld, sensor, sensor.method_10069(12, 0, 0)));
        assertEquals(0, signal(moon, sensor, sensor.method_10069(6, 0, 0)));
        // Venus's dense air carries farther, and a vibration reads as nearer.
        assertEquals(11, signal(venus, sensor, sensor.method_10069(6, 0, 0)));
        assertEquals(7, signal(venus, sensor, sensor.method_10069(12, 0, 0)));
        // In vacuum only solid contact within 3 blocks carries, at the real distance.
        assertEquals(0, signal(moon, sensor, sensor.method_10069(2, 0, 0)));
        moon.method_8652(sensor.method_10069(1, 0, 0), class_2246.field_10340.method_9564(), 3);
        moon.method_8652(sensor.method_10069(2, 0, 0), class_2246.field_10340.method_9564(), 3);
        assertEquals(12, signal(moon, sensor, sensor.method_10069(2, 0, 0)));
    }

    @Test
    void rangeGrowsWithTheFourthRootOfDensityAndContactTakesTwoSteps() {
        assertEquals(2f, VibrationAcoustics.rangeMultiplier(16f), 1e-6);
        assertEquals(1f, VibrationAcoustics.rangeMultiplier(1f));
        assertEquals(0f, VibrationAcoustics.rangeMultiplier(0f));
        assertEquals(2.515f, VibrationAcoustics.rangeMultiplier(40f), 1e-3);

        class_2338 anchor = new class_2338(0, 0, 0);
        Set<class_2338> rock = Set.of(new class_2338(1, 0, 0), new class_2338(2, 0, 0));
        assertTrue(VibrationAcoustics.conducts(new class_2338(2, 0, 0), anchor, rock::contains));
        assertTrue(VibrationAcoustics.conducts(new class_2338(2, 1, 0), anchor, rock::contains));
        assertFalse(VibrationAcoustics.conducts(new class_2338(3, 0, 0), anchor, pos -> true));
        assertFalse(VibrationAcoustics.conducts(new class_2338(1, 1, 0), anchor, Set.of(new class_2338(1, 1, 0))::contains));
    }
}
