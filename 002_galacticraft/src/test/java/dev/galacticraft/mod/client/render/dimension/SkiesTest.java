/*
 * Checks the client's skies, fog, post effects and dimension effects for each planet by moving the
 * host's client into levels and reading what the frame left behind. The values read are
 * RenderSystem fog values, draw counters on sky buffers, the last drawn mesh and the Fabric
 * dimension rendering registry. The host starts once for the class, and after each test the
 * client's level and player are cleared so the next visit starts fresh. visit joins a level and
 * draws one frame, while board spawns and mounts a rocket and then ticks. Tests that edit the live
 * config do so through reflection and restore it in finally.
 */
package dev.galacticraft.mod.client.render.dimension;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.api.universe.celestialbody.SkyConfig;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.api.config.Config;
import dev.galacticraft.mod.client.render.ShaderPackCompat;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.client.render.ShaderPackSkyLayer;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.dimension.SpaceTravel;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_286;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_761;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11C;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class SkiesTest {
    @BeforeAll
    static void start() {
        Host.start();
    }

    /**
     * Clears field_1687 and field_1724, the client's level and player that visit returns and tests
     * read, and passes null to field_1769's method_3244.
     */
    @AfterEach
    void leave() {
        class_310 client = class_310.method_1551();
        client.field_1687 = null;
        client.field_1724 = null;
        client.field_1769.method_3244(null);
    }

    /** The host's client in a level of this dimension, its player standing at this height. */
    static class_638 visit(class_5321<class_1937> dimension, double y) {
        class_3218 server = Host.server().method_3847(dimension);
        // Makes the level on the server when it is not loaded yet, so any dimension key can be
        // visited.
        if (server == null) server = Host.server().createLevel(dimension);
        class_310 client = class_310.method_1551();
        Play.join(server, 0.5, y, 0.5);
        // Exactly one frame is drawn before returning, so a draw counter read before visit shows
        // one more draw after it, as in the Mercury and solar system tests.
        client.frame();
        return client.field_1687;
    }

    /** The client's player boards a vehicle beside it in its level, which the client shows after a tick. */
    static void board(RocketEntity rocket) {
        // The rocket is added to its own level before Play.board, so the rider mounts an entity
        // that exists there.
        rocket.method_37908().method_8649(rocket);
        Play.board(rocket);
        Host.tick();
    }

    @Test
    void eachTickTheGameRendererPicksThePlanetsPostEffectByItsDimensionAndTheSettings() throws ReflectiveOperationException {
        var values = Config.class.getDeclaredField("values");
        values.setAccessible(true);
        // The settings sit in Config's private JsonObject; properties added to it take effect on
        // the next tick without a reload, and finally removes them again.
        JsonObject settings = (JsonObject) values.get(Galacticraft.CONFIG);
        class_310 client = class_310.method_1551();
        try {
            visit(GCDimensions.MOON, 100);
            Host.tick();
            assertEquals(MoonSurfaceShader.EFFECT, client.field_1773.postEffect().effect);
            // The Moon's chain is drawn over the terrain, with the lunar sky's exposure.
            client.frame();
            visit(GCDimensions.JUPITER, 100);
            Host.tick();
            assertEquals(JupiterCloudRenderer.EFFECT, client.field_1773.postEffect().effect);
            // With volumetric clouds off, the next tick leaves no post effect even on Jupiter.
            settings.addProperty("jupiterVolumetricClouds", false);
            Host.tick();
            assertNull(client.field_1773.postEffect());
            // The Jupiter setting is still off here, so after the next visit only the Moon's
            // strength of 0 decides the null effect.
            settings.addProperty("moonSurfaceShaderStrength", 0.0F);
            visit(GCDimensions.MOON, 100);
            Host.tick();
            assertNull(client.field_1773.postEffect());
        } finally {
            settings.remove("jupiterVolumetricClouds");
            settings.remove("moonSurfaceShaderStrength");
            client.field_1773.method_3207();
        }
    }

    @Test
    void onJupiterTheCloudVolumeIsUploadedAroundThePlayerThenItsCloudBlocksGiveWayToIt() {
        // Before the client reaches Jupiter, the dense cloud's render shape is not field_11455;
        // the asserts after the frames show that shape once the cloud volume is active.
        assertNotEquals(class_2464.field_11455, GCBlocks.DENSE_CLOUD.method_9564().method_26217());
        // A player joins the overworld on the host's client and goes to Jupiter, whose settings are the defaults.
        class_3222 player = Play.join(Host.server().method_30002(), 8.5, 100, 8.5);
        // Permission level 2 lets dimensiontp parse; without it the command is unknown, as the
        // command tests show.
        player.permissionLevel = 2;
        Host.server().method_3734().method_44252(player.method_5671(), "dimensiontp galacticraft:jupiter");
        Host.tick();
        // At most 300 frames while waiting for the renderer to turn active.
        for (int i = 0; i < 300 && !JupiterCloudRenderer.isActive(); i++) class_310.method_1551().frame();
        assertEquals(class_2464.field_11455, GCBlocks.DENSE_CLOUD.method_9564().method_26217());
        assertEquals(class_2464.field_11455, GCBlocks.AMMONIA_FROST.method_9564().method_26217());
        // Packed cloud keeps its shape, so only the dense cloud and ammonia frost give way to the
        // volume.
        assertNotEquals(class_2464.field_11455, GCBlocks.PACKED_CLOUD.method_9564().method_26217());
        // A cloud set on the server reaches the client's level and is uploaded into the density atlas by the next frame.
        Host.server().method_3847(GCDimensions.JUPITER).method_8652(new class_2338(8, 100, 8), GCBlocks.DENSE_CLOUD.method_9564(), 3);
        Host.tick();
        // The atlas is found among the GL textures by its height alone, taking the first texture
        // whose height is ATLAS_HEIGHT.
        GL11C.Image atlas = GL11C.textures.values().stream().filter(image -> image.height() == JupiterCloudRenderer.ATLAS_HEIGHT).findFirst().orElseThrow();
        // The texel is read row by row: row atlasY(100, 8) times the atlas width plus column
        // atlasX(8, 8), for the block at x 8, y 100, z 8. The (byte) cast lets 191 compare with
        // the signed byte stored there.
        assertEquals((byte) 191, atlas.texels()[JupiterCloudRenderer.atlasY(100, 8) * atlas.width() + JupiterCloudRenderer.atlasX(8, 8)]);
    }

    @Test
    void eachPlanetsEffectsAndSkiesAreRegisteredAndDrawnForALevelOfThatDimension() {
        assertSame(MoonDimensionEffects.INSTANCE, DimensionRenderingRegistry.getDimensionEffects(GCDimensionEffects.MOON));
        assertSame(JupiterDimensionEffects.INSTANCE, DimensionRenderingRegistry.getDimensionEffects(GCDimensionEffects.JUPITER));
        assertSame(AsteroidDimensionEffects.INSTANCE, DimensionRenderingRegistry.getDimensionEffects(GCDimensionEffects.SATELLITE));
        assertSame(SpaceDimensionEffects.INSTANCE, DimensionRenderingRegistry.getDimensionEffects(SpaceDimensionEffects.ID));
        // Each of the seven dimension keys needs both a sky and a weather renderer, and the key's
        // text names the one that fails.
        for (class_5321<class_1937> body : List.of(GCDimensions.SOLAR_SYSTEM, GCDimensions.MOON, GCDimensions.VENUS, GCDimensions.MARS,
                GCDimensions.MERCURY, GCDimensions.ASTEROID, GCDimensions.JUPITER)) {
            assertNotNull(DimensionRenderingRegistry.getSkyRenderer(body), body.toString());
            assertNotNull(DimensionRenderingRegistry.getWeatherRenderer(body), body.toString());
        }
        // Jupiter has no cloud renderer registered, while Mars gets EmptyCloudRenderer.
        assertNull(DimensionRenderingRegistry.getCloudRenderer(GCDimensions.JUPITER));
        assertSame(EmptyCloudRenderer.INSTANCE, DimensionRenderingRegistry.getCloudRenderer(GCDimensions.MARS));

        // The counter is read before visiting, so the single frame that visit draws must add
        // exactly one sky buffer draw.
        int drawn = MercurySkyRenderer.INSTANCE.skyBuffer.draws;
        class_638 mercury = visit(GCDimensions.MERCURY, 100);
        assertSame(MercuryDimensionEffects.INSTANCE, mercury.method_28103());
        assertEquals(drawn + 1, MercurySkyRenderer.INSTANCE.skyBuffer.draws);
    }

    @Test
    void theSolarSystemsFlightSkyShowsItsStarsAndItsAsteroidBeltLiesInARing() {
        int drawn = SolarSystemSkyRenderer.INSTANCE.starManager.stars.draws;
        visit(GCDimensions.SOLAR_SYSTEM, 100);
        assertEquals(drawn + 1, SolarSystemSkyRenderer.INSTANCE.starManager.stars.draws);
        class_243 sun = SpaceTravel.SUN_POSITION;
        // A point 16_750 blocks from the sun along z lies inside the belt. INNER and OUTER
        // themselves give zero density, and so does a point HALF_THICKNESS above the belt's
        // middle.
        assertTrue(AsteroidBeltField.density(sun.method_1031(0, 0, 16_750)) > 0);
        assertEquals(0.0, AsteroidBeltField.density(sun.method_1031(0, 0, AsteroidBeltField.INNER)));
        assertEquals(0.0, AsteroidBeltField.density(sun.method_1031(0, 0, AsteroidBeltField.OUTER)));
        assertEquals(0.0, AsteroidBeltField.density(sun.method_1031(0, AsteroidBeltField.HALF_THICKNESS, 16_750)));
    }

    @Test
    void anAirlessBodysSkyIsBlackWithItsStarsOutAtNoon() {
        class_638 moon = visit(GCDimensions.MOON, 100);
        // On the Moon the sky colour is the field_1353 vector and the star brightness is 1.0 at
        // time 0.
        assertEquals(class_243.field_1353, SpaceDimensionEffects.INSTANCE.getSkyColor(moon, 0));
        assertEquals(1.0F, SpaceDimensionEffects.INSTANCE.getStarBrightness(moon, 0));
        // A null argument falls back to SkyConfig.DEFAULT.
        assertSame(SkyConfig.DEFAULT, SpaceDimensionEffects.sky(null));
    }

    @Test
    void jupitersSkyDarkensAndGlowsTowardTheCoreAsTheCameraSinks() {
        class_638 jupiter = visit(GCDimensions.JUPITER, 100);
        // The sky colour at height 100 is read from this level object; the second visit does not
        // reassign the variable, so deep is read from the same object.
        class_243 high = jupiter.method_23777(class_243.field_1353, 0);
        assertEquals(0.0, JupiterDimensionEffects.coreHeat(0));
        visit(GCDimensions.JUPITER, -63);
        assertEquals(0.5, JupiterDimensionEffects.coreHeat(-63));
        class_243 deep = jupiter.method_23777(class_243.field_1353, 0);
        // Only the third component is compared, and it must drop from the high reading to the deep
        // one.
        assertTrue(deep.field_1350 < high.field_1350, deep + " below " + high);
        // The core's dome is drawn as one position-colour mesh.
        assertEquals(768, class_286.last.vertices.size());
        // Two points of the fog curve: 96 gives 24 and 224 gives 160.
        assertEquals(24.0F, JupiterDimensionEffects.fogDistance(96));
        assertEquals(160.0F, JupiterDimensionEffects.fogDistance(224));
    }

    @Test
    void onAGasGiantTheFogClosesInWithHeightAndTakesTheCoresGlowBelowWhileOtherLevelsKeepTheirs() {
        visit(GCDimensions.JUPITER, 160);
        float distance = JupiterDimensionEffects.fogDistance(class_310.method_1551().field_1773.method_19418().method_19326().field_1351);
        // The camera sits a little above the player's feet at 160, so the distance is only bounded
        // between 90 and 100.
        assertTrue(distance > 90 && distance < 100, "fog distance " + distance);
        assertEquals(distance, RenderSystem.getShaderFogEnd());
        // The fog start is a quarter of the fog end.
        assertEquals(distance * 0.25F, RenderSystem.getShaderFogStart());
        class_638 deep = visit(GCDimensions.JUPITER, -63);
        class_243 glow = JupiterDimensionEffects.INSTANCE.coreFog(deep, 0);
        float[] fog = RenderSystem.getShaderFogColor();
        // Deep in Jupiter the fog colour's first three channels equal the core glow from coreFog.
        assertArrayEquals(new float[] {(float) glow.field_1352, (float) glow.field_1351, (float) glow.field_1350}, new float[] {fog[0], fog[1], fog[2]});
        visit(class_1937.field_25179, 100);
        // Back in the overworld the fog keeps its own values: end 192 and start 172.8, which is
        // 0.9 × 192, compared within 1e-3 for float rounding.
        assertEquals(192.0F, RenderSystem.getShaderFogEnd());
        assertEquals(172.8F, RenderSystem.getShaderFogStart(), 1e-3);
    }

    @Test
    void aPlayerSentToJupiterByCommandIsMadeAnewThereAndSeesJupitersFog() {
        class_310 client = class_310.method_1551();
        class_3222 player = Play.join(Host.server().method_30002(), 0.5, 100, 0.5);
        try {
            player.permissionLevel = 2;
            Host.server().method_3734().method_44252(player.method_5671(), "dimensiontp galacticraft:jupiter");
            Host.tick();
            // The client's player now belongs to a Jupiter level, and the fog end follows
            // fogDistance at the camera height.
            assertEquals(GCDimensions.JUPITER, client.field_1724.method_37908().method_27983());
            assertEquals(JupiterDimensionEffects.fogDistance(client.field_1773.method_19418().method_19326().field_1351), RenderSystem.getShaderFogEnd());
        } finally {
            // method_18099 runs even when an assert fails.
            client.method_18099();
        }
    }

    @Test
    void aRocketsRiderHighAboveTheOverworldSeesTheFogThinOutAndDarkenTowardSpace() {
        class_638 overworld = visit(class_1937.field_25179, 250);
        class_310 client = class_310.method_1551();
        RocketEntity rocket = new RocketEntity(GCEntityTypes.ROCKET, Host.server().method_30002());
        rocket.method_5814(2.5, 250, 0.5);
        board(rocket);
        // The start grows with the square of the climb above 200 of the rider's eyes, 1.8 above the rocket: (10 * 51.8)^2.
        assertEquals(268_324.0F, RenderSystem.getShaderFogStart());
        class_243 camera = client.field_1773.method_19418().method_19326();
        // The expected fog colour is the sky colour scaled by 1 - (y - 200) / 200 for camera
        // height y; with the camera at 251.8 that factor is 1 - 51.8 / 200 = 0.741.
        class_243 sky = overworld.method_23777(camera, 0).method_1021(1.0 - (camera.field_1351 - 200.0) / 200.0);
        // Only the third channel of the fog colour is compared.
        assertEquals((float) sky.field_1350, RenderSystem.getShaderFogColor()[2]);
        rocket.method_5814(2.5, 401, 0.5);
        Host.tick();
        // Once the rocket is moved to 401, the fog start is Float.MAX_VALUE one tick later.
        assertEquals(Float.MAX_VALUE, RenderSystem.getShaderFogStart());
    }

    @Test
    void aRocketClimbingOutOfTheOverworldShowsItsRiderTheStarsByDayInPlaceOfTheSky() throws ReflectiveOperationException {
        // The field is private on class_761, so it is read by reflection to reach the
        // OverworldRenderer's star manager.
        var ascent = class_761.class.getDeclaredField("worldRenderer");
        ascent.setAccessible(true);
        class_310 client = class_310.method_1551();
        StarManager stars = ((OverworldRenderer) ascent.get(client.field_1769)).starManager;
        int drawn = stars.stars.draws;
        visit(class_1937.field_25179, 300);
        // At height 300 without a rocket the stars are not drawn, so the count stays put until the
        // player boards.
        assertEquals(drawn, stars.stars.draws);
        RocketEntity rocket = new RocketEntity(GCEntityTypes.ROCKET, Host.server().method_30002());
        rocket.method_5814(2.5, 300, 0.5);
        board(rocket);
        assertEquals(drawn + 1, stars.stars.draws);
        // The sun keeps its place, drawn after the stars.
        assertEquals(4, class_286.last.vertices.size());
    }

    @Test
    void theClientsSkyShowsItsServerLevelsTimeOfDayFromItsJoinAndAfterTheServersClockIsSet() {
        class_3218 server = Host.server().method_30002();
        // The time is set to 18_000 before the visit, so the client's level takes this time when
        // it joins.
        server.method_29199(18_000);
        class_638 overworld = visit(class_1937.field_25179, 100);
        // Midnight: the stars at half brightness.
        assertEquals(0.5F, overworld.method_23787(0));
        server.method_29199(6_000);
        // Twenty ticks give the client's level time to follow the new clock; after them both
        // levels report the same time of day and the stars are gone.
        for (int i = 0; i < 20; i++) Host.tick();
        assertEquals(server.method_30274(0), overworld.method_30274(0));
        assertEquals(0.0F, overworld.method_23787(0));
    }

    @Test
    void jupitersVoidHorizonSinksFarBelowItsFloorWhileOtherLevelsKeepTheirs() {
        class_638 mars = visit(GCDimensions.MARS, 100);
        // Mars keeps its horizon at 63.0, while Jupiter's lies 4096 below the level's method_31607
        // value.
        assertEquals(63.0, mars.method_28104().method_28105(mars));
        class_638 jupiter = visit(GCDimensions.JUPITER, 100);
        assertEquals(jupiter.method_31607() - 4096.0, jupiter.method_28104().method_28105(jupiter));
    }

    @Test
    void theOverworldSkyShowsTheSunAndMoonOppositeAndAPlanetShowsBelowAtAltitude() {
        class_638 overworld = visit(class_1937.field_25179, 64);
        List<SurfaceCelestialRenderer.Sighting> sightings = SurfaceCelestialRenderer.sightings(overworld, 0);
        List<String> names = sightings.stream().map(SurfaceCelestialRenderer.Sighting::name).toList();
        // The planets as seen from Earth, then the sun where the time of day puts it and the moon
        // opposite.
        assertTrue(names.contains("mars") && names.contains("jupiter"), names.toString());
        // Sun and moon come last, after the planets.
        assertEquals(List.of("sun", "moon"), names.subList(names.size() - 2, names.size()));
        SurfaceCelestialRenderer.Sighting sun = sightings.get(names.size() - 2), moon = sightings.getLast();
        double angle = overworld.method_30274(0) * Math.PI * 2;
        // The sun direction's second component equals cos of the time of day times 2π, and the
        // moon's direction is the sun's negated.
        assertEquals(Math.cos(angle), sun.direction().field_1351, 1e-9);
        assertEquals(sun.direction().method_1021(-1), moon.direction());
        // opacity gives 0.5 at 144 and 0 at 96, both with 12 as its second argument.
        assertEquals(0.5F, PlanetSurfaceRenderer.opacity(144, 12), 1e-6);
        assertEquals(0.0F, PlanetSurfaceRenderer.opacity(96, 12), 1e-6);
    }

    @Test
    void withoutAShaderPackTheBridgeDrawsTheVanillaSunAndRunsEachLayerOnce() {
        assertFalse(ShaderPackCompat.isActive());
        AtomicInteger runs = new AtomicInteger();
        // With no shader pack active, the layer's runnable runs exactly once.
        ShaderPackSkyLayer.sky(runs::incrementAndGet);
        assertEquals(1, runs.get());
        Matrix4f vanilla = new Matrix4f().translate(1, 2, 3);
        AtomicReference<Matrix4f> drawn = new AtomicReference<>();
        ShaderPackCompat.renderSun(new Matrix4f(), 90, vanilla, drawn::set);
        // The vanilla matrix is passed through as the same instance, not a copy.
        assertSame(vanilla, drawn.get());
    }
}
