package dev.galacticraft.mod.content.entity.vehicle;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;
import dev.galacticraft.mod.content.GCCelestialBodies;
import dev.galacticraft.mod.network.c2s.SpaceflightReadyPayload;
import dev.galacticraft.mod.network.s2c.SpaceflightArrivalPayload;
import dev.galacticraft.mod.network.s2c.SpaceflightHandoffPayload;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_243;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_434;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL30C;

import static org.junit.jupiter.api.Assertions.*;

class SpaceflightHandoffTest {
    /** What the client acknowledged, in order. */
    static final List<SpaceflightReadyPayload> READY = new ArrayList<>();

    @BeforeAll
    static void start() {
        Host.start();
        // The client's handling of the two flight payloads.
        // The server's own receiver, which also notes each acknowledgement.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SpaceflightReadyPayload.TYPE, SpaceflightReadyPayload.STREAM_CODEC,
                (payload, context) -> context.queue(() -> {
                    READY.add(payload);
                    payload.handle(context);
                }));
    }

    @AfterEach
    void disconnect() {
        class_310.method_1551().method_18099();
        SpaceflightTransition.onDisconnect();
    }

    /** A boarded rocket whose pilot plays on the host's client, launched until it moves into space. */
    static RocketEntity flown(int x) {
        RocketEntity rocket = RocketTest.placeAndBoard(x, 81_000);
        class_310 client = class_310.method_1551();
        Host.play(RocketTest.pilot(rocket));
        // No screen of an earlier test's menu stays open over the flight.
        client.method_1507(null);
        // The pilot sees its rocket in a frame before the launch.
        client.frame();
        Play.hold(GLFW.GLFW_KEY_SPACE);
        for (int i = 0; i < 2_000 && rocket.getHandoffToken() == null; i++) RocketTest.tick(1);
        return rocket;
    }

    @Test
    void aRocketsSpaceflightIsHandedToItsPilotsClientWhichSwapsInTheSolarSystemUntilCancelled() {
        int before = READY.size();
        RocketEntity rocket = flown(12_300);
        UUID token = rocket.getHandoffToken();
        assertNotNull(token);
        assertTrue(SpaceflightTransition.carries(rocket.method_5667()));
        // "Not ready" first: the view of the solar system is still to be prepared.
        assertEquals(before + 1, READY.size());
        SpaceflightReadyPayload ready = READY.getLast();
        assertEquals(token, ready.token());
        assertFalse(ready.terrainReady());
        // The host's respawn swapped the solar system in; its terrain is being prepared, with the
        // level's loading screen held back.
        assertEquals(GCDimensions.SOLAR_SYSTEM, class_310.method_1551().field_1687.method_27983());
        assertFalse(SpaceflightTransition.isReplacingLevel());
        assertTrue(SpaceflightTransition.isPreparingTerrain());
        assertTrue(SpaceflightTransition.suppressTerrainScreen(new class_434()));
        // The rocket's last frame on screen was copied, to fade out over the start of the flight.
        class_276 main = class_310.method_1551().method_1522();
        GL30C.Blit copy = GL30C.blits.getLast();
        assertEquals(main.field_1476, copy.read());
        assertNotEquals(main.field_1476, copy.draw());
        assertEquals(main.field_1482, copy.dstX1());
        // The handoff stays open on the server until the client reports it ready.
        assertEquals(token, rocket.getHandoffToken());

        class_3222 pilot = RocketTest.pilot(rocket);
        class_243 at = rocket.method_19538();
        NetworkManager.sendToPlayer(pilot, new SpaceflightHandoffPayload(rocket.method_5667(), UUID.randomUUID(), GCDimensions.SOLAR_SYSTEM, at, at, 0, 0, true));
        assertTrue(SpaceflightTransition.isActive());
        NetworkManager.sendToPlayer(pilot, new SpaceflightHandoffPayload(rocket.method_5667(), token, GCDimensions.SOLAR_SYSTEM, at, at, 0, 0, true));
        assertFalse(SpaceflightTransition.isActive());
        assertFalse(SpaceflightTransition.suppressTerrainScreen(new class_434()));
    }

    @Test
    void thePilotsClientShowsTheSolarSystemOnceItsTerrainIsPreparedThenReportsReadyAndRevealsIt() {
        int completed = SpaceflightTransition.completedTransfers();
        RocketEntity rocket = flown(12_700);
        UUID token = rocket.getHandoffToken();
        class_310 client = class_310.method_1551();
        // The client's player, made anew in the level it respawned into, rides the rocket there.
        assertEquals(rocket.method_5667(), client.field_1724.method_5854().method_5667());
        // The world stays covered, no terrain drawn, while the level renderer prepares the arrival.
        int layers = client.field_1769.layersDrawn;
        for (int i = 0; i < 100 && SpaceflightTransition.isPreparingTerrain(); i++) client.frame();
        assertFalse(SpaceflightTransition.isPreparingTerrain());
        assertEquals(layers, client.field_1769.layersDrawn);
        RocketTest.tick(1);
        SpaceflightReadyPayload ready = READY.getLast();
        assertEquals(token, ready.token());
        assertTrue(ready.terrainReady());
        assertNull(rocket.getHandoffToken());
        // The flight frame fades out over the terrain, then the transition is complete.
        long end = System.nanoTime() + 2_000_000_000L;
        while (SpaceflightTransition.isActive() && System.nanoTime() < end) client.frame();
        assertEquals(completed + 1, SpaceflightTransition.completedTransfers());
        assertTrue(client.field_1769.layersDrawn > layers);
    }

    @Test
    void atVenusThePilotsClientPreparesTheTerrainReportsReadyAndSeesTheReveal() {
        int completed = SpaceflightTransition.completedTransfers();
        RocketEntity rocket = RocketTest.launch(RocketTest.placeAndBoard(12_800, 81_000));
        RocketTest.boostToward(rocket, GCCelestialBodies.VENUS);
        Host.play(RocketTest.pilot(rocket));
        for (int i = 0; i < 3_000 && rocket.isInSpaceflight(); i++) RocketTest.tick(1);
        UUID token = rocket.getHandoffToken();
        class_310 client = class_310.method_1551();
        assertEquals(GCDimensions.VENUS, client.field_1687.method_27983());
        // Each frame's preparation rebuilds what its 2 ms allow, until the view of Venus is ready.
        for (int i = 0; i < 100 && !(READY.getLast().terrainReady() && token.equals(READY.getLast().token())); i++) client.frame();
        assertTrue(READY.getLast().terrainReady());
        assertEquals(token, READY.getLast().token());
        RocketTest.tick(1);
        long end = System.nanoTime() + 2_000_000_000L;
        while (SpaceflightTransition.isActive() && System.nanoTime() < end) client.frame();
        assertEquals(completed + 1, SpaceflightTransition.completedTransfers());
    }

    @Test
    void aRespawnIntoAnotherLevelAbandonsTheFlightAndAnArrivalBeforeTheViewIsReadyIsDropped() {
        RocketEntity rocket = flown(12_400);
        UUID token = rocket.getHandoffToken();
        NetworkManager.sendToPlayer(RocketTest.pilot(rocket), new SpaceflightArrivalPayload(token, rocket.method_5667()));
        assertEquals(0.55F, SpaceflightTransition.engineVolume());
        class_310.method_1551().respawn(RocketTest.overworld());
        assertFalse(SpaceflightTransition.isActive());
    }

    @Test
    void duringAFlightTheClientHoldsBackTheLevelsLoadingScreenUntilItDisconnects() {
        flown(12_500);
        class_310 client = class_310.method_1551();
        int before = SpaceflightTransition.suppressedScreens();
        client.method_1507(new class_434());
        client.method_29970(new class_434());
        assertNull(client.field_1755);
        assertEquals(before + 2, SpaceflightTransition.suppressedScreens());
        client.method_18099();
        assertFalse(SpaceflightTransition.isActive());
        client.method_1507(new class_434());
        assertInstanceOf(class_434.class, client.field_1755);
        client.method_1507(null);
    }

    @Test
    void duringAFlightEachStepOfTheClientRunsItsQueuedTasksForTwoMillisecondsOnly() {
        flown(12_600);
        class_310 client = class_310.method_1551();
        AtomicInteger ran = new AtomicInteger();
        for (int i = 0; i < 3; i++) {
            client.method_18858(() -> {
                ran.incrementAndGet();
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        client.method_1523(true);
        assertEquals(1, ran.get());
        SpaceflightTransition.onDisconnect();
        client.method_1523(true);
        assertEquals(3, ran.get());
    }
}
