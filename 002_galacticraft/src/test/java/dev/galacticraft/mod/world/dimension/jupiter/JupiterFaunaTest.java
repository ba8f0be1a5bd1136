/*
 * Checks that, after one spawn interval around a player on Jupiter, fauna spawning places exactly
 * one cloud ray high up and one static jelly in the storm band.
 */
package dev.galacticraft.mod.world.dimension.jupiter;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.content.entity.jupiter.CloudRayEntity;
import dev.galacticraft.mod.content.entity.jupiter.StaticJellyEntity;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class JupiterFaunaTest {
    @Test
    void raysDriftHighAndJelliesGatherInTheStormBandAroundAPlayer() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        // The world's seed varies from run to run, and with it the biomes: the player stands in a
        // column stormy enough for a jelly.
        int x = 5000;
        while (Math.round(JupiterFauna.JELLY_CAP * JupiterStorms.activity(jupiter, new class_2338(x, 104, 0))) == 0) x += 1000;
        class_3222 player = Host.server().join(jupiter, x + 0.5, 120, 0.5);
        // Runs exactly one spawn interval of server ticks.
        for (int i = 0; i < JupiterFauna.INTERVAL; i++) Host.server().method_3748(() -> true);

        // A box reaching 96 blocks each side of the player's column, over the full height from 0
        // to 256.
        class_238 column = new class_238(x - 96, 0, -96, x + 96, 256, 96);
        var rays = jupiter.method_18467(CloudRayEntity.class, column);
        var jellies = jupiter.method_18467(StaticJellyEntity.class, column);
        assertEquals(1, rays.size());
        assertEquals(1, jellies.size());
        double rayY = rays.get(0).method_23318(), jellyY = jellies.get(0).method_23318();
        // Rays lie between y 200 and 255, and jellies between 100 and 140.
        assertTrue(rayY >= 200 && rayY <= 255);
        assertTrue(jellyY >= 100 && jellyY <= 140);
        double dx = rays.get(0).method_23317() - player.method_23317(), dz = rays.get(0).method_23321() - player.method_23321();
        // The ray is at least 24 blocks from the player horizontally. The check compares squares
        // and allows a small tolerance.
        assertTrue(dx * dx + dz * dz >= 24 * 24 - 1e-6);
    }
}
