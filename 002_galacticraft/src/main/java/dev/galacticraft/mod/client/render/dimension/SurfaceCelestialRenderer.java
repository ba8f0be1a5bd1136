/*
 * Places the observer's solar-system bodies in its sky, draws them with one sphere shader, and
 * reports where each one appears. scene() collects the system bodies and drops the observer. It
 * replaces the star with a copy at a scaled radius, sorts everything farthest first, and works out
 * each body's sky position, drawn radius and true angular diameter. render() walks that list with
 * blending on and depth testing off, sets each body's opacity from the home body and the night
 * level, and restores render state in a finally block. sightings() reuses the same scene, so the
 * sizes it reports match what is drawn.
 */
package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.api.registry.AddonRegistries;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.GCRenderTypes;
import dev.galacticraft.mod.client.render.ShaderPackCompat;
import dev.galacticraft.mod.client.render.ShaderPackSkyLayer;
import dev.galacticraft.mod.client.render.dimension.duststorm.ClientDustStorms;
import dev.galacticraft.mod.client.telescope.TelescopeView;
import dev.galacticraft.mod.world.dimension.SpaceTravel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5321;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3d;
import org.joml.Matrix4f;
import org.joml.Quaterniond;
import org.joml.Vector3d;

/**
 * Draws the visible celestial bodies with one GPU sphere shader inside the surface sky pass.
 */
public final class SurfaceCelestialRenderer {
    /**
     * Radius of the default SUN destination below.
     */
    static final double SUN_RADIUS = 42.0;

    /**
     * Default star for the two-argument skyFrame, and the body key used for the extra sun
     * sighting.
     */
    private static final SpaceTravel.Destination SUN = new SpaceTravel.Destination(
            Constant.key(AddonRegistries.CELESTIAL_BODY, "sol"), SpaceTravel.SUN_POSITION, SUN_RADIUS,
            Constant.id("textures/environment/solar_system/sun.png"), SpaceTravel.SUN_SPIN);

    /**
     * direction is a unit vector, diameterDegrees is the drawn size, trueDiameterDegrees comes
     * from SkyScale.trueDiameterDegrees, and sun marks the star entry.
     */
    public record Sighting(class_5321<CelestialBody<?, ?>> body, String name, class_243 direction,
                           double diameterDegrees, double trueDiameterDegrees, boolean sun) {}
    /**
     * bodies, positions, radii and trueSizes are parallel lists read at the same index; sun is
     * compared by identity against entries of bodies.
     */
    private record Scene(SpaceTravel.Destination observer, String home, SpaceTravel.Destination sun, Matrix3d frame,
                         List<SpaceTravel.Destination> bodies, List<class_243> positions, List<Double> radii,
                         List<Double> trueSizes, double days) {}

    private SurfaceCelestialRenderer() {}

    /**
     * Drawing needs the sphere shader to be loaded and ShaderPackCompat not to own sky draws.
     */
    static boolean available() {
        return GCRenderTypes.getSpacePlanetShader() != null && !ShaderPackCompat.ownsSkyDraws();
    }

    /**
     * Returns false when drawing is unavailable or no scene can be built, and true once the bodies
     * are drawn.
     */
    public static boolean render(GCWorldRenderContext context) {
        if (!available()) return false;
        return render(context.world(), context.positionMatrix(), context.tickCounter().method_60637(true), false);
    }

    /** Draws the planets in the overworld sky while the telescope view is active. */
    public static void renderEarthPlanets(class_638 world, Matrix4f view, class_4184 camera, float partialTick) {
        // Runs only in the class_1937.field_25179 world while the telescope is active and the
        // shader exists; unlike available(), it ignores ShaderPackCompat.
        if (world.method_27983() != class_1937.field_25179 || !TelescopeView.isActive()
                || GCRenderTypes.getSpacePlanetShader() == null) return;
        // planetsOnly is true here, so the sun and the moon are skipped.
        ShaderPackSkyLayer.overlay(() -> render(world, view, partialTick, true));
    }

    private static boolean render(class_638 world, Matrix4f view, float partialTick, boolean planetsOnly) {
        Scene scene = scene(world, partialTick);
        if (scene == null) return false;
        class_5944 shader = GCRenderTypes.getSpacePlanetShader();
        // Wraps the day count so the float uniform stays small; for example, 23.4 days becomes
        // 3.4.
        float time = (float)(scene.days % 10.0);
        String home = scene.home;
        class_243 sunPosition = transform(scene.frame, scene.sun.center().method_1020(scene.observer.center()));
        // Doubles and clamps the sky value, so 0.3 gives 0.6 and anything from 0.5 up gives 1.
        float night = Math.clamp(world.method_23787(partialTick) * 2.0f, 0.0f, 1.0f);
        float transmissionValue;
        switch (home) {
            // On Mars a full-intensity dust storm leaves 0.1. On Jupiter the value is (field_1351
            // - 128) / 192, capped to 0..0.35, so 128 or below gives 0 and 195.2 or above gives
            // 0.35.
            case "mars" -> transmissionValue = 1.0f - ClientDustStorms.intensity(partialTick) * 0.90f;
            case "venus" -> transmissionValue = 0.12f;
            case "jupiter" -> transmissionValue = (float)Math.clamp(
                    (class_310.method_1551().field_1773.method_19418().method_19326().field_1351 - 128.0) / 192.0,
                    0.0, 0.35);
            default -> transmissionValue = 1.0f;
        }
        float transmission = transmissionValue;
        float planetsValue;
        switch (home) {
            // Non-sun opacity rises with night: Mars goes from 0.08 to 0.9, Venus and Jupiter from
            // 0 to 0.08, and Earth from 0.25 to 1.
            case "mars" -> planetsValue = 0.08f + 0.82f * night;
            case "venus", "jupiter" -> planetsValue = 0.08f * night;
            case "earth" -> planetsValue = 0.25f + 0.75f * night;
            default -> planetsValue = 1.0f;
        }
        float planets = planetsValue;

        // With depth writes and the depth test off, list order alone decides which body covers
        // another.
        RenderSystem.depthMask(false);
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.setShaderColor(1, 1, 1, 1);
        class_758.method_23792();
        RenderSystem.setShader(() -> shader);
        // HorizonFade stays at 1 for this pass; the finally block puts it back to 0 and Opacity
        // back to 1, even if a draw throws.
        shader.method_35785("ViewMat").method_1250(view);
        shader.method_35785("HorizonFade").method_1251(1.0f);
        try {
            for (int index = 0; index < scene.bodies.size(); index++) {
                var body = scene.bodies.get(index);
                boolean sun = body == scene.sun;
                // id() only returns "moon" for the galacticraft moon; an addon moon keeps its full
                // key and is not skipped.
                if (planetsOnly && (sun || id(body).equals("moon"))) continue;
                // Non-sun bodies that do not resolve against the registry access are skipped; the
                // sun is always drawn.
                if (!sun && body.resolve(world.method_30349()) == null) continue;
                String name = sun ? "sun" : body.body().method_29177().method_12836().equals("galacticraft")
                        ? body.body().method_29177().method_12832() : "addon";
                class_243 position = scene.positions.get(index);
                var apparent = new SpaceTravel.Destination(body.body(), position, scene.radii.get(index), body.texture(), body.spin());
                // The Moon's Earth gets only its own spin. Every other body also gets the sky
                // frame, matching apparentPosition.
                var orientation = home.equals("moon") && name.equals("earth")
                        // Seen from the Moon, Earth ignores the sky frame and only turns with its own spin.
                        ? body.spin().orientation(scene.days)
                        : new Matrix3d(scene.frame).mul(body.spin().orientation(scene.days));
                class_243 light = sunPosition.method_1020(position).method_1029();
                // Example: on Mars at full night with storm intensity 0.5, transmission is 0.55,
                // so planets draw at 0.495 and the sun at 0.55.
                shader.method_35785("Opacity").method_1251(transmission * (sun ? 1.0f : planets));
                SolarSystemSkyRenderer.renderBody(shader, apparent, class_243.field_1353, name, time, orientation, light);
            }
        } finally {
            shader.method_35785("HorizonFade").method_1251(0.0f);
            shader.method_35785("Opacity").method_1251(1.0f);
            RenderSystem.setShaderColor(1, 1, 1, 1);
            RenderSystem.enableCull();
            RenderSystem.disableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
        }
        return true;
    }

    /** Returns the sky direction and angular size of each visible body. */
    public static List<Sighting> sightings(class_638 world, float partialTick) {
        List<Sighting> out = new ArrayList<>();
        Scene scene = scene(world, partialTick);
        // Skips the home Earth's sun and moon; the extra entries added below stand in for them.
        if (scene != null) for (int i = 0; i < scene.bodies.size(); i++) {
            var body = scene.bodies.get(i);
            boolean sun = body == scene.sun;
            // On Earth the sun and moon are skipped here.
            if (scene.home.equals("earth") && (sun || id(body).equals("moon"))) continue;
            class_243 position = scene.positions.get(i);
            double length = position.method_1033();
            // Bodies at the observer's position are skipped, because length divides both the
            // direction and the angle.
            if (length < 1.0e-6) continue;
            // Uses the drawn radius so the sighting matches what was rendered.
            double diameter = Math.toDegrees(2.0 * Math.atan(scene.radii.get(i) / length));
            out.add(new Sighting(body.body(), sun ? "sun" : id(body), position.method_1021(1.0 / length),
                    diameter, scene.trueSizes.get(i), sun));
        }
        // Sun angle is the time value times 2π, so 0 points to (0,1,0) and 0.25 to (-1,0,0). The
        // moon points the opposite way, and both use fixed drawn and true sizes.
        if (world.method_27983() == class_1937.field_25179) {
            double angle = world.method_30274(partialTick) * Math.PI * 2.0;
            class_243 sun = new class_243(-Math.sin(angle), Math.cos(angle), 0.0);
            out.add(new Sighting(SUN.body(), "sun", sun, 3.18, 0.53, true));
            out.add(new Sighting(Constant.key(AddonRegistries.CELESTIAL_BODY, "moon"), "moon", sun.method_1021(-1.0), 3.12, 0.52, false));
        }
        return out;
    }

    private static @Nullable Scene scene(class_638 world, float partialTick) {
        var observer = SpaceTravel.fromLevel(world);
        if (observer == null) return null;
        var configuredSun = SpaceTravel.sun(world.method_30349(), observer, true);
        // A sun size of 0 or less keeps the sun out of bodies, because of the check further down.
        double sunScale = SpaceDimensionEffects.sky(world).sunSize() / 2.0;
        var allBodies = SpaceTravel.systemBodies(world.method_30349(), observer);
        // Maps id to center for SkyScale; the configured sun is written last, so it wins on a
        // duplicate id.
        Map<String, class_243> map = new HashMap<>();
        for (var body : allBodies) {
            map.put(id(body), body.center());
        }
        map.put(id(configuredSun), configuredSun.center());
        String here = id(observer);
        double magnification = TelescopeView.magnification();
        // A magnification of 1 or less gives a minimum of 0.12, while 4 gives 0.075; drama is 6 at
        // 1x and 2 at 5x.
        double minimum = magnification > 1.0 ? 0.3 / magnification : 0.12;
        double drama = 1.0 + 5.0 / TelescopeView.magnification();
        double sunRadius = configuredSun.radius();
        double sunDiameter = SkyScale.drawnDiameterDegrees(here, id(configuredSun), map, minimum, drama);
        // A NaN diameter keeps the configured radius.
        if (!Double.isNaN(sunDiameter)) {
            sunRadius = SkyScale.renderRadius(configuredSun.center().method_1022(observer.center()), sunDiameter);
        }
        var sunBody = new SpaceTravel.Destination(configuredSun.body(), configuredSun.center(),
                Math.max(0.001, sunRadius * sunScale), configuredSun.texture(), configuredSun.spin());
        double days = SpaceTravel.days(world, partialTick);
        String home = observer.body().method_29177().method_12836().equals("galacticraft")
                ? observer.body().method_29177().method_12832() : "addon";
        // The frame is aimed at the scaled sun copy, so every body is placed relative to that
        // star's direction.
        Matrix3d frame = skyFrame(observer, world.method_30274(partialTick), sunBody);
        ArrayList<SpaceTravel.Destination> bodies = new ArrayList<>(allBodies);
        // Drops every entry with the sun's key and then the observer; sunBody is added back only
        // when sunScale is positive.
        bodies.removeIf(candidate -> candidate.body().equals(sunBody.body()));
        bodies.remove(observer);
        if (sunScale > 0) {
            bodies.add(sunBody);
        }
        // Farthest first: depth testing is off, so draw order decides which body covers another.
        bodies.sort(Comparator.comparingDouble((SpaceTravel.Destination candidate) ->
                candidate.center().method_1025(observer.center())).reversed());
        List<class_243> positions = new ArrayList<>();
        List<Double> radii = new ArrayList<>();
        List<Double> trueSizes = new ArrayList<>();
        for (var body : bodies) {
            // Filled in sorted order, so all three lists line up with bodies.
            trueSizes.add(SkyScale.trueDiameterDegrees(here, id(body), map));
            class_243 position = apparentPosition(observer, body, frame);
            double radius = body.radius();
            // The sun's radius was already converted above; other bodies convert their drawn
            // diameter using their sky-frame distance.
            if (body != sunBody) {
                double diameter = SkyScale.drawnDiameterDegrees(here, id(body), map, minimum, drama);
                if (!Double.isNaN(diameter)) {
                    radius = SkyScale.renderRadius(position.method_1033(), diameter);
                }
            }
            positions.add(position);
            radii.add(radius);
        }
        return new Scene(observer, home, sunBody, frame, bodies, positions, radii, trueSizes, days);
    }

    private static String id(SpaceTravel.Destination body) {
        var location = body.body().method_29177();
        // galacticraft bodies use their bare path, and other namespaces keep the full key, so ids
        // from different mods do not collide.
        return location.method_12836().equals("galacticraft") ? location.method_12832() : location.toString();
    }

    static Matrix3d skyFrame(SpaceTravel.Destination observer, float timeOfDay) {
        return skyFrame(observer, timeOfDay, SUN);
    }

    /**
     * Builds the sky frame: turns the star's direction onto +Y, then applies the observer's daily rotation.
     */
    static Matrix3d skyFrame(SpaceTravel.Destination observer, float timeOfDay, SpaceTravel.Destination star) {
        class_243 sun = star.center().method_1020(observer.center()).method_1029();
        var align = new Matrix3d().rotation(new Quaterniond().rotationTo(sun.field_1352, sun.field_1351, sun.field_1350, 0, 1, 0));
        String name = observer.body().method_29177().method_12836().equals("galacticraft")
                ? observer.body().method_29177().method_12832() : "addon";
        double angle = timeOfDay * Math.PI * 2.0;
        var daily = name.equals("moon") || name.equals("asteroid") || name.equals("jupiter")
                ? new Matrix3d().rotateZ(angle)
                : name.equals("earth") ? new Matrix3d().rotateY(Math.PI / 2.0).rotateX(-angle)
                : new Matrix3d().rotateY(-Math.PI / 2.0).rotateX(-angle);
        return daily.mul(align);
    }

    /** Seen from the Moon, Earth stays at a fixed spot in the sky; other bodies follow the sky frame. */
    static class_243 apparentPosition(SpaceTravel.Destination observer, SpaceTravel.Destination body, Matrix3d frame) {
        class_243 offset = body.center().method_1020(observer.center());
        if (observer.body().method_29177().equals(Constant.id("moon"))
                && body.body().method_29177().equals(Constant.id("earth"))) {
            return transform(new Matrix3d().rotateY(Math.toRadians(32)).rotateZ(Math.toRadians(46)),
                    new class_243(0, offset.method_1033(), 0));
        }
        return transform(frame, offset);
    }

    /**
     * Copies into a fresh Vector3d, rotates it by the matrix, and copies the result back.
     */
    private static class_243 transform(Matrix3d matrix, class_243 value) {
        var result = matrix.transform(new Vector3d(value.field_1352, value.field_1351, value.field_1350));
        return new class_243(result.x, result.y, result.z);
    }
}
