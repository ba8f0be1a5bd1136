/*
 * Joins a player into an empty overworld and turns the client's player to face east. It holds W,
 * then A, for one host tick each, then checks where the server's player went and that the client's
 * copy matches.
 */
package dev.galacticraft.mod.client;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class MovementKeysTest {
    @Test
    void theMovementKeysWalkThePlayerAlongItsFacing() {
        class_3222 player = Play.join(Host.server().method_30002(), 0.5, 100, -900.5);
        class_310 client = class_310.method_1551();
        try {
            // Facing east (+x), forward walks east and left walks north (-z), at 0.1 a tick.
            client.field_1724.method_36456(-90);
            Play.hold(GLFW.GLFW_KEY_W);
            Play.hold(GLFW.GLFW_KEY_A);
            // W moved x from 0.5 to 0.6, and A moved z from -900.5 to -900.6.
            assertEquals(0.6, player.method_23317(), 1e-6);
            assertEquals(-900.6, player.method_23321(), 1e-6);
            assertEquals(player.method_19538(), client.field_1724.method_19538());
            Host.tick();
            assertEquals(-900.6, player.method_23321(), 1e-6);
        } finally {
            client.method_18099();
        }
    }
}
