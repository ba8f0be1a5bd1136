/*
 * Checks how PlanetTemperature reads the air temperature around a living entity and turns heat
 * into damage, and how MercurySun shapes Mercury's day. All levels come from one shared server. A
 * test that depends on the time of day first ticks its level on to a day boundary, and a test that
 * joins players removes them when it ends. Walker entities are placed straight into a level, while
 * players join through Host and are ticked through Play. Several expected numbers match other
 * helpers: 430 and 160 are MercurySun.sunlitCelsius(1) and shadedCelsius(1), and -12 is
 * JupiterEnvironment.temperature(128).
 */
package dev.galacticraft.mod.world.atmosphere;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.accessor.GCLevelAccessor;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.world.biome.GCBiomes;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.dimension.mercury.MercurySun;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.List;
import java.util.OptionalInt;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1263;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class PlanetTemperatureTest {
    /** A living entity of no kind in particular. */
    static class Walker extends class_1309 {
        Walker(class_1299<Walker> type, class_1937 level) {
            super(type, level);
        }
    }

    /** Ticks the level on to the start of its body's day (192000 ticks on the Moon and Mercury), whatever earlier tests left. */
    private static <L extends class_3218> L atDayStart(L level) {
        while (level.method_8532() % 192000 != 0) level.method_18765(() -> true);
        // The level comes back with the type the caller passed, so Mercury stays a class_3218 for
        // the block and biome calls below.
        return level;
    }

    private static Walker walker(class_1937 level, double x, double y, double z) {
        Walker walker = new class_1299<>(Walker::new).method_5883(level);
        walker.method_5814(x, y, z);
        return walker;
    }

    @Test
    void ambientTemperatureFollowsTheWorldAndHeatHurtsUnpaddedSlots() {
        // The overworld has no planet temperature, so the reading is empty rather than a number.
        assertEquals(OptionalInt.empty(), PlanetTemperature.ambientCelsius(walker(Host.server().method_30002(), 0, 64, 0)));

        class_1937 moon = atDayStart(Host.server().createLevel(GCDimensions.MOON));
        Walker astronaut = walker(moon, 300.5, 64, 300.5);
        assertEquals(OptionalInt.of(-20), PlanetTemperature.ambientCelsius(astronaut));
        class_2338 eyes = new class_2338(300, 65, 300);
        ((GCLevelAccessor) moon).galacticraft$getSealerManager().set(eyes, new LongOpenHashSet(new long[]{eyes.method_10063()}));
        assertEquals(OptionalInt.of(20), PlanetTemperature.ambientCelsius(astronaut));

        assertEquals(OptionalInt.of(-12), PlanetTemperature.ambientCelsius(walker(Host.server().createLevel(GCDimensions.JUPITER), 0, 128, 0)));

        class_3218 mercury = atDayStart(Host.server().createLevel(GCDimensions.MERCURY));
        // Three walkers stand 8 blocks apart: one in open sun, one under the stone placed at y 70,
        // and one in the cold-trap biome set below.
        Walker sunlit = walker(mercury, 0.5, 64, 0.5), shaded = walker(mercury, 8.5, 64, 8.5), trapped = walker(mercury, 16.5, 64, 16.5);
        mercury.method_8652(new class_2338(8, 70, 8), class_2246.field_10340.method_9564(), 3);
        mercury.setBiome(new class_2338(16, 65, 16), GCBiomes.Mercury.MERCURY_COLD_TRAP);
        // At the day boundary the sun is down, so even the open spot gives the night value.
        assertEquals(OptionalInt.of(MercurySun.NIGHT_CELSIUS), PlanetTemperature.ambientCelsius(sunlit));
        // A quarter of Mercury's day brings the sun overhead.
        for (int i = 0; i < 48000; i++) mercury.method_18765(() -> true);
        assertEquals(OptionalInt.of(430), PlanetTemperature.ambientCelsius(sunlit));
        assertEquals(OptionalInt.of(160), PlanetTemperature.ambientCelsius(shaded));
        assertEquals(OptionalInt.of(MercurySun.COLD_TRAP_CELSIUS), PlanetTemperature.ambientCelsius(trapped));

        // With no padding, 430 degrees costs 4 health, 160 costs 2, and 59 costs nothing.
        assertEquals(4f, PlanetTemperature.heatDamage(sunlit, 430));
        assertEquals(2f, PlanetTemperature.heatDamage(shaded, 160));
        assertEquals(0f, PlanetTemperature.heatDamage(sunlit, 59));
    }

    @Test
    void paddingProtectsByTierAndSeverityGrowsPerFiftyDegrees() {
        Walker walker = walker(Host.server().method_30002(), 0, 64, 0);
        class_1263 armor = walker.galacticraft$getThermalArmor();
        assertEquals(Constant.id("isothermal_padding_boots"), class_7923.field_41178.method_10221(GCItems.ISOTHERMAL_PADDING_BOOTS));
        assertEquals(Constant.id("reflective_coating"), class_7923.field_49658.method_10221(GCDataComponents.REFLECTIVE_COATING));
        armor.method_5447(0, new class_1799(GCItems.THERMAL_PADDING_HELMET));
        armor.method_5447(1, new class_1799(GCItems.THERMAL_PADDING_CHESTPIECE));
        // Two padded slots out of four give a fraction of 0.5, and at 100 degrees the damage is 1.
        assertEquals(0.5f, PlanetTemperature.paddingFraction(walker));
        assertEquals(1f, PlanetTemperature.heatDamage(walker, 100));

        class_1792[] isothermal = {GCItems.ISOTHERMAL_PADDING_HELMET, GCItems.ISOTHERMAL_PADDING_CHESTPIECE, GCItems.ISOTHERMAL_PADDING_LEGGINGS, GCItems.ISOTHERMAL_PADDING_BOOTS};
        for (int i = 0; i < 4; i++) armor.method_5447(i, new class_1799(isothermal[i]));
        // Full isothermal padding blocks all heat up to 379 degrees; at 380 it stops helping and
        // the full 4 lands.
        assertEquals(0f, PlanetTemperature.heatDamage(walker, 379));
        assertEquals(4f, PlanetTemperature.heatDamage(walker, 380));
        armor.method_5438(0).method_57379(GCDataComponents.REFLECTIVE_COATING, true);
        // A reflective coating on one of the four pieces cuts 4 to 3.25, and with all four coated
        // even 500 degrees does nothing.
        assertEquals(3.25f, PlanetTemperature.heatDamage(walker, 380));
        for (int i = 1; i < 4; i++) armor.method_5438(i).method_57379(GCDataComponents.REFLECTIVE_COATING, true);
        assertEquals(0f, PlanetTemperature.heatDamage(walker, 500));
        // With the boots swapped back to basic thermal padding, damage returns from 250 degrees:
        // 0.5 at 250 and none at 249.
        armor.method_5447(3, new class_1799(GCItems.THERMAL_PADDING_BOOTS));
        assertEquals(0.5f, PlanetTemperature.heatDamage(walker, 250));
        assertEquals(0f, PlanetTemperature.heatDamage(walker, 249));

        // Severity is negative for cold and positive for heat, and it is 0 from -29 through 59. At
        // 1000 it is still only 3.
        assertEquals(-3, PlanetTemperature.severity(-130));
        assertEquals(-1, PlanetTemperature.severity(-30));
        assertEquals(0, PlanetTemperature.severity(-29));
        assertEquals(0, PlanetTemperature.severity(59));
        assertEquals(2, PlanetTemperature.severity(110));
        assertEquals(3, PlanetTemperature.severity(1000));
    }

    @Test
    void heatHurtsEachPlayerOnVenusOnceASecondAndPaddingLessensIt() {
        class_3218 venus = Host.server().createLevel(GCDimensions.VENUS);
        // Far from Venus's volcanoes, which players near them wake.
        class_3222 bare = Host.server().join(venus, 70_000.5, 64, 0.5), padded = Host.server().join(venus, 70_004.5, 64, 0.5);
        // Both players stand 70000 blocks out, and the bare one reads 464 there.
        assertEquals(OptionalInt.of(464), PlanetTemperature.ambientCelsius(bare));
        Play.pad(padded, 2);
        // This runs to the bare player's next multiple of 20 ticks, a full 20 if the counter is
        // already on one, so the next hit lands on a second boundary.
        Play.ticks(20 - bare.field_6012 % 20);
        // From 20 health, the bare player has lost 4 and the padded one only 2.5.
        assertEquals(16.0F, bare.method_6032());
        assertEquals(17.5F, padded.method_6032());
        // Nineteen more ticks bring no damage; the twentieth brings a second hit of 4.
        Play.ticks(19);
        assertEquals(16.0F, bare.method_6032());
        Play.ticks(1);
        assertEquals(12.0F, bare.method_6032());
        // The players are dropped from the server's player list so that later tests on the same
        // server don't tick them.
        Host.server().method_3760().method_14571().removeAll(List.of(bare, padded));
    }

    @Test
    void mercurySunLoopsBackAndHeatsBySunHeight() {
        // Below 0.02 the turn is remapped, so 0.01 gives 0.04. From 0.02 on, the value comes back
        // unchanged.
        assertEquals(0.04, MercurySun.sunTurn(0.01), 1e-9);
        assertEquals(0.02, MercurySun.sunTurn(0.02), 1e-9);
        assertEquals(0.25, MercurySun.sunTurn(0.25), 1e-9);
        // Sunlit heat grows with the sun's height: 430 overhead, 138 at half height, and the night
        // value at 0.
        assertEquals(430, MercurySun.sunlitCelsius(1));
        assertEquals(138, MercurySun.sunlitCelsius(0.5));
        assertEquals(MercurySun.NIGHT_CELSIUS, MercurySun.sunlitCelsius(0));
        assertEquals(160, MercurySun.shadedCelsius(1));
    }
}
