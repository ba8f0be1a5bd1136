package dev.galacticraft.mod.world.dimension.jupiter;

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

class JupiterFaunaTest {
    @Test
    void raysDriftHighAndJelliesGatherInTheStormBandAroundAPlayer() {
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        class_3222 player = Host.server().join(jupiter, 5000.5, 120, 0.5);
        float activity = JupiterStorms.activity(jupiter, new class_2338(5000, 104, 0));
        assertTrue(Math.round(JupiterFauna.JELLY_CAP * activity) > 0);
        for (int i = 0; i < JupiterFauna.INTERVAL; i++) Host.server().method_3748(() -> true);

        class_238 column = new class_238(5000 - 96, 0, -96, 5000 + 96, 256, 96);
        var rays = jupiter.method_18467(CloudRayEntity.class, column);
        var jellies = jupiter.method_18467(StaticJellyEntity.class, column);
        assertEquals(1, rays.size());
        assertEquals(1, jellies.size());
        double rayY = rays.get(0).method_23318(), jellyY = jellies.get(0).method_23318();
        assertTrue(rayY >= 200 && rayY <= 255);
        assertTrue(jellyY >= 100 && jellyY <= 140);
        double dx = rays.get(0).method_23317() - player.method_23317(), dz = rays.get(0).method_23321() - player.method_23321();
        assertTrue(dx * dx + dz * dz >= 24 * 24 - 1e-6);
    }
}
