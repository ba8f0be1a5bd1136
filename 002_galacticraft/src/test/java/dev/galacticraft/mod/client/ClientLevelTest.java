package dev.galacticraft.mod.client;

import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.network.s2c.SpaceflightHandoffPayload;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4184;
import net.minecraft.class_638;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The client's level as the host's client ticks and draws it. */
class ClientLevelTest {
    private static final class_2338 VENT = new class_2338(703, 99, 703);
    private final class_310 client = class_310.method_1551();
    private class_3218 overworld;
    private class_638 level;
    private class_243 camera;

    @BeforeEach
    void join() {
        Host.start();
        camera = client.field_1773.method_19418().method_19326();
        overworld = Host.server().method_30002();
        Play.join(overworld, 700.5, 100, 700.5);
        level = client.field_1687;
        client.field_1713.added.clear();
    }

    /** The smoke that its blocks' ambient effects added, which shows from any distance. */
    private long smoke() {
        return client.field_1713.added.stream().filter(particle -> particle.method_10295() == class_2398.field_17430).count();
    }

    @AfterEach
    void leave() throws ReflectiveOperationException {
        SpaceflightTransition.onDisconnect();
        // The frames took the host's camera to the player: later tests find it where it was.
        Field position = class_4184.class.getDeclaredField("position");
        position.setAccessible(true);
        position.set(client.field_1773.method_19418(), camera);
        overworld.method_8501(VENT, class_2246.field_10124.method_9564());
        client.field_1687 = null;
        client.field_1724 = null;
        client.field_1769.method_3244(null);
    }

    @Test
    void duringAFlightTransitionLightUpdatesKeepToABudgetAndBlocksShowNoAmbientEffects() {
        overworld.method_8501(VENT, GCBlocks.FUMAROLE.method_9564());
        AtomicInteger ran = new AtomicInteger();
        Runnable slowUpdate = () -> {
            ran.incrementAndGet();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        };
        for (int i = 0; i < 10; i++) level.method_38536(slowUpdate);
        Host.tick();
        assertEquals(1, smoke());
        assertEquals(10, ran.get());

        class_243 at = new class_243(700, 100, 700);
        SpaceflightTransition.begin(new SpaceflightHandoffPayload(UUID.randomUUID(), UUID.randomUUID(), GCDimensions.SOLAR_SYSTEM, at, at, 0, 0, true));
        for (int i = 0; i < 10; i++) level.method_38536(slowUpdate);
        Host.tick();
        // The engine keeps the options asked for since its last tick: none this tick.
        assertEquals(0, smoke());
        // A 2 ms budget, and each update takes at least 1 ms: the rest wait for later frames.
        assertTrue(ran.get() <= 13, "ran " + ran.get());
        assertFalse(level.method_38743());
    }
}
