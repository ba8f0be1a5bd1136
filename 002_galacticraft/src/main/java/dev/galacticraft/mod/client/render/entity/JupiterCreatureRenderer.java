/*
 * Renders several Jupiter mob types with one class, configured by an id that names the model, the
 * animation clips and both textures. Each call eases per-entity values kept in a weak map, derives
 * velocity from the last tick's position change, and resets the model. It then either plays a
 * death clip or hands off to a per-type pose method. That method blends clips by weight and
 * returns a glow factor. Next, the pose stack is lifted, turned, optionally tipped over, and
 * scaled. Finally it draws the base texture and one or two emissive passes. Clips the model lacks
 * are skipped silently.
 */
package dev.galacticraft.mod.client.render.entity;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.MeteorDefenseModel;
import dev.galacticraft.mod.content.entity.jupiter.CloudRayEntity;
import dev.galacticraft.mod.content.entity.jupiter.SalvageDroneEntity;
import dev.galacticraft.mod.content.entity.jupiter.StaticJellyEntity;
import dev.galacticraft.mod.content.entity.jupiter.StormheartLeviathanEntity;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1308;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * One renderer shared by the Jupiter creatures, posing each from its own state.
 */
@Environment(EnvType.CLIENT)
public class JupiterCreatureRenderer<T extends class_1308> extends class_897<T> {
    /** Per-creature easing. Weak, so it dies with the entity. */
    private static final class Motion {
        /**
         * NaN marks an entity not yet seen, so its first frame uses a one-tick step.
         */
        double lastTime = Double.NaN;
        float speed, climb, turn;
        /**
         * The alt and overlay slots mean different things per creature. For the ray they weight
         * glide and flee; for the jelly, alt weights swim; for the drone they weight alert and
         * scan.
         */
        float alt;
        float overlay;
    }

    private final String id;
    private final String base;
    /**
     * The scale is applied last, so it does not shrink the lift or the tip-over pivot.
     */
    private final float scale;
    /**
     * The lift is applied before the rotation, so it always moves along world Y.
     */
    private final float lift;
    private final MeteorDefenseModel model;
    private final class_2960 texture;
    private final class_2960 emissive;
    private final Map<T, Motion> motion = new WeakHashMap<>();

    /**
     * For example, id "x" loads textures/entity/jupiter/x.png and x_emissive.png, and its clips
     * are named animation.x.<name>.
     */
    public JupiterCreatureRenderer(class_5617.class_5618 context, String id, String base, float scale, float lift, float shadow) {
        super(context);
        this.id = id;
        this.base = base;
        this.scale = scale;
        this.lift = lift;
        this.field_4673 = shadow;
        this.model = new MeteorDefenseModel(context.method_32169(), "entity/jupiter", id);
        this.texture = Constant.id("textures/entity/jupiter/" + id + ".png");
        this.emissive = Constant.id("textures/entity/jupiter/" + id + "_emissive.png");
    }

    private String clip(String name) {
        return "animation." + this.id + "." + name;
    }

    private boolean has(String name) {
        return this.model.hasAnimation(clip(name));
    }

    private void play(String name, double seconds, float weight) {
        if (has(name)) this.model.animate(clip(name), seconds, weight);
    }

    private void scrub(String name, float value) {
        // Maps a value in [-1, 1] to a clip time of 0 to 2 seconds, clamping anything beyond that
        // range. For example, 0.5 samples the clip at 1.5 seconds.
        if (has(name)) this.model.animate(clip(name), 1D + class_3532.method_15363(value, -1f, 1f), 1f);
    }

    @Override
    public void method_3936(T entity, float yaw, float partialTick, class_4587 poses, class_4597 buffers, int light) {
        double time = entity.field_6012 + partialTick;
        // The looping clock is offset by the entity id modulo 17 times 0.37 seconds, so an id of
        // 20 adds 1.11 seconds.
        double seconds = (time / 20D) + (entity.method_5628() % 17) * 0.37D;
        Motion m = this.motion.computeIfAbsent(entity, key -> new Motion());
        // The step is clamped to 0 to 4 ticks, so a long pause cannot make the easing jump.
        float dt = Double.isNaN(m.lastTime) ? 1f : (float) class_3532.method_15350(time - m.lastTime, 0D, 4D);
        m.lastTime = time;
        // The easing factor grows with the step: one tick gives about 0.22, and four ticks give
        // about 0.63.
        float k = 1f - (float) Math.exp(-dt * 0.25);

        // Velocity from the position change since the last tick.
        class_243 velocity = new class_243(
                entity.method_23317() - entity.field_6014,
                entity.method_23318() - entity.field_6036,
                entity.method_23321() - entity.field_5969);
        float facing = entity.field_6283 * (float) (Math.PI / 180D);
        // Projects the horizontal velocity onto the body's facing. At yaw 0 this is the z motion;
        // at yaw 90 it is the negated x motion.
        float forward = (float) (-velocity.field_1352 * class_3532.method_15374(facing) + velocity.field_1350 * class_3532.method_15362(facing));
        m.speed = class_3532.method_16439(k, m.speed, forward);
        m.climb = class_3532.method_16439(k, m.climb, (float) velocity.field_1351);
        // Turn is this tick's body-yaw change, wrapped into the range -180 to 180.
        m.turn = class_3532.method_16439(k, m.turn, class_3532.method_15393(entity.field_6283 - entity.field_6220));

        // Resets the model before any clip is applied, so weights from the last frame do not
        // accumulate.
        this.model.reset();

        // Emissive intensity requested by the pose.
        float glow = 1f;
        // A dying entity only counts as dying here if it has a death clip; otherwise it takes the
        // tip-over path below.
        boolean dying = entity.field_6213 > 0 && has("death");
        if (dying) {
            // Reaches the end of the death clip after 20 death ticks.
            play("death", ((entity.field_6213 + partialTick) / 20D) * this.model.length(clip("death")), 1f);
        } else {
            glow = pose(entity, m, velocity, seconds, time, partialTick, k);
        }

        if (!dying && entity.field_6235 > 0) {
            // Samples the hurt clip at the time since the hurt began. With a hurt duration of 10
            // and a hurt time of 7, that is 3 ticks, or 0.15 seconds.
            play("hurt", (entity.field_6254 - entity.field_6235 + partialTick) / 20D, 1f);
        }

        poses.method_22903();
        poses.method_46416(0f, this.lift, 0f);
        poses.method_22907(class_7833.field_40716.rotationDegrees(180F - class_3532.method_17821(partialTick, entity.field_6220, entity.field_6283)));
        // Without a death clip, tip over sideways like a vanilla mob.
        if (entity.field_6213 > 0 && !dying) {
            // The tip-over angle is the square root of the progress times 90 degrees. For example,
            // at death tick 5 the progress is 0.32 and the angle is about 51 degrees; the full 90
            // is reached at tick 13.5.
            float fall = Math.min(1f, (entity.field_6213 + partialTick - 1f) / 20F * 1.6F);
            poses.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15355(fall) * 90F));
        }
        poses.method_22905(this.scale, this.scale, this.scale);

        int overlay = class_4608.method_23625(0, class_4608.method_23212(entity.field_6235 > 0 || entity.field_6213 > 0));
        this.model.render(poses, buffers.getBuffer(class_1921.method_23576(this.texture)), light, overlay);

        // The emissive mask is drawn a second time when the pose asks for extra glow.
        class_4588 glowing = buffers.getBuffer(class_1921.method_23026(this.emissive));
        // Without a death clip the glow keeps drawing while the body tips over. With one, the glow
        // stops from death tick 12.
        if (!dying || entity.field_6213 < 12) {
            this.model.render(poses, glowing, 15728880, class_4608.field_21444);
            // The glow value only switches the emissive pass between one and two draws: anything
            // up to 1.05 draws once.
            if (glow > 1.05f) this.model.render(poses, glowing, 15728880, class_4608.field_21444);
        }

        poses.method_22909();
        super.method_3936(entity, yaw, partialTick, poses, buffers, light);
    }

    /**
     * The first matching type wins; any other creature loops its base clip at full weight with
     * normal glow.
     */
    private float pose(T entity, Motion m, class_243 velocity, double seconds, double time, float partialTick, float k) {
        if (entity instanceof CloudRayEntity ray) return poseRay(ray, m, seconds, k);
        if (entity instanceof StaticJellyEntity jelly) return poseJelly(jelly, m, velocity, seconds, time, partialTick, k);
        if (entity instanceof SalvageDroneEntity drone) return poseDrone(drone, m, seconds, partialTick, k);
        if (entity instanceof StormheartLeviathanEntity fish) return poseLeviathan(fish, m, seconds, time, partialTick);

        // Other creatures just loop their base clip.
        play(this.base, seconds, 1f);
        return 1f;
    }

    private float poseLeviathan(StormheartLeviathanEntity fish, Motion m, double seconds, double time, float partialTick) {
        play(this.base, seconds, 1f);
        // Climb is divided by 0.30, so a climb of 0.15 scrubs the pitch clip to 1.5 seconds.
        scrub("pitch", m.climb / 0.30F);
        scrub("bank", m.turn / 4F);
        if (fish.isExposed()) play("exposed", seconds, 1f);

        // Timed attacks, sampled from the action clock.
        double elapsed = (fish.actionElapsed() + partialTick) / 20D;

        float glow = 1f;
        switch (fish.action()) {
            case ROAR -> { play("roar", elapsed, 1f); glow = 2f; }
            case BREATH_CHARGE -> {
                play("breath_charge", elapsed, 1f);
                // The charge glow ramps up over 1.5 seconds, times a pulse between 0.2 and 1, so
                // it stays between 1 and 2. At 0.75 seconds it swings between 1.1 and 1.5.
                glow = 1f + (float) Math.min(1d, elapsed / 1.5d) * (0.6f + 0.4f * class_3532.method_15374((float) time * 2.2f));
            }
            case BREATH -> { play("breath", elapsed, 1f); glow = 2f; }
            case TAIL_SLAM -> play("tail_slam", elapsed, 1f);
            // The bite action reuses the generic attack clip.
            case BITE -> play("attack", elapsed, 1f);
            default -> {}
        }
        return glow;
    }

    /** Flees when panicking, glides when diving. */
    private float poseRay(CloudRayEntity ray, Motion m, double seconds, float k) {
        m.overlay = class_3532.method_16439(k, m.overlay, ray.isPanicking() ? 1f : 0f);
        // The ray glides while it sinks faster than 0.015 per tick and is not panicking.
        m.alt = class_3532.method_16439(k, m.alt, (m.climb < -0.015f && !ray.isPanicking()) ? 1f : 0f);
        // Idle takes whatever weight flee and glide leave, floored at zero.
        play("idle", seconds, Math.max(0f, 1f - m.overlay - m.alt));
        play("glide", seconds, m.alt);
        play("flee", seconds, m.overlay);
        scrub("bank", m.turn / 6f);
        return 1f;
    }

    /** Swims while moving, charges up, then flashes on discharge. */
    private float poseJelly(StaticJellyEntity jelly, Motion m, class_243 velocity, double seconds, double time, float partialTick, float k) {
        // The jelly swims when faster than 0.025 per tick and not charging.
        m.alt = class_3532.method_16439(k, m.alt, (velocity.method_1033() > 0.025D && jelly.charge() == 0) ? 1f : 0f);
        play("idle", seconds, 1f - m.alt);
        play("swim", seconds, m.alt);
        float glow = 1f;
        if (jelly.charge() > 0) {
            // Brighter, with a pulse, as the charge builds.
            play("charge", (jelly.charge() + partialTick) / 20D, 1f);
            // With a charge of 15 the glow pulses between 1 and 1.5, so the second emissive pass
            // flickers in and out.
            glow = 1f + (jelly.charge() / 30f) * (0.5f + 0.5f * class_3532.method_15374((float) time * 1.7f));
        }
        // Full glow for the ticks the discharge runs.
        if (jelly.burst() > 0) {
            // The discharge clip time counts up as the burst counts down: a burst of 4 samples the
            // clip at 0.3 seconds.
            play("discharge", (10 - jelly.burst() + partialTick) / 20D, 1f);
            // Set after the charge glow, so the discharge overrides it.
            glow = 2f;
        }
        return glow;
    }

    /** Scans while idle, alerts while targeting, and plays the strike when attacking. */
    private float poseDrone(SalvageDroneEntity drone, Motion m, double seconds, float partialTick, float k) {
        // Scan and alert ease toward opposite targets, so they cross-fade as targeting changes.
        m.overlay = class_3532.method_16439(k, m.overlay, drone.isTargeting() ? 0f : 1f);
        m.alt = class_3532.method_16439(k, m.alt, drone.isTargeting() ? 1f : 0f);
        play(this.base, seconds, 1f);
        play("scan", seconds, m.overlay);
        play("alert", seconds, m.alt);
        // A forward speed of 0.12 scrubs the lean clip to 1.5 seconds.
        scrub("lean", m.speed / 0.24f);
        scrub("bank", m.turn / 8f);
        if (drone.attackTicks() > 0) {
            play("attack", (10 - drone.attackTicks() + partialTick) / 20D, 1f);
        }
        return 1f;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return this.texture;
    }
}
