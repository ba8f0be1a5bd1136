/*
 * Checks that the game's own renderers for the local player, another player and a wolf add the
 * mod's oxygen mask and tank layers. Each test starts the host, then places or builds the entity.
 * It draws the entity through helpers shared with sibling draw tests: draw renders an entity into
 * a buffer source, and drawn reads the vertices that one render type received. MASK and TANKS name
 * the gear layers. Counts are in multiples of 24 vertices, the size that one mask or one tank
 * takes in these asserts.
 */
package dev.galacticraft.mod.client.render;

import dev.galacticraft.impl.internal.accessor.SpaceEvolvedAccessor;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.content.entity.SpaceEvolution;
import dev.galacticraft.mod.content.item.GCItems;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1007;
import net.minecraft.class_1657;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4597;
import net.minecraft.class_745;
import net.minecraft.class_746;
import net.minecraft.class_969;

import org.junit.jupiter.api.Test;

import static dev.galacticraft.mod.client.render.CreatureDrawTest.draw;
import static dev.galacticraft.mod.client.render.LanderDrawTest.drawn;
import static dev.galacticraft.mod.client.render.SpaceGearDrawTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The client start's own gear layers on the vanilla renderers of the player and the pets. */
class VanillaGearDrawTest {
    @Test
    void theLocalPlayerIsDrawnWithTheMaskInItsGearAndTheTanksItWears() {
        Host.start();
        // The client plays as a player joined to the start's server.
        Play.join(Host.server().method_30002(), 0.5, 80, 0.5);
        class_746 player = class_310.method_1551().field_1724;
        var renderer = class_310.method_1551().method_1561().method_3953(player);
        assertInstanceOf(class_1007.class, renderer);
        // With no gear in any slot the mask layer gets no vertices, so the later count of 24 comes
        // from the mask set below.
        assertTrue(drawn(draw(renderer, player), MASK).isEmpty());

        player.galacticraft$getGearInv().method_5447(0, new class_1799(GCItems.OXYGEN_MASK));
        player.galacticraft$getOxygenTanks().method_5447(0, new class_1799(GCItems.SMALL_OXYGEN_TANK));
        player.galacticraft$getOxygenTanks().method_5447(1, new class_1799(GCItems.LARGE_OXYGEN_TANK));
        // The buffers are filled before the slots are emptied again, so clearing them afterwards
        // changes nothing that is asserted and leaves the player without gear.
        class_4597.class_4598 buffers = draw(renderer, player);
        player.galacticraft$getGearInv().method_5448();
        player.galacticraft$getOxygenTanks().method_5448();
        // One mask, on the head, and a tank of each size: the parrot gear layer draws none on the player.
        List<class_287.Vertex> head = drawn(buffers, class_1921.method_23578(renderer.method_3931(player))).subList(0, 24);
        assertEquals(24, drawn(buffers, MASK).size());
        // The mask's centre must match the centre of the first 24 vertices of the player's own
        // skin layer, within 1e-4, which places the mask on the head.
        assertArrayEquals(centre(head), centre(drawn(buffers, MASK)), 1e-4F);
        // Two tank items give 2 * 24 tank vertices, one set of 24 per tank.
        assertEquals(2 * 24, drawn(buffers, TANKS).size());
    }

    @Test
    void anotherPlayerIsShownByTheClientsLevelAndDrawnWithTheMaskInItsGear() {
        Host.start();
        Play.join(Host.server().method_30002(), 5000.5, 80, 0.5);
        // The second player joins 3 blocks along z from the local player at 5000.5, 80, 0.5, near
        // enough for the client to show it.
        class_3222 other = Host.server().join(Host.server().method_30002(), 5000.5, 80, 3.5);
        other.galacticraft$getGearInv().method_5447(0, new class_1799(GCItems.OXYGEN_MASK));
        Host.tick();
        class_1657 shown = class_310.method_1551().field_1687.method_18470(other.method_5667());
        assertInstanceOf(class_745.class, shown);
        // The count is read from the MASK buffer of the client's own buffer source, not from a
        // draw helper.
        assertEquals(24, class_310.method_1551().method_22940().method_23000().buffers.get(MASK).vertices.size());
    }

    @Test
    void aWolfWearingSpaceGearIsDrawnWithItsPetMaskAndTanks() {
        Host.start();
        class_1493 wolf = class_1299.field_6055.method_5883(Host.server().method_30002());
        ((SpaceEvolvedAccessor) wolf).galacticraft$wearSpaceGear(SpaceEvolution.TANK_SIZE);
        var renderer = class_310.method_1551().method_1561().method_3953(wolf);
        // The wolf gets its own renderer type, class_969, not the player renderer class_1007.
        assertInstanceOf(class_969.class, renderer);
        class_4597.class_4598 buffers = draw(renderer, wolf);
        assertEquals(24, drawn(buffers, MASK).size());
        assertEquals(2 * 24, drawn(buffers, TANKS).size());
    }
}
