package dev.galacticraft.mod.util;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_1058;
import net.minecraft.class_7764;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TextureUtilsTest {
    @Test
    void averageTakesTheSeenPixelsOfTheSpritesTextureAndNoneWithoutOne() {
        // a red, a blue and a see-through green pixel: the green one is left out
        assertEquals(0x7F007F, TextureUtils.calculateAverageColor(new class_1058(new class_7764(Constant.id("test/red_blue_clear")))));
        assertEquals(-1, TextureUtils.calculateAverageColor(new class_1058(new class_7764(Constant.id("test/missing")))));
    }
}
