package dev.galacticraft.mod.world.atmosphere;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.Set;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5704;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class VibrationTest {
    /**
     * The signal of a sculk sensor placed at sensor as a player breaks a stone at source with the attack
     * button, or places a chest there from its item; 0 if it heard nothing.
     */
    private static int signal(class_3218 level, class_2338 sensor, class_2338 source, boolean place) {
        level.method_8652(sensor, class_2246.field_28108.method_9564(), 3);
        class_3222 player = Host.server().join(level, source.method_10263() + 0.5, source.method_10264() + 1, source.method_10260() + 0.5);
        if (place) {
            player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8106));
            // The host's client plays as the player and presses the use key on the top of a stone below.
            level.method_8652(source.method_10074(), class_2246.field_10340.method_9564(), 3);
            Host.play(player);
            Play.use(source.method_10074());
            class_310.method_1551().method_18099();
        } else {
            // The host's client plays as the player and breaks the stone under its feet with the attack button.
            level.method_8652(source, class_2246.field_10340.method_9564(), 3);
            Host.play(player);
            Play.look(source.method_46558());
            Play.attack();
            class_310.method_1551().method_18099();
        }
        Host.server().method_3760().method_14571().remove(player);
        int signal = ((class_5704) level.method_8321(sensor)).signal();
        level.method_8544(sensor);
        return signal;
    }

    @Test
    void vibrationsTravelByTheAirOfTheBody() {
        class_3218 overworld = Host.server().method_30002();
        class_3218 moon = Host.server().createLevel(GCDimensions.MOON);
        class_3218 venus = Host.server().createLevel(GCDimensions.VENUS);
        class_2338 sensor = new class_2338(-700, 90, 700);
        assertEquals(4, signal(overworld, sensor, sensor.method_10069(6, 0, 0), false));
        assertEquals(4, signal(overworld, sensor, sensor.method_10069(0, 0, 6), true));
        assertEquals(0, signal(overworld, sensor, sensor.method_10069(12, 0, 0), false));
        assertEquals(0, signal(moon, sensor, sensor.method_10069(6, 0, 0), false));
        // Venus's dense air carries farther, and a vibration reads as nearer.
        assertEquals(11, signal(venus, sensor, sensor.method_10069(6, 0, 0), false));
        assertEquals(7, signal(venus, sensor, sensor.method_10069(12, 0, 0), false));
        // In vacuum only solid contact within 3 blocks carries, at the real distance: here through
        // the block under the broken one.
        assertEquals(0, signal(moon, sensor, sensor.method_10069(1, 1, 0), false));
        moon.method_8652(sensor.method_10069(1, 0, 0), class_2246.field_10340.method_9564(), 3);
        assertEquals(13, signal(moon, sensor, sensor.method_10069(1, 1, 0), false));
    }

    @Test
    void aSculkSensorPlacedFromItsItemHearsAStoneBrokenNearIt() {
        class_3218 overworld = Host.server().method_30002();
        class_2338 floor = new class_2338(-800, 90, 800), stone = floor.method_10069(3, 0, 0);
        overworld.method_8652(floor, class_2246.field_10340.method_9564(), 3);
        overworld.method_8652(stone, class_2246.field_10340.method_9564(), 3);
        class_3222 player = Play.join(overworld, -799.5, 91, 800.5);
        player.method_6122(class_1268.field_5808, new class_1799(class_2246.field_28108.method_8389()));
        Play.use(floor);
        class_5704 sensor = assertInstanceOf(class_5704.class, overworld.method_8321(floor.method_10084()));
        Play.look(stone.method_46558());
        Play.attack();
        class_310.method_1551().method_18099();
        assertTrue(overworld.method_8320(stone).method_26215());
        assertTrue(sensor.signal() > 0);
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
