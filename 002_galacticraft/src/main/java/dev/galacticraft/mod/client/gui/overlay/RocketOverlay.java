/*
 * Draws the rocket HUD each frame while the player rides a RocketEntity, and draws nothing while
 * SpaceflightTransition is active. In spaceflight, renderSpaceflight draws a space chart instead,
 * unless the GUI is hidden. Otherwise the method draws the landing prompt, then an altitude bar
 * textured for the current celestial body, then the rocket model with the player's face beside it,
 * placed by height. The player's skin is requested asynchronously once and held in a static field,
 * and the default skin is used until the request completes.
 */
package dev.galacticraft.mod.client.gui.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.api.rocket.LaunchStage;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.CelestialBodyType;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.GCKeyBinds;
import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.world.dimension.SpaceTravel;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1068;
import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_6880;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_8685;
import net.minecraft.class_897;
import net.minecraft.class_9779;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class RocketOverlay {
    /**
     * Set on the first launch-HUD frame and never reassigned, so it keeps the skin of the player
     * it was first requested for.
     */
    private static CompletableFuture<class_8685> playerSkin;

    /**
     * Uses the rocket's Y when riding one and the player's own Y otherwise, floored to an int; for
     * example, Y 125.7 gives 125.
     */
    protected static int getPlayerPositionY(class_1657 player) {
        if (player.method_5854() != null && player.method_5854() instanceof RocketEntity ship) {
            return (int) Math.floor(ship.method_23318());
        }

        return (int) Math.floor(player.method_23318());
    }

    public static void onHudRender(class_332 graphics, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        // The transition owns the screen; surfacing a lander hint or space chart
        // under the sweep is noise.
        if (SpaceflightTransition.isActive()) return;
        // Spaceflight returns early, so the landing hint, bar and marker never mix with the chart.
        if (mc.field_1724.method_5854() instanceof RocketEntity vehicle) {
            if (vehicle.isInSpaceflight()) {
                if (!mc.field_1690.field_1842) {
                    renderSpaceflight(graphics, mc, vehicle);
                }
                return;
            }

            // renderLandingHint checks the hide-GUI option and the launch stage itself. The
            // drawing that follows here does not depend on either.
            renderLandingHint(graphics, mc, vehicle);

            if (playerSkin == null) {
                playerSkin = mc.method_1582().method_52863(mc.field_1724.method_7334());
            }
            class_6880<CelestialBody<?, ?>> celestialBody = vehicle.method_37908().galacticraft$getCelestialBody();
            int yOffset = mc.method_22683().method_4502() / 2 - 85;

            RenderSystem.depthMask(true);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // A null celestial body falls back to the Earth overlay texture.
            RenderSystem.setShaderTexture(0, celestialBody != null ? ((CelestialBody) celestialBody.comp_349()).display().rocketOverlay() : Constant.CelestialOverlay.EARTH);
            // the altitude bar along the left edge
            float scale = 0.65F;
            // At scale 0.65 the bar quad is 13 px wide and 157.3 px tall. It samples the whole
            // texture (UV 0 to 1) and begins 85 px above the screen centre.
            float x0 = 0.0F, x1 = x0 + 20.0F * scale;
            float y0 = yOffset, y1 = y0 + 242.0F * scale;
            float u0 = 0.0F, u1 = u0 + 1.0F;
            float v0 = 0.0F, v1 = v0 + 1.0F;
            class_289 tesselator = class_289.method_1348();
            class_287 bufferBuilder = tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1585);
            RenderSystem.setShader(class_757::method_34542);
            // The vertices are emitted as bottom-left, bottom-right, top-right, top-left; this
            // order must match for both quads below.
            bufferBuilder.method_22912(x0, y1, 0.0F).method_22913(u0, v1);
            bufferBuilder.method_22912(x1, y1, 0.0F).method_22913(u1, v1);
            bufferBuilder.method_22912(x1, y0, 0.0F).method_22913(u1, v0);
            bufferBuilder.method_22912(x0, y0, 0.0F).method_22913(u0, v0);
            class_286.method_43433(bufferBuilder.method_60800());
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            class_897<? super RocketEntity> spaceshipRender = mc.method_1561().method_3953(vehicle);

            // the rocket marker and the player's face, placed by altitude
            int h = mc.method_22683().method_4502() / 2 + 60 - (int) Math.floor(getPlayerPositionY(mc.field_1724) / 10.5F);
            scale = 0.125F;
            x0 = 2.5F;
            x1 = x0 + 8.0F;
            y0 = h - 10.0F;
            y1 = y0 + 8.0F;
            // u0 to u1 spans 0.625 to 0.75 and v0 to v1 spans 0.125 to 0.25 of the skin texture.
            // The face quad reuses v0 and v1 for its horizontal coordinates as well.
            u0 = 5.0F * scale;
            u1 = u0 + scale;
            v0 = scale;
            v1 = v0 + scale;

            // This push is matched by the pop at the end of the block. Every translate, scale and
            // rotate inside stays local to this marker.
            graphics.method_51448().method_22903();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The model is placed 4 px right of and 16 px below the marker's top-left corner at
            // depth 50, enlarged fivefold, and turned 180 and then 90 degrees about two axes to
            // lie in the HUD.
            graphics.method_51448().method_46416(x0 + 4.0F, y0 + 16.0F, 50.0F);
            graphics.method_51448().method_22905(5.0F, 5.0F, 5.0F);
            graphics.method_51448().method_22907(class_7833.field_40714.rotationDegrees(180.0F));
            graphics.method_51448().method_22907(class_7833.field_40716.rotationDegrees(90.0F));
            try {
                class_4597.class_4598 immediate = mc.method_22940().method_23000();
                // Light value 0xF000F0 draws the model fully lit. The buffer is flushed right away
                // so the model is drawn before the textures and pose change. If rendering throws,
                // the stack trace is printed and the rest of the HUD still draws.
                spaceshipRender.method_3936(vehicle, 0.0F, 0.0F, graphics.method_51448(), immediate, 0xF000F0);
                immediate.method_22993();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getNow returns the default skin for the player's UUID until the asynchronous request
            // finishes, so a face is always drawn.
            RenderSystem.setShaderTexture(0, playerSkin.getNow(class_1068.method_4648(mc.field_1724.method_5667())).comp_1626());
            RenderSystem.enableBlend();
            // Standard source-alpha blending lets transparent pixels of the hat layer show the
            // face beneath.
            RenderSystem.blendFunc(770, 771);
            graphics.method_51448().method_46416(0.0F, -7.0F, 60.0F);

            RenderSystem.setShader(class_757::method_34542);
            bufferBuilder = tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1585);
            bufferBuilder.method_22912(x0, y1, 0.0F).method_22913(v0, v1);
            bufferBuilder.method_22912(x1, y1, 0.0F).method_22913(v1, v1);
            bufferBuilder.method_22912(x1, y0, 0.0F).method_22913(v1, v0);
            bufferBuilder.method_22912(x0, y0, 0.0F).method_22913(v0, v0);
            class_286.method_43433(bufferBuilder.method_60800());

            // The hat overlay quad is drawn only when the player has the hat model part turned on.
            if (mc.field_1724.method_7348(class_1664.field_7563)) {
                RenderSystem.setShader(class_757::method_34542);
                bufferBuilder = tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1585);
                bufferBuilder.method_22912(x0, y1, 0.0F).method_22913(u0, v1);
                bufferBuilder.method_22912(x1, y1, 0.0F).method_22913(u1, v1);
                bufferBuilder.method_22912(x1, y0, 0.0F).method_22913(u1, v0);
                bufferBuilder.method_22912(x0, y0, 0.0F).method_22913(u0, v0);
                class_286.method_43433(bufferBuilder.method_60800());
            }
            // Restores the white shader colour, turns blending off and pops the pose, so later HUD
            // layers start from the same state.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
            graphics.method_51448().method_22909();
        }
    }

    /** Prompt for the manual landing while the rocket is launched. */
    private static void renderLandingHint(class_332 graphics, class_310 mc, RocketEntity vehicle) {
        // Returns early when the GUI is hidden or the rocket is in any stage other than LAUNCHED.
        // Both messages name the key currently bound to landing toggle.
        if (mc.field_1690.field_1842 || vehicle.getLaunchStage() != LaunchStage.LAUNCHED) return;
        class_2561 text = vehicle.isLanding()
                ? class_2561.method_43469("ui.galacticraft.rocket.landing", GCKeyBinds.TOGGLE_ROCKET_LANDING.method_16007())
                : class_2561.method_43469("ui.galacticraft.rocket.landing_hint", GCKeyBinds.TOGGLE_ROCKET_LANDING.method_16007());
        int x = graphics.method_51421() / 2;
        // Cyan while the landing is in progress and white for the hint, centred 64 px above the
        // bottom edge.
        graphics.method_27534(mc.field_1772, text, x, graphics.method_51443() - 64, vehicle.isLanding() ? 0x7AE7D9 : 0xFFFFFF);
        if (vehicle.isLanding()) {
            // Thrust is shown as a rounded percentage, one line lower; for example, 0.374 shows as
            // 37.
            class_2561 thrust = class_2561.method_43469("ui.galacticraft.rocket.landing_thrust",
                    mc.field_1690.field_1903.method_16007(),
                    mc.field_1690.field_1832.method_16007(),
                    Math.round(vehicle.getThrust() * 100));
            graphics.method_27534(mc.field_1772, thrust, x, graphics.method_51443() - 53, 0x7AE7D9);
        }
    }

    /**
     * The spaceflight HUD: markers beside the visible destinations, the name and
     * range of the one best aligned with the rocket's heading, and below it the
     * speed, fuel, controls and the boost-lock warning.
     */
    private static void renderSpaceflight(class_332 graphics, class_310 mc, RocketEntity rocket) {
        int width = graphics.method_51421(), height = graphics.method_51443();
        final int bright = 0xFFD5E6EB, dim = 0xFF81959D, accent = 0xFF89CFDF;

        // the system heading
        graphics.method_51439(mc.field_1772, class_2561.method_43471("ui.galacticraft.space.system"), 16, 16, dim, false);
        graphics.method_25294(16, 29, 78, 30, 0x707D9DA8); // rule under the heading

        class_4184 camera = mc.field_1773.method_19418();
        // The conjugated camera rotation maps world-space offsets into camera space, where forward
        // is negative Z.
        Quaternionf view = new Quaternionf(camera.method_23767()).conjugate();
        double halfFov = mc.field_1690.method_41808().method_41753() / 2.0;
        // focal is the distance in pixels to the image plane. For example, a height of 480 with a
        // field of view of 70 gives 240 / tan 35°, about 343.
        double focal = (height / 2.0) / Math.tan(Math.toRadians(halfFov));

        // the destination best aligned with the rocket's heading
        SpaceTravel.Destination nearest = null;
        double bestAiming = -1;
        class_243 ahead = SpaceTravel.forward(rocket.method_36455(), rocket.method_36454());
        for (var destination : SpaceTravel.destinations(rocket.method_56673())) {
            if (destination.resolve(rocket.method_56673()) == null) continue;
            // Scores each destination by the dot product of the unit direction from the camera
            // with the rocket's forward vector. Destinations that do not resolve are skipped, so
            // nearest stays null when none resolves.
            double aiming = destination.center().method_1020(camera.method_19326()).method_1029().method_1026(ahead);
            if (aiming > bestAiming) {
                bestAiming = aiming;
                nearest = destination;
            }
        }

        for (var destination : SpaceTravel.destinations(rocket.method_56673())) {
            CelestialBody<?, ? extends CelestialBodyType<?>> body = destination.resolve(rocket.method_56673());
            if (body == null) continue;

            class_243 offset = destination.center().method_1020(camera.method_19326());
            Vector3f local = offset.method_46409().rotate(view);
            // behind the camera -> off the chart
            if (local.z >= -1) continue;

            // This is a perspective projection, and y is negated because screen y grows downward.
            // With focal 343 and a local point of (10, 5, -100), the marker lands about 34 px
            // right of and 17 px above the centre.
            int sx = (int) (width / 2.0 + focal * local.x / -local.z);
            int sy = (int) (height / 2.0 - focal * local.y / -local.z);
            // projected radius, clamped to a readable size
            int marker = (int) Math.min(68.0, Math.max(8.0, focal * destination.radius() / -local.z));
            // Markers stay 20 px from the sides and clear of the top 44 px and the bottom 94 px,
            // where the heading, readout, speed, fuel and controls are drawn.
            if (sx < 20 || sx > width - 20 || sy < 44 || sy > height - 94) continue;

            boolean aimed = destination.equals(nearest);
            int mark = aimed ? accent : 0x7081959D;
            // Two ticks, each 1 px wide and 7 px tall, sit 3 px outside the projected radius on
            // each side. The aimed destination's ticks use the opaque accent colour and the others
            // a translucent grey.
            graphics.method_25294(sx - marker - 4, sy - 3, sx - marker - 3, sy + 4, mark);
            graphics.method_25294(sx + marker + 3, sy - 3, sx + marker + 4, sy + 4, mark);
        }

        // the readout, top right
        if (nearest != null) {
            CelestialBody<?, ? extends CelestialBodyType<?>> body = nearest.resolve(rocket.method_56673());
            if (body != null) {
                class_2561 name = body.name();
                class_2561 distance = class_2561.method_43469("ui.galacticraft.space.range",
                        Math.max(0L, Math.round(nearest.distance(rocket.method_19538(), SpaceTravel.days(rocket.method_37908())))));
                graphics.method_51439(mc.field_1772, name, width - 16 - mc.field_1772.method_27525(name), 16, bright, false);
                graphics.method_51439(mc.field_1772, distance, width - 16 - mc.field_1772.method_27525(distance), 30, dim, false);
            }
        }

        // speed and fuel, bottom left
        int fuelPercent = (int) Math.round(100.0D * rocket.getFuel() / Math.max(1L, rocket.getFuelTankCapacity()));
        int bottom = height - 89;
        graphics.method_51439(mc.field_1772, class_2561.method_43469("ui.galacticraft.space.speed",
                Math.round(rocket.method_19538().method_1023(rocket.field_6014, rocket.field_6036, rocket.field_5969).method_1033() * 20.0)),
                16, bottom, bright, false);
        graphics.method_51439(mc.field_1772, class_2561.method_43469("ui.galacticraft.space.fuel", fuelPercent), 16, bottom + 14, dim, false);
        graphics.method_25294(16, bottom + 27, 96, bottom + 29, 0x50495E67); // fuel track
        // The filled part is 80 px wide at 100% and is clamped so out-of-range readings stay
        // within the track; for example, 38% fills 30 px. Below 15% it turns orange.
        graphics.method_25294(16, bottom + 27, 16 + Math.clamp(fuelPercent, 0, 100) * 80 / 100, bottom + 29,
                fuelPercent < 15 ? 0xFFDD9068 : accent);

        // the reticle
        int cx = width / 2, cy = height / 2;
        // The reticle is two 5-px dashes, one on each side of the centre, 8 px apart.
        graphics.method_25294(cx - 9, cy, cx - 4, cy + 1, 0x8089CFDF);
        graphics.method_25294(cx + 4, cy, cx + 9, cy + 1, 0x8089CFDF);

        // the controls, centred near the bottom
        graphics.method_27534(mc.field_1772, class_2561.method_43469("ui.galacticraft.space.controls",
                mc.field_1690.field_1894.method_16007(), mc.field_1690.field_1881.method_16007(),
                mc.field_1690.field_1913.method_16007(), mc.field_1690.field_1849.method_16007(),
                mc.field_1690.field_1903.method_16007(), mc.field_1690.field_1832.method_16007()),
                width / 2, height - 55, dim);
        // The boost-lock warning sits 12 px above the controls line and names the same two keys
        // shown last in that line.
        if (rocket.isBoostLocked()) {
            graphics.method_27534(mc.field_1772, class_2561.method_43469("ui.galacticraft.space.boost_locked",
                    mc.field_1690.field_1903.method_16007(), mc.field_1690.field_1832.method_16007()),
                    width / 2, height - 67, accent);
        }
    }
}
