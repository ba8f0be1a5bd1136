/*
 * Draws the spaceflight sky in painter's order. Stars go first, then every solar-system body as a
 * shader-shaded cube, sorted farthest to nearest, with asteroid-belt pieces slotted in between.
 * render turns world time into a day-fraction rotation and calls renderFlight, which sets the
 * shared uniforms once and then calls renderBody for each body; renderBody sets that body's
 * uniforms and textures and passes to renderCube, which emits only the faces it needs through
 * cubeVertex. Depth writes and depth testing are off for the whole pass and are switched back on
 * at both exits. preload only queues texture loads ahead of use.
 */
package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.api.universe.celestialbody.star.Star;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.GCRenderTypes;
import dev.galacticraft.mod.world.dimension.SpaceTravel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;

import net.minecraft.class_1060;
import net.minecraft.class_156;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_758;
import net.minecraft.class_9801;

import org.joml.Matrix3d;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3d;

public final class SolarSystemSkyRenderer extends SpaceSkyRenderer {

    public static final SolarSystemSkyRenderer INSTANCE = new SolarSystemSkyRenderer();
    /**
     * CLOUDS and NIGHT are bound to texture units 1 and 2 for every body, not just Earth.
     */
    private static final class_2960 CLOUDS = texture("earth_clouds");
    private static final class_2960 NIGHT = texture("earth_night");

    /**
     * For example, "earth_clouds" becomes textures/environment/solar_system/earth_clouds.png in
     * the mod namespace.
     */
    private static class_2960 texture(String name) {
        return Constant.id("textures/environment/solar_system/" + name + ".png");
    }

    /**
     * Kicks off asynchronous texture loads for every body, the sun, the clouds and night maps,
     * and warms the asteroid belt field.
     */
    public static void preload() {
        class_1060 textures = class_310.method_1551().method_1531();
        ExecutorService executor = class_156.method_18349();
        class_638 world = class_310.method_1551().field_1687;
        // With no client world loaded, the static DESTINATIONS list is used; otherwise the bodies
        // are taken from the world.
        for (SpaceTravel.Destination body : world == null ? SpaceTravel.DESTINATIONS : SpaceTravel.bodies(world.method_30349())) {
            textures.method_18168(body.texture(), executor);
        }
        AsteroidBeltField.warm();
        for (String id : new String[]{"sun", "earth_clouds", "earth_night"}) {
            textures.method_18168(Constant.id("textures/environment/solar_system/" + id + ".png"), executor);
        }
    }

    @Override
    public void render(GCWorldRenderContext context) {
        // The last argument is the world time modulo 240000 plus the partial tick, divided by
        // 24000, so it counts days and wraps every ten; for example, time 250000 with partial 0.5
        // gives 10000.5 / 24000 ≈ 0.417.
        renderFlight(context.world(), context.positionMatrix(), context.projectionMatrix(), context.camera().method_19326(), context.tickCounter().method_60637(true), (context.world().method_8510() % 240000 + context.tickCounter().method_60637(true)) / 24000.0F);
    }

    /**
     * Renders the stars, the asteroid belt and every solar-system body for spaceflight.
     */
    public void renderFlight(class_638 level, Matrix4f positionMatrix, Matrix4f projectionMatrix, class_243 cameraPos, float partialTick, float planetRotation) {
        // With depth off, later draws simply cover earlier ones, which is why the bodies are
        // sorted back to front below.
        RenderSystem.depthMask(false);
        RenderSystem.disableDepthTest();
        class_758.method_23792();
        class_4587 stack = new class_4587();
        stack.method_34425(positionMatrix);
        this.starManager.render(stack, projectionMatrix, level, partialTick, 0.55f);

        // The day count from SpaceTravel drives each body's spin orientation; the planetRotation
        // argument separately drives the surface rotation uniform.
        double time = SpaceTravel.days(level, partialTick);
        AsteroidBeltRenderer asteroids = AsteroidBeltRenderer.INSTANCE;
        // The belt field is reconfigured from the current destinations every frame before prepare;
        // the last prepare flag is false while a spaceflight transition is active.
        AsteroidBeltField.configure(SpaceTravel.destinations(level.method_30349()));
        asteroids.prepare(cameraPos, positionMatrix, projectionMatrix, !SpaceflightTransition.isActive());

        class_5944 shader = GCRenderTypes.getSpacePlanetShader();
        // Without the planet shader the belt is still drawn, and depth state is restored so the
        // rest of the frame renders normally.
        if (shader == null) {
            // No body shader; still draw the belt.
            asteroids.drawRest();
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
            return;
        }
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so that cube faces show whatever their winding, including the sun cube
        // seen from inside.
        RenderSystem.disableCull();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShader(() -> shader);
        // These uniforms are the same for every body, so they are set once; renderBody sets the
        // per-body ones.
        shader.method_35785("ViewMat").method_1250(positionMatrix);
        shader.method_35785("HorizonFade").method_1251(0.0f);
        shader.method_35785("Opacity").method_1251(1.0f);

        ArrayList<SpaceTravel.Destination> bodies = new ArrayList<>(SpaceTravel.bodies(level.method_30349()));
        // Sorted by squared distance to the camera, descending, so the farthest body is drawn
        // first and nearer ones paint over it.
        bodies.sort(Comparator.comparingDouble((SpaceTravel.Destination body) -> body.center().method_1025(cameraPos)).reversed());
        for (SpaceTravel.Destination destination : bodies) {
            boolean isSun = destination.resolve(level.method_30349()) != null && destination.resolve(level.method_30349()).type() instanceof Star;
            // Because isSun is false whenever resolve returns null, this reduces to skipping every
            // body that does not resolve.
            if (isSun ? false : destination.resolve(level.method_30349()) == null) {
                continue;
            }
            // Asteroids farther than this body are occluded by it; draw them first.
            asteroids.drawFartherThan(destination.center().method_1022(cameraPos));
            // Blend and shader are re-applied before each body because an asteroid draw runs
            // between uses of this shader.
            RenderSystem.enableBlend();
            RenderSystem.setShader(() -> shader);
            String textureName;
            if (isSun) {
                textureName = "sun";
            } else {
                // Bodies in the galacticraft namespace use their path (for example "mars") as the
                // name; all others become "addon", which gets no rings or atmosphere in
                // renderBody.
                textureName = destination.body().method_29177().method_12836().equals("galacticraft") ? destination.body().method_29177().method_12832() : "addon";
            }
            // The last argument is the unit vector from this body toward its sun.
            renderBody(shader, destination, cameraPos, textureName, planetRotation, destination.spin().orientation(time), SpaceTravel.sun(level.method_30349(), destination, false).center().method_1020(destination.center()).method_1029());
        }
        // This runs after the last body, so the belt pieces it draws land over every body.
        asteroids.drawRest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
    }

    /**
     * The name picks per-body presets; any name not listed, including "sun" and "addon", gets zero
     * ring thickness and a zero atmosphere color. The time parameter receives planetRotation.
     */
    static void renderBody(class_5944 shader, SpaceTravel.Destination destination, class_243 cameraPos, String name, float time, Matrix3d orientation, class_243 sunDirection) {
        class_243 direction = destination.center().method_1020(cameraPos);
        boolean sun = name.equals("sun");
        boolean earth = name.equals("earth");
        // Clamping to 0.001 keeps DistanceRadius from reaching zero when the camera sits at the
        // body's center.
        double distance = Math.max(0.001, direction.method_1033());
        class_243 unit = direction.method_1029();
        float rings = switch (name) {
            case "earth" -> 0.018f;
            case "venus" -> 0.035f;
            case "mars" -> 0.006f;
            case "jupiter" -> 0.012f;
            default -> 0.0f;
        };
        class_243 atmosphere = switch (name) {
            case "earth" -> new class_243(0.16, 0.44, 1.0);
            case "venus" -> new class_243(0.92, 0.65, 0.3);
            case "mars" -> new class_243(0.85, 0.34, 0.16);
            case "jupiter" -> new class_243(0.65, 0.73, 0.85);
            default -> class_243.field_1353;
        };
        set(shader, "Direction", unit);
        set(shader, "SunDirection", sunDirection);
        set(shader, "Atmosphere", atmosphere);
        // This is the distance measured in body radii; for example, 5000 away from a body of
        // radius 1000 gives 5.
        shader.method_35785("DistanceRadius").method_1251((float) (distance / destination.radius()));
        shader.method_35785("Thickness").method_1251(rings);
        // Style is 2 for the sun, 1 for Earth and 0 for every other body.
        shader.method_35785("Style").method_1251(sun ? 2.0f : earth ? 1.0f : 0.0f);
        // For example, with time 0.4, Jupiter gets 0.4 × 2.4 + 0.13 = 1.09 and the others 0.4 ×
        // 0.25 + 0.13 = 0.23.
        shader.method_35785("Rotation").method_1251(time * (name.equals("jupiter") ? 2.4f : 0.25f) + 0.13f);
        // The double matrix is copied element by element into a float one; both JOML constructors
        // use the same mXY order, so the rotation is unchanged.
        shader.method_35785("Orientation").method_39978(new Matrix3f((float) orientation.m00(), (float) orientation.m01(), (float) orientation.m02(), (float) orientation.m10(), (float) orientation.m11(), (float) orientation.m12(), (float) orientation.m20(), (float) orientation.m21(), (float) orientation.m22()));
        class_1060 manager = class_310.method_1551().method_1531();
        manager.method_4619(destination.texture()).method_4527(true, false);
        // Units 0, 1 and 2 hold the body surface, the clouds and the night map, in that order.
        RenderSystem.setShaderTexture(0, destination.texture());
        manager.method_4619(CLOUDS).method_4527(true, false);
        manager.method_4619(NIGHT).method_4527(true, false);
        RenderSystem.setShaderTexture(1, CLOUDS);
        RenderSystem.setShaderTexture(2, NIGHT);
        // The sun's cube is 2.2 radii in half-size, while every other body uses exactly one
        // radius.
        renderCube(destination, cameraPos, sun ? 2.2 : 1.0, orientation);
    }

    /**
     * Renders the faces of a cube around the destination that face the camera, or every face
     * when the camera is inside an enlarged cube.
     */
    private static void renderCube(SpaceTravel.Destination destination, class_243 cameraPos, double renderRadius, Matrix3d orientation) {
        // The camera offset is divided by the body radius and then rotated by the transpose of the
        // orientation into the body's own frame, so the cube's axes follow its spin.
        class_243 camera = cameraPos.method_1020(destination.center()).method_1021(1.0 / destination.radius());
        Vector3d oriented = orientation.transformTranspose(new Vector3d(camera.field_1352, camera.field_1351, camera.field_1350));
        camera = new class_243(oriented.x, oriented.y, oriented.z);
        // Only an enlarged cube can count as inside: the camera's largest absolute coordinate must
        // be within renderRadius, and in that case all six faces are emitted.
        boolean inside = renderRadius > 1.0 && Math.max(Math.abs(camera.field_1352), Math.max(Math.abs(camera.field_1351), Math.abs(camera.field_1350))) <= renderRadius;
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
        for (class_2350 direction : class_2350.values()) {
            class_243 normal = new class_243(direction.method_10148(), direction.method_10164(), direction.method_10165());
            // A face is kept only when the camera lies beyond its plane. For example, with radius
            // 1 and camera (3,0,0), the +x face gives 3 > 1 and is drawn, while the -x face gives
            // -3 and is skipped.
            if (!inside && normal.method_1026(camera) <= renderRadius) {
                continue;
            }
            // Faces on the Y axis use +x as tangent; the others use (nz, 0, -nx), which lies in
            // the horizontal plane. The bitangent is normal × tangent, and the corners are normal
            // ± tangent ± bitangent, scaled by renderRadius.
            class_243 tangent = direction.method_10166() == class_2350.class_2351.field_11052
                ? new class_243(1.0, 0.0, 0.0)
                : new class_243(normal.field_1350, 0.0, -normal.field_1352);
            class_243 bitangent = normal.method_1036(tangent);
            cubeVertex(buffer, normal.method_1020(tangent).method_1020(bitangent).method_1021(renderRadius), normal);
            cubeVertex(buffer, normal.method_1019(tangent).method_1020(bitangent).method_1021(renderRadius), normal);
            cubeVertex(buffer, normal.method_1019(tangent).method_1019(bitangent).method_1021(renderRadius), normal);
            cubeVertex(buffer, normal.method_1020(tangent).method_1019(bitangent).method_1021(renderRadius), normal);
        }
        class_9801 meshData = buffer.method_60794();
        // The draw is skipped when the buffer returns no mesh.
        if (meshData != null) {
            class_286.method_43433(meshData);
        }
    }

    /**
     * Positions are in body-local radius units with UV fixed at zero. The color carries the face
     * normal: 255 on the face's axis channel, and alpha 255 for positive faces, 0 for negative;
     * for example, the -y face gives (0,255,0,0).
     */
    private static void cubeVertex(class_287 buffer, class_243 position, class_243 normal) {
        buffer.method_22912((float) position.field_1352, (float) position.field_1351, (float) position.field_1350)
            .method_22913(0.0f, 0.0f)
            .method_1336((int) Math.abs(normal.field_1352) * 255, (int) Math.abs(normal.field_1351) * 255, (int) Math.abs(normal.field_1350) * 255, normal.field_1352 + normal.field_1351 + normal.field_1350 > 0.0 ? 255 : 0);
    }

    private static void set(class_5944 shader, String name, class_243 value) {
        shader.method_35785(name).method_1249((float) value.field_1352, (float) value.field_1351, (float) value.field_1350);
    }
}
