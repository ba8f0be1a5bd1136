/*
 * Draws the current body's planet below the camera whenever it stands high enough above the
 * ground. render works out altitude and opacity and places the planet either straight below the
 * camera or from the stored approach projection, then defers the drawing to draw. The static
 * approach fields are shared state: beginApproach fills them, hasApproach checks them against the
 * current level, and clearApproach or a fade to zero opacity empties them.
 */
package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.api.registry.AddonRegistries;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.api.universe.celestialbody.CelestialBodyType;
import dev.galacticraft.api.universe.celestialbody.landable.Landable;
import dev.galacticraft.mod.client.model.GCRenderTypes;
import dev.galacticraft.mod.client.render.ShaderPackSkyLayer;
import dev.galacticraft.mod.content.GCCelestialBodies;
import dev.galacticraft.mod.world.dimension.SpaceTravel;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5321;
import net.minecraft.class_5636;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.joml.Matrix3d;
import org.joml.Matrix4f;

/**
 * Draws the current body's planet through {@code ShaderPackSkyLayer.overlay} once the
 * camera climbs high enough above the ground, fading in with altitude relative to the
 * render distance. While an approach from a flight is active, the planet follows the
 * projection taken at arrival instead of sitting straight below the camera.
 */
public final class PlanetSurfaceRenderer {
    /**
     * Key of the level the approach was made for, so an approach stored for one level is never
     * used in another.
     */
    private static class_5321<class_1937> approachLevel;
    private static PlanetSurfaceProjection approach;
    /**
     * Game time when the approach began; render adds the ticks since then to the approach time.
     */
    private static long approachTick;

    private PlanetSurfaceRenderer() {}

    public static void beginApproach(class_638 level, SpaceTravel.Destination body, class_243 flight, class_243 arrival, double days, double altitude, float time) {
        // Bodies without a drawable surface store nothing, so any earlier approach is kept.
        if (!hasSurface(level, body)) return;
        approach = PlanetSurfaceProjection.fromFlight(body, flight, days, arrival, ground(level, arrival, body.body().method_29177().method_12832()), altitude, time, SpaceTravel.sun(level.method_30349(), body, false).center());
        approachLevel = level.method_27983();
        approachTick = level.method_8510();
    }

    /**
     * approachTick is left as it is; it is only read while approach is set.
     */
    public static void clearApproach() {
        approach = null;
        approachLevel = null;
    }

    public static boolean hasApproach(class_5321<class_1937> level) {
        return approach != null && level.equals(approachLevel);
    }

    /**
     * Floors before dividing and masking, so negative coordinates work: x = -1 gives chunk -1 and
     * column 15.
     */
    private static double ground(class_638 level, class_243 position, String body) {
        // The false argument means an unloaded chunk comes back null instead of being loaded.
        class_2818 chunk = level.method_2935().method_2857((int) Math.floor(position.field_1352 / 16), (int) Math.floor(position.field_1350 / 16), class_2806.field_12803, false);
        // Use a neutral fallback on unloaded chunks and on Jupiter.
        return chunk == null || body.equals("jupiter") ? level.method_31600() :
                chunk.method_12005(class_2902.class_2903.field_13197, (int) Math.floor(position.field_1352) & 15, (int) Math.floor(position.field_1350) & 15);
    }

    public static void render(class_638 level, Matrix4f view, class_4184 camera, float partial_tick) {
        // Draws only when the camera reports field_27888.
        if (camera.method_19334() != class_5636.field_27888) return;

        SpaceTravel.Destination body = SpaceTravel.fromLevel(level);
        if (body == null || !hasSurface(level, body)) return;

        class_5944 shader = GCRenderTypes.getSpacePlanetShader();
        if (shader == null) return;

        // Bodies outside the galacticraft namespace all share the name "addon", so none of them
        // hits the jupiter or moon special cases.
        String name = body.body().method_29177().method_12836().equals("galacticraft") ? body.body().method_29177().method_12832() : "addon";
        var position = camera.method_19326();
        double altitude = position.field_1351 - ground(level, position, name);
        float opacity = opacity(altitude, class_310.method_1551().field_1690.method_38521());
        // Fading out fully also ends the approach, so the next climb uses the default placement
        // below the camera.
        if (opacity <= 0) {
            if (hasApproach(level.method_27983())) clearApproach();
            return;
        }

        // Default placement: the centre sits radius + altitude below the eye, so the planet's top
        // touches the ground height.
        double radius = Math.max(2048, body.radius() * 32);
        var center = position.method_1031(0, -radius - altitude, 0);
        Matrix3d orientation = new Matrix3d().rotateZ(Math.PI / 2);
        // Wraps every 10 days.
        float time = (float) (SpaceTravel.days(level, partial_tick) % 10);
        float ambient = 0.1f;
        double sun_angle = level.method_30274(partial_tick) * Math.PI * 2;
        // The sun turns in the XY plane with the sky angle; its x is mirrored on the moon and on
        // jupiter.
        var sunlight = new class_243(Math.sin(sun_angle) * (name.equals("moon") || name.equals("jupiter") ? -1 : 1), Math.cos(sun_angle), 0);
        if (hasApproach(level.method_27983())) {
            radius = approach.radius();
            center = approach.center();
            orientation = approach.orientation();
            // Advances one day per 24000 ticks since beginApproach, including the partial tick.
            time = approach.time() + (level.method_8510() - approachTick + partial_tick) / 24000f;
            // At full opacity the sunlight follows the approach; as opacity drops it moves toward
            // the default sun, and the ambient light goes from 0.009 up to 0.1.
            sunlight = approach.sunlight().method_35590(sunlight, 1 - opacity).method_1029();
            ambient = 0.009f + 0.091f * (1 - opacity);
        }
        // Spin is NONE because the orientation is passed to draw separately.
        var projected = new SpaceTravel.Destination(body.body(), center, radius, body.texture(), SpaceTravel.Spin.NONE);

        // These effectively final copies are needed because the lambda cannot capture locals that
        // are reassigned above.
        var sky_view = view;
        var body_orientation = orientation;
        float body_time = time;
        float ambient_light = ambient;
        var sun_direction = sunlight;
        ShaderPackSkyLayer.overlay(() -> draw(shader, sky_view, projected, position, name, body_time, body_orientation, sun_direction, opacity, ambient_light));
    }

    /**
     * Turns off depth writes, depth testing and culling so the planet draws over the sky, sets the
     * uniforms, then draws the body.
     */
    private static void draw(class_5944 shader, Matrix4f view, SpaceTravel.Destination body, class_243 eye, String name, float time, Matrix3d orientation, class_243 sunlight, float opacity, float ambient_light) {
        RenderSystem.depthMask(false);
        RenderSystem.disableDepthTest();
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1, 1, 1, 1);

        class_758.method_23792();
        RenderSystem.setShader(() -> shader);
        shader.method_35785("ViewMat").method_1250(view);
        shader.method_35785("HorizonFade").method_1251(0.0f);
        shader.method_35785("Opacity").method_1251(opacity);
        shader.method_35785("AmbientLight").method_1251(ambient_light);
        // The finally block resets Opacity to 1, AmbientLight to 0.009 and the render state even
        // if renderBody throws, so later uses of the shared shader and pipeline are not left faded
        // or without depth.
        try {
            SolarSystemSkyRenderer.renderBody(shader, body, eye, name, time, orientation, sunlight);
        } finally {
            shader.method_35785("Opacity").method_1251(1.0f);
            shader.method_35785("AmbientLight").method_1251(0.009f);
            RenderSystem.setShaderColor(1, 1, 1, 1);
            RenderSystem.enableCull();
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
            RenderSystem.disableBlend();
            RenderSystem.defaultBlendFunc();
        }
    }

    /**
     * The body must resolve and be Landable, and it must not be the asteroid; gas giants are
     * excluded, except for jupiter.
     */
    private static boolean hasSurface(class_638 level, SpaceTravel.Destination body) {
        CelestialBody<?, ? extends CelestialBodyType<?>> value = body.resolve(level.method_30349());
        return value != null && value.type() instanceof Landable && (body.body().equals(GCCelestialBodies.JUPITER) ||
                !level.method_30349().method_30530(AddonRegistries.CELESTIAL_BODY).method_40290(body.body()).method_40220(CelestialBodyTags.GAS_GIANT)) &&
                !body.body().equals(GCCelestialBodies.ASTEROID);
    }

    /**
     * Name-based check for the six listed bodies; every other name, including "addon", gives
     * false.
     */
    static boolean hasSurface(String body) {
        return switch (body) {
            case "earth", "moon", "mars", "mercury", "venus", "jupiter" -> true;
            default -> false;
        };
    }

    /**
     * Example: 12 chunks give a fade distance of 192, so the planet is hidden up to altitude 96,
     * half visible at 144 and fully visible from 192. Any render distance under 8 chunks uses the
     * 128 floor.
     */
    static float opacity(double altitude, int render_distance_chunks) {
        // The fade follows the render distance: smoothstep from half of it to all of it.
        double fade_distance = Math.max(128, render_distance_chunks * 16.0);
        double t = Math.clamp((altitude - fade_distance * 0.5) / (fade_distance * 0.5), 0, 1);
        return (float) (t * t * (3 - 2 * t));
    }
}
