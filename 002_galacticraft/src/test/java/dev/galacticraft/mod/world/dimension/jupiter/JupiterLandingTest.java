/*
 * Checks JupiterLanding.prepare, which picks the landing spot for a column. Over open cloud it
 * builds a platform at y 240; over a solid floor it lands on top of that floor.
 */
package dev.galacticraft.mod.world.dimension.jupiter;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.Optional;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class JupiterLandingTest {
    @Test
    void landingTakesASurfaceSiteInTheBandOrBuildsACloudPlatform() {
        class_3218 jupiter = Host.server().createLevel(GCDimensions.JUPITER);
        // With nothing below, the site is y 240. Packed cloud reaches 8 blocks out, a launch pad
        // covers the blocks next to the center, and two blocks out along x stays air.
        assertEquals(Optional.of(new class_2338(5000, 240, 0)), JupiterLanding.prepare(jupiter, 5000.5, 0.5));
        assertTrue(jupiter.method_8320(new class_2338(4992, 239, 8)).method_27852(GCBlocks.PACKED_CLOUD));
        assertTrue(jupiter.method_8320(new class_2338(5001, 240, -1)).method_27852(GCBlocks.ROCKET_LAUNCH_PAD));
        assertTrue(jupiter.method_8320(new class_2338(5002, 240, 0)).method_26215());

        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) jupiter.method_8652(new class_2338(6000 + x, 219, z), class_2246.field_10340.method_9564(), 3);
        }
        // A 17 by 17 stone floor at y 219 puts the site on top of it at y 220, with a launch pad
        // there and no platform at 239.
        assertEquals(Optional.of(new class_2338(6000, 220, 0)), JupiterLanding.prepare(jupiter, 6000.5, 0.5));
        assertTrue(jupiter.method_8320(new class_2338(5999, 220, 1)).method_27852(GCBlocks.ROCKET_LAUNCH_PAD));
        assertTrue(jupiter.method_8320(new class_2338(6000, 239, 0)).method_26215());
    }
}
