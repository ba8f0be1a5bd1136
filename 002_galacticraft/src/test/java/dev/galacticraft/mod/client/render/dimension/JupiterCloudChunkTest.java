/*
 * Checks when JupiterCloudRenderer queues a chunk of the client's Jupiter level for upload, by
 * reading its private static dirty queue and queued flags through reflection. Before each test the
 * client visits Jupiter at height 100 and draws frames until the renderer is active. After each
 * test the client gets method_18099 and POS is set back to field_10124's default state on the
 * server level. A test passes when the queue holds only entry 0 after a cloud change, or stays
 * empty for other blocks and levels.
 */
package dev.galacticraft.mod.client.render.dimension;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_638;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** A block change on the server's Jupiter level, reaching the client's chunk, and the cloud volume's window of chunks. */
@EmptyWorld
class JupiterCloudChunkTest {
    /**
     * x 3 and z 5 put POS in the chunk column at 0, 0, at the height the client visits.
     */
    private static final class_2338 POS = new class_2338(3, 100, 5);
    private class_3218 server;
    private class_638 client;
    private ArrayDeque<?> dirty;

    @BeforeEach
    void prepareWindow() throws ReflectiveOperationException {
        Host.start();
        server = Host.server().method_3847(GCDimensions.JUPITER);
        // Creates Jupiter when the server has not loaded it yet, so setup works in any test order.
        if (server == null) server = Host.server().createLevel(GCDimensions.JUPITER);
        // The host's client on Jupiter uploads the window of chunks around its player over its frames.
        client = SkiesTest.visit(GCDimensions.JUPITER, 100);
        Host.tick();
        // Up to 300 frames; if the renderer never turns active the loop just stops and the asserts
        // decide.
        for (int i = 0; i < 300 && !JupiterCloudRenderer.isActive(); i++) class_310.method_1551().frame();
        dirty = (ArrayDeque<?>) field("dirty").get(null);
    }

    @AfterEach
    void dropWindow() {
        class_310.method_1551().method_18099();
        server.method_8652(POS, class_2246.field_10124.method_9564(), 3);
    }

    @Test
    void aCloudPlacedOrRemovedOnTheServerQueuesThatChunkOfTheClientAgain() throws ReflectiveOperationException {
        server.method_8652(POS, GCBlocks.DENSE_CLOUD.method_9564(), 3);
        assertSame(GCBlocks.DENSE_CLOUD, client.method_8320(POS).method_26204());
        assertEquals(List.of(0), List.copyOf(dirty));
        // Both dirty and queued[0] are reset, so the removal is checked from the same starting
        // point as the placing.
        requeue();
        server.method_8652(POS, class_2246.field_10124.method_9564(), 3);
        assertEquals(List.of(0), List.copyOf(dirty));
    }

    @Test
    void otherBlocksAndLevelsTheClientDoesNotShowLeaveTheWindowAlone() {
        server.method_8652(POS, class_2246.field_10340.method_9564(), 3);
        // The second set repeats the same block, so the position does not change.
        server.method_8652(POS, class_2246.field_10340.method_9564(), 3);
        class_3218 overworld = Host.server().method_30002();
        // Ammonia frost is one of the blocks that give way to the cloud volume on Jupiter, but
        // here it is set on the overworld, a level the client is not showing.
        overworld.method_8652(POS, GCBlocks.AMMONIA_FROST.method_9564(), 3);
        overworld.method_8652(POS, class_2246.field_10124.method_9564(), 3);
        assertTrue(dirty.isEmpty());
    }

    private void requeue() throws ReflectiveOperationException {
        dirty.clear();
        ((boolean[]) field("queued").get(null))[0] = false;
    }

    /**
     * Opens JupiterCloudRenderer's private fields; get(null) works on them only because they are
     * static.
     */
    private static Field field(String name) throws ReflectiveOperationException {
        Field field = JupiterCloudRenderer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
