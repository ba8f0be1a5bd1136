package dev.galacticraft.mod.client.render.entity;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.MeteorDefenseModel;
import dev.galacticraft.mod.content.entity.mars.CuriosityRoverEntity;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5253;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class CuriosityRoverRenderer extends class_897<CuriosityRoverEntity> {
    private static final String ID = "curiosity_rover";

    /**
     * Distance the rover travels for one loop of the drive cycle.
     */
    private static final double DRIVE_LOOP_DISTANCE = 2.356194490192345;

    // Calm glows white, angry goes red.
    private static final int CALM_GLOW = 0xFFFFFFFF;
    private static final int ANGRY_GLOW = 0xFFFF4A3A;

    /** Per-rover easing state. Weak so it never outlives the rover. */
    private static final class Motion {
        /**
         * NaN until the first frame, which then takes dt as 1 tick.
         */
        double lastTime = Double.NaN;
        /** Eased steer output. */
        float steer;
        /** Eased aggro, so the alert and the eye glow do not snap. */
        float anger;
        /** Eased gaze: 1 plays the idle, 0 hands over to the look clips. */
        float gaze = 1f;
    }

    private final MeteorDefenseModel model;
    private final class_2960 texture = Constant.id("textures/entity/mars/curiosity_rover.png");
    private final class_2960 emissive = Constant.id("textures/entity/mars/curiosity_rover_emissive.png");
    private final Map<CuriosityRoverEntity, Motion> motion = new WeakHashMap<>();

    public CuriosityRoverRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.75f;
        this.model = new MeteorDefenseModel(context.method_32169(), "entity/mars", ID);
    }

    private static String clip(String name) {
        return "animation." + ID + "." + name;
    }

    private void play(String name, double seconds, float weight) {
        this.model.animate(clip(name), seconds, weight);
    }

    /**
     * Samples a clip at a position chosen by the code rather than by the clock:
     * an amount in [-1, 1] maps to a time of 0 to 2 seconds, with 0 at 1 second.
     */
    private void scrub(String name, float anim_time, float weight) {
        // Worked values: -1 samples 0 s, 0.5 samples 1.5 s, and 3 is clamped to 2 s.
        this.model.animate(clip(name), 1.0 + class_3532.method_15363(anim_time, -1f, 1f), weight);
    }

    @Override
    public void method_3936(CuriosityRoverEntity rover, float yaw, float partialTick, class_4587 poses, class_4597 buffers, int light) {
        double time = rover.field_6012 + partialTick;
        // Clock for the looping clips, offset by id so several rovers are not in lockstep.
        double seconds = (time / 20D) + (rover.method_5628() % 17) * 0.37D;
        Motion m = this.motion.computeIfAbsent(rover, key -> new Motion());
        // Clamped to 0..4 ticks, so a long pause cannot snap every eased value to its target, and
        // a clock that goes backwards cannot reverse the easing.
        float dt = Double.isNaN(m.lastTime) ? 1f : (float) class_3532.method_15350(time - m.lastTime, 0D, 4D);
        m.lastTime = time;

        // # Easing
        //
        // One ease for everything eased here. Exponential rather than linear, so
        // it settles instead of arriving, and based on elapsed ticks.
        float k = 1f - (float) Math.exp(-dt * 0.25);

        // Must come before every animate call of this frame, since the clips are layered by
        // weight.
        this.model.reset();

        boolean dying = rover.field_6213 > 0;
        if (dying) {
            // Sampled by death ticks against the clip's own length.
            play("death", ((rover.field_6213 + partialTick) / 20D) * model.length(clip("death")), 1f);
        } else {
            this.pose(rover, m, seconds, partialTick, k);
            // The elapsed time counts up from zero as field_6235 counts down.
            if (rover.field_6235 > 0) play("hurt", (rover.field_6254 - rover.field_6235 + partialTick) / 20D, 1f);
        }

        poses.method_22903();
        // Turn the body about Y for the entity's yaw.
        poses.method_22907(class_7833.field_40716.rotationDegrees(180F - class_3532.method_17821(partialTick, rover.field_6220, rover.field_6283)));

        // Red tint while hurt or dying.
        int overlay = class_4608.method_23625(0, class_4608.method_23212(rover.field_6235 > 0 || rover.field_6213 > 0));
        this.model.render(poses, buffers.getBuffer(class_1921.method_23578(this.texture)), light, overlay);

        // Fullbright glow tinted by anger, dropped after the first ticks of dying.
        if (!dying || rover.field_6213 < 10) {
            // Anger 0 gives CALM_GLOW, anger 1 gives ANGRY_GLOW, and values in between blend the
            // two.
            int glow = class_5253.class_5254.method_48780(m.anger, CALM_GLOW, ANGRY_GLOW);
            this.model.render(poses, buffers.getBuffer(class_1921.method_23026(this.emissive)), 15728880, class_4608.field_21444, glow);
        }

        poses.method_22909();
        super.method_3936(rover, yaw, partialTick, poses, buffers, light);
    }

    private void pose(CuriosityRoverEntity rover, Motion m, double seconds, float partialTick, float k) {
        // Driven by distance travelled rather than by time, so the wheels stand
        // still when the rover does.
        double travel = class_3532.method_16439(partialTick, rover.wheelTravelO, rover.wheelTravel);
        // Travel of 2 × DRIVE_LOOP_DISTANCE samples twice the clip length, so the clip has to loop
        // to stay in range.
        play("drive", (travel / DRIVE_LOOP_DISTANCE) * model.length(clip("drive")), 1f);

        // Steering follows how fast the body turns, eased.
        float yawRate = class_3532.method_15393(rover.field_6283 - rover.field_6220);
        // Eased at half rate. A turn of 6°/tick or more gives full lock; 3°/tick gives 0.5.
        m.steer = class_3532.method_16439(k * 0.5f, m.steer, class_3532.method_15363(yawRate / 6f, -1f, 1f));
        scrub("steer", m.steer, 1f);

        // # Mode
        //
        // Both layers always run, each with its own weight.
        m.anger = class_3532.method_16439(k, m.anger, rover.isAngry() ? 1f : 0f);
        // # Gaze
        //
        // Head yaw relative to the body decides whether the rover is looking at something.
        float headYaw = class_3532.method_15393(class_3532.method_17821(partialTick, rover.field_6259, rover.field_6241) - class_3532.method_17821(partialTick, rover.field_6220, rover.field_6283));
        // Counts as watching if the head is more than 4° off the body, anger is past half, or
        // there is any pitch.
        boolean watching = Math.abs(headYaw) > 4f || m.anger > 0.5f || rover.method_36455() != 0f;
        m.gaze = class_3532.method_16439(k * 0.5f, m.gaze, watching ? 0f : 1f);

        // Gaze and anger both at 1 leave the idle with no weight.
        play("idle", seconds, m.gaze * (1f - m.anger));
        // A head yaw of 75° maps to 1 (2 s). The pitch below reaches 1 at 30°.
        scrub("look_yaw", headYaw / 75f, 1f - m.gaze);
        scrub("look_pitch", class_3532.method_16439(partialTick, rover.field_6004, rover.method_36455()) / 30f, 1f - m.gaze);
        // Held at its last frame, weighted by anger.
        play("alert", model.length(clip("alert")), m.anger);

        play("drill_spin", seconds, m.anger);

        // # Actions
        //
        // Timed from the action clock.
        double action = (rover.actionElapsed() + partialTick) / 20D;
        // Other actions add nothing beyond the layers above.
        switch (rover.action()) {
            case SURVEY -> play("survey", action, 1f);
            case ATTACK -> play("attack", action, 1f);
            default -> {}
        }
    }

    @Override
    public class_2960 method_3931(CuriosityRoverEntity rover) {
        return this.texture;
    }
}
