/*
 * Draws the Cloud Diver vehicle from a part tree that createModel builds in code. Each frame,
 * render works out whether the vehicle is powered, a thrust level from how far it moved last tick,
 * and climb and turn rates. It hands these to animate, which resets the one model shared by every
 * entity this renderer draws and then poses it through CloudDiverAnimations. Render then turns the
 * matrix stack to the entity's facing and applies the body transform once. It draws named child
 * groups in several layers, with brightness and tint that follow thrust, alarm timing and docking.
 * Both render and animate find parts by the string names createModel gives them, so every name
 * must match across the three methods.
 */
package dev.galacticraft.mod.client.render.entity;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.CloudDiverAnimations;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5617;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * Renders the Cloud Diver: the hull is drawn in a solid pass and the canopy in a translucent pass,
 * lit parts get an emissive pass while the vehicle is powered, and the part groups are driven by hover,
 * lean, bank, exhaust, docking and collection parameters supplied by the entity.
 */
public final class CloudDiverRenderer extends class_897<CloudDiverEntity> {
    /**
     * Base texture, used both by the layers that draw the hull and canopy and by method_3931.
     */
    private static final class_2960 TEXTURE = Constant.id("textures/entity/cloud_diver.png");
    /**
     * Texture for every full-bright pass; the hull groups are drawn a second time with it over the
     * same geometry.
     */
    private static final class_2960 EMISSIVE = Constant.id("textures/entity/cloud_diver_emissive.png");
    /**
     * Packed light value with the maximum of 240 in both the block and sky halves. Glowing parts
     * use it in place of the world light passed to render.
     */
    private static final int FULL_BRIGHT = 0xF000F0;
    /**
     * ARGB tint with full alpha and full red, used only for the headlights while the alarm is on.
     */
    private static final int ALARM_RED = 0xFFFF4A3A;
    /**
     * Prefixes joined to suffixes such as "_pod", "_glow", "_plume" and "_hatch" to name the
     * mirrored child parts. Each loop over it runs port first, then starboard.
     */
    private static final String[] SIDES = {"port", "starboard"};
    /**
     * Root of the baked part tree. animate walks all of it to reset poses, so every part starts
     * each frame from its default transform.
     */
    private final class_630 model;
    /**
     * The "diver" child, cached once. Render applies its transform by hand and then draws its
     * groups one by one, instead of drawing the whole tree in a single call.
     */
    private final class_630 body;
    /**
     * Built from the client resource manager when the renderer is created. It supplies the apply
     * and length calls that pose parts by animation and bone name.
     */
    private final CloudDiverAnimations animations;

    /**
     * Builds the model tree once per renderer, so all Cloud Divers share these part objects. That
     * sharing is why animate must reset poses on every call.
     */
    public CloudDiverRenderer(class_5617.class_5618 context) {
        super(context);
        // Sets the base renderer's shadow radius to 1.5.
        this.field_4673 = 1.5F;
        this.model = createModel();
        // Fails at construction if createModel stops defining a root child named "diver".
        this.body = this.model.method_32086("diver");
        this.animations = new CloudDiverAnimations(class_310.method_1551().method_1478());
    }

    /**
     * Every Cloud Diver uses the same base texture, whatever its state.
     */
    @Override
    public class_2960 method_3931(CloudDiverEntity entity) {
        return TEXTURE;
    }

    @Override
    public void method_3936(CloudDiverEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Powered needs both energy and hull above zero. A vehicle with energy left but no hull
        // gets no glow, no thrust and no plume.
        boolean powered = entity.energy() > 0 && entity.hull() > 0;
        boolean alarm = entity.alarm();
        // The change from the previous tick's position to the current one gives the distance moved
        // over one tick. It uses whole ticks, not tickDelta, so thrust stays the same across the
        // frames of a single tick.
        double dx = entity.method_23317() - entity.field_6014;
        double dy = entity.method_23318() - entity.field_6036;
        double dz = entity.method_23321() - entity.field_5969;
        // Speed per tick divided by 0.3 and capped at 1. For example, moving 0.15 blocks in a tick
        // gives 0.5, and 0.45 blocks gives 1.0. When the vehicle is unpowered, thrust is 0
        // whatever its speed.
        float thrust = powered ? (float) Math.min(1.0, Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.3) : 0.0F;
        // Time is ticks plus tickDelta divided by 20, so age 40 at tickDelta 0.5 gives 2.025.
        // Climb is the raw dy of this tick. Turn is the yaw change wrapped into -180 to 180, so a
        // yaw of 5 after 355 counts as +10 and not -350.
        animate(entity, tickDelta,
                (entity.field_6012 + tickDelta) / 20.0,
                powered, thrust, (float) dy,
                class_3532.method_15393(entity.method_36454() - entity.field_5982));
        matrices.method_22903();
        // Rotates about the vertical axis by 180 minus yaw, so the model's front follows the
        // entity's facing.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - yaw));
        matrices.method_22905(-1.0F, -1.0F, 1.0F); //flip the model into entity space
        // Applies the body's pivot and any rotation that the hover, lean or bank animation put on
        // it, once, for everything drawn below. Each child group carries its own pivot of 22,
        // which cancels the body's -22 pivot when the child is drawn.
        this.body.method_22703(matrices);
        // The base buffer is fetched once and reused for all six groups, which are drawn with
        // world light and the default overlay.
        class_4588 shell = vertexConsumers.getBuffer(class_1921.method_23576(TEXTURE));
        // "canopy" is left out of this list and drawn next in its own layer. Thrusters are drawn
        // here with world light and again later with a glow.
        for (String part : new String[]{"shell", "trim", "thrusters", "interior", "lamps", "service"}) {
            this.body.method_32086(part).method_22698(matrices, shell, light, class_4608.field_21444);
        }
        // Canopy glass goes through a second layer built on the same base texture, after the solid
        // groups in this frame.
        this.body.method_32086("canopy").method_22698(matrices, vertexConsumers.getBuffer(class_1921.method_23689(TEXTURE)), light, class_4608.field_21444);
        // All glow passes depend on power alone. The docking socket pulse further down runs
        // whether the vehicle is powered or not.
        if (powered) {
            class_4588 glowing = vertexConsumers.getBuffer(class_1921.method_23026(EMISSIVE));
            // Shell, trim and interior are drawn again with the emissive texture at full light.
            // Their shape and pose are the same as in the base pass; only the texture and light
            // differ.
            for (String part : new String[]{"shell", "trim", "interior"}) {
                this.body.method_32086(part).method_22698(matrices, glowing, FULL_BRIGHT, class_4608.field_21444);
            }
            // Thruster glow brightness runs from 0.35 at rest to 1.0 at full thrust. For example,
            // thrust 0.5 gives 0.675.
            float burn = 0.35F + 0.65F * thrust;
            // The tint is a grey with burn in each of red, green and blue, so burn 0.35 gives a
            // grey of about 89 out of 255. The OR with 0xFF000000 sets alpha to full.
            this.body.method_32086("thrusters").method_22699(matrices, glowing, FULL_BRIGHT, class_4608.field_21444,
                    0xFF000000 | class_3532.method_15353(burn, burn, burn));
            //in alarm the headlights strobe red on a 3-tick cadence together with the beacons; otherwise the headlights stay lit and the beacons flash briefly every 30 ticks
            class_630 lamps = this.body.method_32086("lamps");
            // Headlights and beacons are grandchildren of the body. Drawing them straight through
            // the lamps group would skip its transform, so that transform is pushed and applied by
            // hand here and popped right after.
            matrices.method_22903();
            lamps.method_22703(matrices);
            // The age is divided by 3 with integer division, and the result is checked for parity.
            // Ages 0 to 2 are on, 3 to 5 off, 6 to 8 on, and so on.
            boolean strobe = (entity.field_6012 / 3 % 2) == 0;
            // Headlights stay on whenever the alarm is off. While the alarm is on, they show only
            // on strobe ticks and are tinted ALARM_RED in place of white.
            if (!alarm || strobe) {
                lamps.method_32086("headlights").method_22699(matrices, glowing, FULL_BRIGHT, class_4608.field_21444, alarm ? ALARM_RED : 0xFFFFFFFF);
            }
            // With the alarm on, beacons follow the same strobe as the headlights. With it off,
            // they are lit only at ages whose remainder mod 30 is below 3, such as ages 0 to 2 and
            // 30 to 32.
            if (alarm ? strobe : entity.field_6012 % 30 < 3) {
                lamps.method_32086("beacons").method_22698(matrices, glowing, FULL_BRIGHT, class_4608.field_21444);
            }
            // Pops the lamps transform, so the socket pass below starts from the body transform
            // again.
            matrices.method_22909();
        }
        //the service sockets pulse once docking is well underway
        float docking = entity.docking(tickDelta);
        // Sockets show only when docking is above 0.6. At 0.6 or below, including every undocked
        // frame, nothing is drawn for them.
        if (docking > 0.6F) {
            // Sine of time times 0.25, so one pulse lasts about 25 ticks. Brightness swings
            // between 0.1 and 1.0 around a middle of 0.55.
            float signal = 0.55F + 0.45F * class_3532.method_15374((entity.field_6012 + tickDelta) * 0.25F);
            class_630 service = this.body.method_32086("service");
            // Sockets sit under the service group, so the service transform is applied by hand
            // before they are drawn, in the same way as the lamps.
            matrices.method_22903();
            service.method_22703(matrices);
            service.method_32086("sockets").method_22699(matrices, vertexConsumers.getBuffer(class_1921.method_23026(EMISSIVE)), FULL_BRIGHT, class_4608.field_21444,
                    0xFF000000 | class_3532.method_15353(signal, signal, signal));
            matrices.method_22909();
        }
        // Closes the frame pushed before the model was drawn, so the base renderer's extras are
        // drawn without the rotation and flip.
        matrices.method_22909();
        // Runs after the pop, letting the base renderer draw its own additions, such as a name
        // tag, in entity space.
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /**
     * Writes this frame's pose into the shared model. Time feeds the looping channels (hover,
     * scanner and exhaust). Normalized 0 to 1 values feed lean, bank, pod pitch and yaw, and the
     * plume. Docking and collection progress are scaled to animation length to pick a fixed point
     * on the timeline. The last argument of each apply call is always 1, 0 or thrust, picked by
     * case.
     */
    private void animate(CloudDiverEntity entity, float tickDelta, double time, boolean powered, float thrust, float climb, float turn) {
        // Restores every part in the tree to its default transform and sets its three scale
        // factors back to 1. Without this, a pose or scale written for one Cloud Diver would carry
        // over to the next one drawn, or to the next frame.
        this.model.method_32088().forEach(part -> {
            part.method_41923();
            part.field_37940 = 1.0F;
            part.field_37939 = 1.0F;
            part.field_37938 = 1.0F;
        });
        class_630 trim = this.body.method_32086("trim");
        class_630 thrusters = this.body.method_32086("thrusters");
        // Gives 1 when powered and 0 when not. It is passed as the last argument of the scanner
        // and pod pitch and yaw calls.
        float on = powered ? 1.0F : 0.0F;
        //the hull only bobs while powered and unoccupied
        this.animations.apply(this.body, "hover", "diver", time, powered && entity.method_5685().isEmpty() ? 1.0F : 0.0F);
        // Maps a lean value from -1 to 1 onto 0 to 1: -1 gives 0, 0 gives 0.5 and 1 gives 1. Bank
        // on the next line uses the same mapping.
        this.animations.apply(this.body, "lean", "diver", (entity.lean(tickDelta) + 1.0F) / 2.0F, 1.0F);
        this.animations.apply(this.body, "bank", "diver", (entity.bank(tickDelta) + 1.0F) / 2.0F, 1.0F);
        // The scanner channel runs on time and gets the powered flag as its last argument, so the
        // same call handles both powered and unpowered frames.
        this.animations.apply(trim.method_32086("scanner"), "scanner", "scanner", time, on);
        for (String side : SIDES) {
            // Each pod gets pitch, yaw and exhaust here, and later the dock channel if docking is
            // under way. The dock call comes after these on the same pod.
            class_630 pod = thrusters.method_32086(side + "_pod");
            //climb rate pitches the pods and turn rate yaws them, each clamped to full deflection
            this.animations.apply(pod, "pitch", side + "_pod", (class_3532.method_15363(climb / 0.3F, -1.0F, 1.0F) + 1.0F) / 2.0F, on);
            // The turn rate is halved before clamping. A 1 degree turn gives 0.5, which maps to
            // 0.75, and any turn of 2 degrees or more in either direction saturates at 0 or 1.
            this.animations.apply(pod, "yaw", side + "_pod", (class_3532.method_15363(turn / 2.0F, -1.0F, 1.0F) + 1.0F) / 2.0F, on);
            // The nozzle glow runs the exhaust channel on time, with thrust as its last argument,
            // so at zero thrust it gets 0.
            this.animations.apply(pod.method_32086(side + "_glow"), "exhaust", side + "_glow", time, thrust);
            //the plume only shows while powered and occupied; the exhaust channel drives its pulse
            class_630 plume = pod.method_32086(side + "_plume");
            // Visibility is set again on every frame for each side, because resetting the pose
            // does not touch it. A plume hidden here is also skipped by the thruster draws in
            // render.
            plume.field_3665 = powered && !entity.method_5685().isEmpty();
            if (plume.field_3665) {
                // The plume channel is given 0.15 plus 0.85 times thrust as its time, not the
                // clock, so thrust picks a fixed point from 0.15 at rest to 1.0 at full thrust.
                // The exhaust call then runs second on the same part, with thrust as its last
                // argument.
                this.animations.apply(plume, "plume", side + "_plume", 0.15 + 0.85 * thrust, 1.0F);
                this.animations.apply(plume, "exhaust", side + "_plume", time, thrust);
            }
        }
        float docking = entity.docking(tickDelta);
        // Docking of exactly 0 skips the hatch and pod dock pose entirely.
        if (docking > 0.0F) {
            // The docking value is scaled by the length reported for "dock". For example, docking
            // 0.5 with a length of 2.0 gives a time of 1.0 on that timeline.
            double hold = docking * this.animations.length("dock");
            class_630 service = this.body.method_32086("service");
            for (String side : SIDES) {
                this.animations.apply(service.method_32086(side + "_hatch"), "dock", side + "_hatch", hold, 1.0F);
                // Runs after this frame's pitch, yaw and exhaust calls on each pod.
                this.animations.apply(thrusters.method_32086(side + "_pod"), "dock", side + "_pod", hold, 1.0F);
            }
        }
        float progress = entity.collectProgress(tickDelta);
        // A negative progress value means the collection pose is skipped, and the arm keeps the
        // default pose it got from the reset. A progress of 0 is still applied, at the start of
        // the timeline.
        if (progress < 0.0F) return;
        // Same scaling as docking, using the "collect" length. For example, progress 0.25 with a
        // length of 4.0 gives 1.0.
        double hold = progress * this.animations.length("collect");
        // Walks the arm, forearm, claw chain that createModel builds under trim. Each joint is
        // posed separately under its own bone name, and each rotation is applied on top of its
        // parent's.
        class_630 arm = trim.method_32086("arm");
        class_630 forearm = arm.method_32086("forearm");
        class_630 claw = forearm.method_32086("claw");
        this.animations.apply(arm, "collect", "arm", hold, 1.0F);
        this.animations.apply(forearm, "collect", "forearm", hold, 1.0F);
        this.animations.apply(claw.method_32086("jaw_upper"), "collect", "jaw_upper", hold, 1.0F);
        this.animations.apply(claw.method_32086("jaw_lower"), "collect", "jaw_lower", hold, 1.0F);
    }

    /**
     * Defines every part's cube, texture offset, pivot and rotation on a 512 by 512 texture, then
     * bakes the result. Cubes that carry a negative size argument are pulled in on every face by
     * that amount, so they sit just inside neighbours that share a plane.
     */
    private static class_630 createModel() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        // The body pivot is 22 units up the model's negative Y axis, which is 1.375 blocks at 16
        // units per block. The hover, lean and bank rotations turn about that point.
        class_5610 diver = root.method_32117("diver", class_5606.method_32108(), class_5603.method_32090(0.0F, -22.0F, 0.0F));
        // Every group under the body gets a pivot of +22, which cancels the body's -22. Group
        // cubes can therefore be written in plain model coordinates, where positive X is port and
        // negative Y is up.
        class_5610 shell = diver.method_32117("shell", class_5606.method_32108(), class_5603.method_32090(0.0F, 22.0F, 0.0F));
        shell.method_32117("crown", class_5606.method_32108().method_32101(0, 49).method_32098(-14.0F, -45.0F, -21.0F, 28.0F, 4.0F, 43.0F, new class_5605(-0.12F)), class_5603.field_27701);
        shell.method_32117("keel", class_5606.method_32108().method_32101(0, 0).method_32098(-14.0F, -7.0F, -22.0F, 28.0F, 4.0F, 44.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("port_side_lower", class_5606.method_32108().method_32101(113, 146).method_32098(18.0F, -26.0F, -22.0F, 4.0F, 15.0F, 44.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("starboard_side_lower", class_5606.method_32108().method_32101(0, 195).method_32098(-22.0F, -26.0F, -22.0F, 4.0F, 15.0F, 44.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("port_side_upper", class_5606.method_32108().method_32101(97, 206).method_32098(18.0F, -37.0F, -22.0F, 4.0F, 5.0F, 44.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("starboard_side_upper", class_5606.method_32108().method_32101(194, 206).method_32098(-22.0F, -37.0F, -22.0F, 4.0F, 5.0F, 44.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("port_side_port_fwd", class_5606.method_32108().method_32101(293, 101).method_32098(18.0F, -32.0F, -22.0F, 4.0F, 6.0F, 14.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("starboard_side_port_fwd", class_5606.method_32108().method_32101(110, 295).method_32098(-22.0F, -32.0F, -22.0F, 4.0F, 6.0F, 14.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("port_side_port_aft", class_5606.method_32108().method_32101(69, 256).method_32098(18.0F, -32.0F, -2.0F, 4.0F, 6.0F, 24.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("starboard_side_port_aft", class_5606.method_32108().method_32101(126, 256).method_32098(-22.0F, -32.0F, -2.0F, 4.0F, 6.0F, 24.0F, new class_5605(-0.04F)), class_5603.field_27701);
        // The shoulder strips are rotated 45 degrees about their centre. Half of the 12.314 width
        // along the diagonal is about 4.354 on each axis, so the port strip spans X 12.23 to 20.94
        // and Y -43.94 to -35.23. That bridges the crown, which ends at X 14 and Y -41, and the
        // upper side, which starts at X 18 and Y -37.
        shell.method_32117("port_shoulder", class_5606.method_32108().method_32101(0, 97).method_32098(-6.157F, -2.0F, -22.0F, 12.314F, 4.0F, 44.0F, new class_5605(-0.08F)), class_5603.method_32091(16.586F, -39.586F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        shell.method_32117("starboard_shoulder", class_5606.method_32108().method_32101(113, 97).method_32098(-6.157F, -2.0F, -22.0F, 12.314F, 4.0F, 44.0F, new class_5605(-0.08F)), class_5603.method_32091(-16.586F, -39.586F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        // The bilge strips are chamfers at -45 degrees near the keel, mirrored from the shoulder
        // strips at the top. Unlike the shoulders, they are not shrunk.
        shell.method_32117("port_bilge", class_5606.method_32108().method_32101(145, 0).method_32097(-6.157F, -2.0F, -22.0F, 12.314F, 4.0F, 44.0F), class_5603.method_32091(16.586F, -8.414F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        shell.method_32117("starboard_bilge", class_5606.method_32108().method_32101(0, 146).method_32097(-6.157F, -2.0F, -22.0F, 12.314F, 4.0F, 44.0F), class_5603.method_32091(-16.586F, -8.414F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        // The rear cap is 3 deep at Z 22 to 25, which is why the hatch and cargo locker are placed
        // from Z 25 outward.
        shell.method_32117("rear_cap_center", class_5606.method_32108().method_32101(210, 146).method_32098(-14.0F, -45.0F, 22.0F, 28.0F, 42.0F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("port_rear_cap_side", class_5606.method_32108().method_32101(147, 295).method_32098(14.0F, -37.0F, 22.0F, 8.0F, 26.0F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("starboard_rear_cap_side", class_5606.method_32108().method_32101(170, 306).method_32098(-22.0F, -37.0F, 22.0F, 8.0F, 26.0F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        // These corner squares are 11.314 on a side, turned 45 degrees about the rear cap's
        // corners, to fill the gaps between the centre panel and the side panels.
        shell.method_32117("port_rear_cap_upper_corner", class_5606.method_32108().method_32101(328, 151).method_32097(-5.657F, -5.657F, 22.0F, 11.314F, 11.314F, 3.0F), class_5603.method_32091(14.0F, -37.0F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        shell.method_32117("starboard_rear_cap_upper_corner", class_5606.method_32108().method_32101(330, 101).method_32097(-5.657F, -5.657F, 22.0F, 11.314F, 11.314F, 3.0F), class_5603.method_32091(-14.0F, -37.0F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        shell.method_32117("port_rear_cap_lower_corner", class_5606.method_32108().method_32101(193, 325).method_32097(-5.657F, -5.657F, 22.0F, 11.314F, 11.314F, 3.0F), class_5603.method_32091(14.0F, -11.0F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        shell.method_32117("starboard_rear_cap_lower_corner", class_5606.method_32108().method_32101(71, 327).method_32097(-5.657F, -5.657F, 22.0F, 11.314F, 11.314F, 3.0F), class_5603.method_32091(-14.0F, -11.0F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        shell.method_32117("hatch", class_5606.method_32108().method_32101(71, 309).method_32097(-7.0F, -32.0F, 25.0F, 14.0F, 16.0F, 1.0F), class_5603.field_27701);
        shell.method_32117("cargo_locker", class_5606.method_32108().method_32101(293, 88).method_32097(-11.0F, -12.0F, 25.0F, 22.0F, 8.0F, 4.0F), class_5603.field_27701);
        // The chin reaches forward to Z -30, ahead of the hull's front face at -22. The bow skids,
        // headlight bezels and headlights are placed against that depth.
        shell.method_32117("chin_core", class_5606.method_32108().method_32101(143, 49).method_32098(-18.0F, -21.0F, -30.0F, 36.0F, 10.0F, 16.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("chin_belly", class_5606.method_32108().method_32101(291, 200).method_32098(-10.0F, -11.0F, -30.0F, 20.0F, 8.0F, 8.0F, new class_5605(-0.04F)), class_5603.field_27701);
        shell.method_32117("port_chin_bilge", class_5606.method_32108().method_32101(301, 245).method_32097(-6.157F, -2.5F, -30.0F, 12.314F, 5.0F, 8.0F), class_5603.method_32091(12.232F, -8.768F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        shell.method_32117("starboard_chin_bilge", class_5606.method_32108().method_32101(301, 259).method_32097(-6.157F, -2.5F, -30.0F, 12.314F, 5.0F, 8.0F), class_5603.method_32091(-12.232F, -8.768F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        // Tilted 0.418879 radians, which is 24 degrees, about a pivot at Z -26.5, so the slab
        // slopes between the chin top and the viewport sill.
        shell.method_32117("chin_glacis", class_5606.method_32108().method_32101(143, 76).method_32097(-18.0F, -1.0F, -4.9F, 36.0F, 2.0F, 9.8F), class_5603.method_32091(0.0F, -19.5F, -26.5F, 0.418879F, 0.0F, 0.0F));
        // The head, sill and two jambs frame an opening from X -15 to 15 and Y -39 to -22. The
        // canopy viewport glass is sized to fill exactly that opening.
        shell.method_32117("viewport_head", class_5606.method_32108().method_32101(210, 192).method_32097(-18.0F, -41.0F, -15.0F, 36.0F, 2.0F, 4.0F), class_5603.field_27701);
        shell.method_32117("viewport_sill", class_5606.method_32108().method_32101(143, 89).method_32097(-18.0F, -22.0F, -15.0F, 36.0F, 3.0F, 4.0F), class_5603.field_27701);
        shell.method_32117("port_viewport_jamb", class_5606.method_32108().method_32101(79, 342).method_32097(15.0F, -39.0F, -15.0F, 3.0F, 17.0F, 4.0F), class_5603.field_27701);
        shell.method_32117("starboard_viewport_jamb", class_5606.method_32108().method_32101(13, 347).method_32097(-18.0F, -39.0F, -15.0F, 3.0F, 17.0F, 4.0F), class_5603.field_27701);
        // Trim holds the non-animated rings, bezels and fins, plus two nodes that animate poses:
        // "scanner" and "arm".
        class_5610 trim = diver.method_32117("trim", class_5606.method_32108(), class_5603.method_32090(0.0F, 22.0F, 0.0F));
        trim.method_32117("bow_ring_top", class_5606.method_32108().method_32101(273, 174).method_32098(-14.6F, -46.5F, -25.5F, 29.2F, 3.5F, 4.5F, new class_5605(-0.12F)), class_5603.field_27701);
        trim.method_32117("bow_ring_bottom", class_5606.method_32108().method_32101(238, 283).method_32098(-14.6F, -5.0F, -25.5F, 29.2F, 3.5F, 4.5F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("port_bow_ring_side", class_5606.method_32108().method_32101(33, 307).method_32098(20.0F, -37.6F, -25.5F, 3.5F, 27.2F, 4.5F, new class_5605(-0.08F)), class_5603.field_27701);
        trim.method_32117("starboard_bow_ring_side", class_5606.method_32108().method_32101(52, 309).method_32098(-23.5F, -37.6F, -25.5F, 3.5F, 27.2F, 4.5F, new class_5605(-0.08F)), class_5603.field_27701);
        // The bow ring corner pieces repeat the hull shoulder chamfer at a slightly larger offset,
        // so the ring sits proud of the hull it wraps around.
        trim.method_32117("port_bow_ring_shoulder", class_5606.method_32108().method_32101(320, 300).method_32098(-6.694F, -1.75F, -25.5F, 13.387F, 3.5F, 4.5F, new class_5605(-0.04F)), class_5603.method_32091(17.813F, -40.813F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("starboard_bow_ring_shoulder", class_5606.method_32108().method_32101(321, 27).method_32098(-6.693F, -1.75F, -25.5F, 13.387F, 3.5F, 4.5F, new class_5605(-0.04F)), class_5603.method_32091(-17.813F, -40.813F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("port_bow_ring_bilge", class_5606.method_32108().method_32101(321, 37).method_32097(-6.694F, -1.75F, -25.5F, 13.387F, 3.5F, 4.5F), class_5603.method_32091(17.813F, -7.187F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("starboard_bow_ring_bilge", class_5606.method_32108().method_32101(324, 310).method_32097(-6.693F, -1.75F, -25.5F, 13.387F, 3.5F, 4.5F), class_5603.method_32091(-17.813F, -7.187F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("mid_ring_top", class_5606.method_32108().method_32101(291, 217).method_32098(-14.6F, -46.5F, 0.0F, 29.2F, 2.5F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("mid_ring_bottom", class_5606.method_32108().method_32101(291, 224).method_32098(-14.6F, -4.0F, 0.0F, 29.2F, 2.5F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("port_mid_ring_side", class_5606.method_32108().method_32101(249, 331).method_32098(21.0F, -37.6F, 0.0F, 2.5F, 27.2F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("starboard_mid_ring_side", class_5606.method_32108().method_32101(293, 333).method_32098(-23.5F, -37.6F, 0.0F, 2.5F, 27.2F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("port_mid_ring_shoulder", class_5606.method_32108().method_32101(332, 132).method_32097(-6.693F, -1.25F, 0.0F, 13.386F, 2.5F, 3.0F), class_5603.method_32091(18.166F, -41.166F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("starboard_mid_ring_shoulder", class_5606.method_32108().method_32101(332, 139).method_32097(-6.693F, -1.25F, 0.0F, 13.386F, 2.5F, 3.0F), class_5603.method_32091(-18.166F, -41.166F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("port_mid_ring_bilge", class_5606.method_32108().method_32101(13, 340).method_32097(-6.693F, -1.25F, 0.0F, 13.386F, 2.5F, 3.0F), class_5603.method_32091(18.166F, -6.834F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("starboard_mid_ring_bilge", class_5606.method_32108().method_32101(185, 340).method_32097(-6.693F, -1.25F, 0.0F, 13.386F, 2.5F, 3.0F), class_5603.method_32091(-18.166F, -6.834F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("aft_ring_top", class_5606.method_32108().method_32101(291, 231).method_32098(-14.6F, -46.5F, 11.0F, 29.2F, 2.5F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("aft_ring_bottom", class_5606.method_32108().method_32101(291, 238).method_32098(-14.6F, -4.0F, 11.0F, 29.2F, 2.5F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("port_aft_ring_side", class_5606.method_32108().method_32101(306, 333).method_32098(21.0F, -37.6F, 11.0F, 2.5F, 27.2F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("starboard_aft_ring_side", class_5606.method_32108().method_32101(0, 336).method_32098(-23.5F, -37.6F, 11.0F, 2.5F, 27.2F, 3.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("port_aft_ring_shoulder", class_5606.method_32108().method_32101(340, 273).method_32097(-6.693F, -1.25F, 11.0F, 13.386F, 2.5F, 3.0F), class_5603.method_32091(18.166F, -41.166F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("starboard_aft_ring_shoulder", class_5606.method_32108().method_32101(340, 280).method_32097(-6.693F, -1.25F, 11.0F, 13.386F, 2.5F, 3.0F), class_5603.method_32091(-18.166F, -41.166F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("port_aft_ring_bilge", class_5606.method_32108().method_32101(46, 342).method_32097(-6.693F, -1.25F, 11.0F, 13.386F, 2.5F, 3.0F), class_5603.method_32091(18.166F, -6.834F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("starboard_aft_ring_bilge", class_5606.method_32108().method_32101(342, 174).method_32097(-6.693F, -1.25F, 11.0F, 13.386F, 2.5F, 3.0F), class_5603.method_32091(-18.166F, -6.834F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("stern_ring_top", class_5606.method_32108().method_32101(110, 287).method_32098(-14.6F, -46.5F, 21.5F, 29.2F, 3.0F, 4.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("stern_ring_bottom", class_5606.method_32108().method_32101(291, 192).method_32098(-14.6F, -4.5F, 21.5F, 29.2F, 3.0F, 4.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("port_stern_ring_side", class_5606.method_32108().method_32101(263, 317).method_32098(20.5F, -37.6F, 21.5F, 3.0F, 27.2F, 4.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("starboard_stern_ring_side", class_5606.method_32108().method_32101(278, 317).method_32098(-23.5F, -37.6F, 21.5F, 3.0F, 27.2F, 4.0F, new class_5605(-0.04F)), class_5603.field_27701);
        trim.method_32117("port_stern_ring_shoulder", class_5606.method_32108().method_32101(328, 166).method_32097(-6.693F, -1.5F, 21.5F, 13.387F, 3.0F, 4.0F), class_5603.method_32091(17.989F, -40.989F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("starboard_stern_ring_shoulder", class_5606.method_32108().method_32101(330, 116).method_32097(-6.694F, -1.5F, 21.5F, 13.387F, 3.0F, 4.0F), class_5603.method_32091(-17.989F, -40.989F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("port_stern_ring_bilge", class_5606.method_32108().method_32101(324, 331).method_32097(-6.693F, -1.5F, 21.5F, 13.387F, 3.0F, 4.0F), class_5603.method_32091(17.989F, -7.011F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("starboard_stern_ring_bilge", class_5606.method_32108().method_32101(332, 124).method_32097(-6.694F, -1.5F, 21.5F, 13.387F, 3.0F, 4.0F), class_5603.method_32091(-17.989F, -7.011F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("visor_brow", class_5606.method_32108().method_32101(273, 184).method_32098(-14.6F, -44.0F, -25.5F, 29.2F, 2.0F, 4.5F, new class_5605(-0.08F)), class_5603.field_27701);
        trim.method_32117("viewport_bezel_top", class_5606.method_32108().method_32101(210, 199).method_32097(-17.0F, -41.0F, -16.0F, 34.0F, 2.0F, 1.0F), class_5603.field_27701);
        trim.method_32117("viewport_bezel_bottom", class_5606.method_32108().method_32101(236, 84).method_32097(-17.0F, -22.0F, -16.0F, 34.0F, 2.0F, 1.0F), class_5603.field_27701);
        trim.method_32117("port_viewport_bezel_side", class_5606.method_32108().method_32101(68, 349).method_32097(15.0F, -39.0F, -16.0F, 2.0F, 17.0F, 1.0F), class_5603.field_27701);
        trim.method_32117("starboard_viewport_bezel_side", class_5606.method_32108().method_32101(281, 349).method_32097(-17.0F, -39.0F, -16.0F, 2.0F, 17.0F, 1.0F), class_5603.field_27701);
        // The porthole bezels trace the gap in the side panels between Z -8 and -2 and between Y
        // -32 and -26. The canopy porthole glass sits inside that gap.
        trim.method_32117("port_porthole_bezel_top", class_5606.method_32108().method_32101(348, 200).method_32097(21.6F, -33.5F, -9.5F, 1.2F, 1.5F, 9.0F), class_5603.field_27701);
        trim.method_32117("starboard_porthole_bezel_top", class_5606.method_32108().method_32101(206, 348).method_32097(-22.8F, -33.5F, -9.5F, 1.2F, 1.5F, 9.0F), class_5603.field_27701);
        trim.method_32117("port_porthole_bezel_bottom", class_5606.method_32108().method_32101(227, 348).method_32097(21.6F, -26.0F, -9.5F, 1.2F, 1.5F, 9.0F), class_5603.field_27701);
        trim.method_32117("starboard_porthole_bezel_bottom", class_5606.method_32108().method_32101(28, 349).method_32097(-22.8F, -26.0F, -9.5F, 1.2F, 1.5F, 9.0F), class_5603.field_27701);
        trim.method_32117("port_porthole_bezel_fwd", class_5606.method_32108().method_32101(137, 316).method_32097(21.6F, -32.0F, -9.5F, 1.2F, 6.0F, 1.5F), class_5603.field_27701);
        trim.method_32117("starboard_porthole_bezel_fwd", class_5606.method_32108().method_32101(162, 325).method_32097(-22.8F, -32.0F, -9.5F, 1.2F, 6.0F, 1.5F), class_5603.field_27701);
        trim.method_32117("port_porthole_bezel_aft", class_5606.method_32108().method_32101(178, 356).method_32097(21.6F, -32.0F, -2.0F, 1.2F, 6.0F, 1.5F), class_5603.field_27701);
        trim.method_32117("starboard_porthole_bezel_aft", class_5606.method_32108().method_32101(358, 188).method_32097(-22.8F, -32.0F, -2.0F, 1.2F, 6.0F, 1.5F), class_5603.field_27701);
        trim.method_32117("hatch_rim_top", class_5606.method_32108().method_32101(320, 290).method_32097(-9.0F, -34.0F, 25.0F, 18.0F, 2.0F, 2.0F), class_5603.field_27701);
        trim.method_32117("hatch_rim_bottom", class_5606.method_32108().method_32101(320, 295).method_32097(-9.0F, -16.0F, 25.0F, 18.0F, 2.0F, 2.0F), class_5603.field_27701);
        trim.method_32117("port_hatch_rim_side", class_5606.method_32108().method_32101(150, 345).method_32097(7.0F, -32.0F, 25.0F, 2.0F, 16.0F, 2.0F), class_5603.field_27701);
        trim.method_32117("starboard_hatch_rim_side", class_5606.method_32108().method_32101(115, 348).method_32097(-9.0F, -32.0F, 25.0F, 2.0F, 16.0F, 2.0F), class_5603.field_27701);
        trim.method_32117("hatch_wheel", class_5606.method_32108().method_32101(358, 27).method_32097(-3.0F, -26.5F, 26.0F, 6.0F, 5.0F, 1.0F), class_5603.field_27701);
        trim.method_32117("cargo_latch", class_5606.method_32108().method_32101(13, 336).method_32097(-3.0F, -9.0F, 29.0F, 6.0F, 2.0F, 1.0F), class_5603.field_27701);
        trim.method_32117("port_chin_skid", class_5606.method_32108().method_32101(315, 46).method_32097(6.0F, -3.0F, -28.0F, 7.0F, 3.0F, 10.0F), class_5603.field_27701);
        trim.method_32117("starboard_chin_skid", class_5606.method_32108().method_32101(315, 60).method_32097(-13.0F, -3.0F, -28.0F, 7.0F, 3.0F, 10.0F), class_5603.field_27701);
        trim.method_32117("port_pod_pylon", class_5606.method_32108().method_32101(238, 293).method_32097(21.5F, -18.0F, -1.0F, 2.5F, 6.0F, 17.0F), class_5603.field_27701);
        trim.method_32117("starboard_pod_pylon", class_5606.method_32108().method_32101(279, 293).method_32097(-24.0F, -18.0F, -1.0F, 2.5F, 6.0F, 17.0F), class_5603.field_27701);
        // The fin roots, tips, grounding rods and beacons on each side share pivot and 45 degree
        // rotation, so they line up along one slanted plane.
        trim.method_32117("port_upper_fin_root", class_5606.method_32108().method_32101(273, 151).method_32098(-1.0F, -0.75F, 8.0F, 7.0F, 1.5F, 20.0F, new class_5605(-0.04F)), class_5603.method_32091(18.0F, -41.0F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("starboard_upper_fin_root", class_5606.method_32108().method_32101(183, 283).method_32098(-6.0F, -0.75F, 8.0F, 7.0F, 1.5F, 20.0F, new class_5605(-0.04F)), class_5603.method_32091(-18.0F, -41.0F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("port_upper_fin_tip", class_5606.method_32108().method_32101(102, 316).method_32097(6.0F, -0.75F, 16.0F, 4.5F, 1.5F, 12.0F), class_5603.method_32091(18.0F, -41.0F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("starboard_upper_fin_tip", class_5606.method_32108().method_32101(317, 0).method_32097(-10.5F, -0.75F, 16.0F, 4.5F, 1.5F, 12.0F), class_5603.method_32091(-18.0F, -41.0F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("port_grounding_rod", class_5606.method_32108().method_32101(0, 307).method_32097(10.5F, -0.5F, 16.0F, 1.0F, 1.0F, 15.0F), class_5603.method_32091(18.0F, -41.0F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("starboard_grounding_rod", class_5606.method_32108().method_32101(307, 273).method_32097(-11.5F, -0.5F, 16.0F, 1.0F, 1.0F, 15.0F), class_5603.method_32091(-18.0F, -41.0F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("port_lower_fin", class_5606.method_32108().method_32101(0, 285).method_32098(-1.0F, -0.75F, 8.0F, 8.0F, 1.5F, 19.0F, new class_5605(-0.04F)), class_5603.method_32091(18.0F, -7.0F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        trim.method_32117("starboard_lower_fin", class_5606.method_32108().method_32101(55, 287).method_32098(-7.0F, -0.75F, 8.0F, 8.0F, 1.5F, 19.0F, new class_5605(-0.04F)), class_5603.method_32091(-18.0F, -7.0F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        trim.method_32117("port_landing_pad", class_5606.method_32108().method_32101(315, 74).method_32097(20.0F, -1.5F, 17.0F, 6.0F, 1.5F, 11.0F), class_5603.field_27701);
        trim.method_32117("starboard_landing_pad", class_5606.method_32108().method_32101(228, 317).method_32097(-26.0F, -1.5F, 17.0F, 6.0F, 1.5F, 11.0F), class_5603.field_27701);
        trim.method_32117("scanner_mast", class_5606.method_32108().method_32101(357, 300).method_32097(-1.5F, -48.0F, -13.0F, 3.0F, 3.0F, 4.0F), class_5603.field_27701);
        // The spine spikes lean back by -0.4363323 radians, which is -25 degrees. Each name ends
        // in the Z value of its pivot.
        trim.method_32117("dorsal_spine_5", class_5606.method_32108().method_32101(267, 124).method_32097(-0.5F, -5.0F, -0.5F, 1.0F, 5.0F, 1.0F), class_5603.method_32091(0.0F, -45.0F, 5.0F, -0.4363323F, 0.0F, 0.0F));
        trim.method_32117("dorsal_spine_8", class_5606.method_32108().method_32101(267, 131).method_32097(-0.5F, -5.0F, -0.5F, 1.0F, 5.0F, 1.0F), class_5603.method_32091(0.0F, -45.0F, 8.0F, -0.4363323F, 0.0F, 0.0F));
        trim.method_32117("dorsal_spine_17", class_5606.method_32108().method_32101(267, 138).method_32097(-0.5F, -5.0F, -0.5F, 1.0F, 5.0F, 1.0F), class_5603.method_32091(0.0F, -45.0F, 17.0F, -0.4363323F, 0.0F, 0.0F));
        trim.method_32117("dorsal_spine_20", class_5606.method_32108().method_32101(177, 287).method_32097(-0.5F, -5.0F, -0.5F, 1.0F, 5.0F, 1.0F), class_5603.method_32091(0.0F, -45.0F, 20.0F, -0.4363323F, 0.0F, 0.0F));
        trim.method_32117("dorsal_spine_base", class_5606.method_32108().method_32101(226, 124).method_32097(-1.5F, -46.0F, 4.0F, 3.0F, 1.0F, 17.0F), class_5603.field_27701);
        trim.method_32117("sample_basket", class_5606.method_32108().method_32101(193, 306).method_32097(-26.0F, -10.0F, -26.0F, 4.5F, 6.0F, 12.0F), class_5603.field_27701);
        trim.method_32117("port_headlight_bezel", class_5606.method_32108().method_32101(356, 217).method_32097(8.0F, -18.0F, -31.0F, 7.0F, 6.0F, 1.0F), class_5603.field_27701);
        trim.method_32117("starboard_headlight_bezel", class_5606.method_32108().method_32101(356, 225).method_32097(-15.0F, -18.0F, -31.0F, 7.0F, 6.0F, 1.0F), class_5603.field_27701);
        trim.method_32117("port_floodlight_housing", class_5606.method_32108().method_32101(342, 353).method_32097(10.0F, -49.0F, -25.0F, 5.0F, 2.5F, 4.0F), class_5603.field_27701);
        trim.method_32117("starboard_floodlight_housing", class_5606.method_32108().method_32101(354, 10).method_32097(-15.0F, -49.0F, -25.0F, 5.0F, 2.5F, 4.0F), class_5603.field_27701);
        // Scanner node pivot. Its three child parts share one offset and tilt, so the whole dish
        // assembly turns about this point when the scanner channel poses it.
        class_5610 scanner = trim.method_32117("scanner", class_5606.method_32108(), class_5603.method_32090(0.0F, -45.0F, -11.0F));
        scanner.method_32117("scanner_dish", class_5606.method_32108().method_32101(317, 15).method_32097(-4.5F, -0.75F, -4.5F, 9.0F, 1.5F, 9.0F), class_5603.method_32091(0.0F, -3.4F, 0.0F, -0.4363323F, 0.0F, 0.0F));
        scanner.method_32117("scanner_horn", class_5606.method_32108().method_32101(281, 199).method_32097(-0.5F, -1.5F, -3.5F, 1.0F, 1.0F, 2.5F), class_5603.method_32091(0.0F, -3.4F, 0.0F, -0.4363323F, 0.0F, 0.0F));
        scanner.method_32117("scanner_indicator", class_5606.method_32108().method_32101(359, 105).method_32097(-1.0F, -1.25F, -1.0F, 2.0F, 0.5F, 2.0F), class_5603.method_32091(0.0F, -3.4F, 0.0F, -0.4363323F, 0.0F, 0.0F));
        // The arm root sits on the port side at X 23.5, low and forward. Its pivot is the shoulder
        // joint that the "arm" bone rotates about.
        class_5610 arm = trim.method_32117("arm", class_5606.method_32108(), class_5603.method_32090(23.5F, -7.0F, -12.0F));
        arm.method_32117("arm_shoulder", class_5606.method_32108().method_32101(346, 88).method_32097(-2.0F, -3.0F, -3.0F, 4.0F, 6.0F, 6.0F), class_5603.field_27701);
        arm.method_32117("arm_upper", class_5606.method_32108().method_32101(293, 317).method_32098(-1.5F, -1.5F, -13.0F, 3.0F, 3.0F, 12.0F, new class_5605(-0.04F)), class_5603.field_27701);
        // The forearm pivot is 14 units forward of the shoulder, at the end of the upper arm,
        // which runs from Z -13 to -1.
        class_5610 forearm = arm.method_32117("forearm", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, -14.0F));
        forearm.method_32117("arm_elbow", class_5606.method_32108().method_32101(352, 0).method_32097(-2.0F, -2.5F, -2.0F, 4.0F, 5.0F, 4.0F), class_5603.field_27701);
        // The forearm cube is turned -25 degrees about Y and extends along negative X from the
        // elbow. That is why the claw pivot below is offset 9 units inboard.
        forearm.method_32117("arm_forearm", class_5606.method_32108().method_32101(342, 181).method_32097(-10.5F, -1.5F, -1.5F, 10.5F, 3.0F, 3.0F), class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, -0.4363323F, 0.0F));
        class_5610 claw = forearm.method_32117("claw", class_5606.method_32108(), class_5603.method_32090(-9.0F, 0.0F, -4.0F));
        claw.method_32117("arm_wrist", class_5606.method_32108().method_32101(357, 319).method_32097(-2.0F, -2.5F, -2.0F, 4.0F, 5.0F, 2.5F), class_5603.field_27701);
        // The upper and lower jaws pivot 2.5 units above and below the wrist centre. Their cubes
        // open away from each other, so each jaw hinges on its own edge.
        class_5610 jawUpper = claw.method_32117("jaw_upper", class_5606.method_32108(), class_5603.method_32090(0.0F, -2.5F, 0.0F));
        jawUpper.method_32117("arm_jaw_upper", class_5606.method_32108().method_32101(236, 76).method_32097(-1.5F, -1.5F, -2.0F, 3.0F, 1.5F, 2.0F), class_5603.field_27701);
        class_5610 jawLower = claw.method_32117("jaw_lower", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.5F, 0.0F));
        jawLower.method_32117("arm_jaw_lower", class_5606.method_32108().method_32101(358, 40).method_32097(-1.5F, 0.0F, -2.0F, 3.0F, 1.5F, 2.0F), class_5603.field_27701);
        // Thrusters hold one pod per side. Each pod node's pivot is the point that the pitch, yaw
        // and dock channels turn about.
        class_5610 thrusters = diver.method_32117("thrusters", class_5606.method_32108(), class_5603.method_32090(0.0F, 22.0F, 0.0F));
        class_5610 portPod = thrusters.method_32117("port_pod", class_5606.method_32108(), class_5603.method_32090(27.5F, -15.0F, 8.0F));
        portPod.method_32117("port_pod_intake", class_5606.method_32108().method_32101(100, 331).method_32097(-4.5F, -6.0F, -17.0F, 9.0F, 12.0F, 4.0F), class_5603.field_27701);
        portPod.method_32117("port_pod_core", class_5606.method_32108().method_32101(226, 89).method_32097(-3.5F, -4.0F, -13.0F, 7.0F, 8.0F, 26.0F), class_5603.field_27701);
        portPod.method_32117("port_pod_spine_top", class_5606.method_32108().method_32101(183, 256).method_32097(-2.5F, -5.5F, -13.0F, 5.0F, 1.5F, 24.0F), class_5603.field_27701);
        portPod.method_32117("port_pod_spine_bottom", class_5606.method_32108().method_32101(258, 0).method_32097(-2.5F, 4.0F, -13.0F, 5.0F, 1.5F, 24.0F), class_5603.field_27701);
        portPod.method_32117("port_bell_throat", class_5606.method_32108().method_32101(97, 195).method_32097(-2.5F, -3.0F, 13.0F, 5.0F, 6.0F, 2.0F), class_5603.field_27701);
        portPod.method_32117("port_bell_mid", class_5606.method_32108().method_32101(185, 347).method_32097(-3.5F, -4.0F, 15.0F, 7.0F, 8.0F, 3.0F), class_5603.field_27701);
        portPod.method_32117("port_bell_skirt", class_5606.method_32108().method_32101(342, 245).method_32097(-4.5F, -5.0F, 18.0F, 9.0F, 10.0F, 3.0F), class_5603.field_27701);
        portPod.method_32117("port_pod_feed_collar", class_5606.method_32108().method_32101(342, 339).method_32097(-4.1F, -4.8F, -3.0F, 8.2F, 9.6F, 3.0F), class_5603.field_27701);
        portPod.method_32117("port_bell_lip_top", class_5606.method_32108().method_32101(332, 146).method_32097(-4.5F, -5.5F, 21.0F, 9.0F, 1.5F, 2.0F), class_5603.field_27701);
        portPod.method_32117("port_bell_lip_bottom", class_5606.method_32108().method_32101(350, 72).method_32097(-4.5F, 4.0F, 21.0F, 9.0F, 1.5F, 2.0F), class_5603.field_27701);
        portPod.method_32117("port_bell_lip_outer", class_5606.method_32108().method_32101(291, 245).method_32097(3.0F, -4.0F, 21.0F, 1.5F, 8.0F, 2.0F), class_5603.field_27701);
        portPod.method_32117("port_bell_lip_inner", class_5606.method_32108().method_32101(228, 306).method_32097(-4.5F, -4.0F, 21.0F, 1.5F, 8.0F, 2.0F), class_5603.field_27701);
        // The glow node sits at Z 21.3, inside the nozzle lip that spans Z 21 to 23. The 0.6-thick
        // glow plate therefore lies within the bell mouth.
        class_5610 portGlow = portPod.method_32117("port_glow", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 21.3F));
        portGlow.method_32117("port_nozzle_glow", class_5606.method_32108().method_32101(357, 146).method_32097(-3.0F, -4.0F, -0.3F, 6.0F, 8.0F, 0.6F), class_5603.field_27701);
        // The plume node starts at Z 22.5, just behind the lip. Its cubes use texture offsets from
        // 384 across and reach up to 9 units further aft.
        class_5610 portPlume = portPod.method_32117("port_plume", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 22.5F));
        portPlume.method_32117("port_plume_core", class_5606.method_32108().method_32101(384, 0).method_32097(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 8.0F), class_5603.field_27701);
        portPlume.method_32117("port_plume_inner", class_5606.method_32108().method_32101(384, 12).method_32098(-2.5F, -2.5F, 0.0F, 5.0F, 5.0F, 2.5F, new class_5605(-0.04F)), class_5603.field_27701);
        portPlume.method_32117("port_plume_mid", class_5606.method_32108().method_32101(384, 22).method_32097(-2.0F, -2.0F, 2.5F, 4.0F, 4.0F, 3.0F), class_5603.field_27701);
        portPlume.method_32117("port_plume_tail", class_5606.method_32108().method_32101(384, 31).method_32097(-1.25F, -1.25F, 5.5F, 2.5F, 2.5F, 3.5F), class_5603.field_27701);
        class_5610 starboardPod = thrusters.method_32117("starboard_pod", class_5606.method_32108(), class_5603.method_32090(-27.5F, -15.0F, 8.0F));
        starboardPod.method_32117("starboard_pod_intake", class_5606.method_32108().method_32101(222, 331).method_32097(-4.5F, -6.0F, -17.0F, 9.0F, 12.0F, 4.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_pod_core", class_5606.method_32108().method_32101(248, 49).method_32097(-3.5F, -4.0F, -13.0F, 7.0F, 8.0F, 26.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_pod_spine_top", class_5606.method_32108().method_32101(242, 256).method_32097(-2.5F, -5.5F, -13.0F, 5.0F, 1.5F, 24.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_pod_spine_bottom", class_5606.method_32108().method_32101(273, 124).method_32097(-2.5F, 4.0F, -13.0F, 5.0F, 1.5F, 24.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_bell_throat", class_5606.method_32108().method_32101(356, 233).method_32097(-2.5F, -3.0F, 13.0F, 5.0F, 6.0F, 2.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_bell_mid", class_5606.method_32108().method_32101(94, 348).method_32097(-3.5F, -4.0F, 15.0F, 7.0F, 8.0F, 3.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_bell_skirt", class_5606.method_32108().method_32101(342, 259).method_32097(-4.5F, -5.0F, 18.0F, 9.0F, 10.0F, 3.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_pod_feed_collar", class_5606.method_32108().method_32101(127, 345).method_32097(-4.1F, -4.8F, -3.0F, 8.2F, 9.6F, 3.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_bell_lip_top", class_5606.method_32108().method_32101(348, 212).method_32097(-4.5F, -5.5F, 21.0F, 9.0F, 1.5F, 2.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_bell_lip_bottom", class_5606.method_32108().method_32101(350, 77).method_32097(-4.5F, 4.0F, 21.0F, 9.0F, 1.5F, 2.0F), class_5603.field_27701);
        starboardPod.method_32117("starboard_bell_lip_outer", class_5606.method_32108().method_32101(170, 295).method_32097(-4.5F, -4.0F, 21.0F, 1.5F, 8.0F, 2.0F), class_5603.field_27701);
        // On starboard the outer and inner lips swap X ranges compared with port. The outer lip
        // stays on the outboard side of the mirrored pod.
        starboardPod.method_32117("starboard_bell_lip_inner", class_5606.method_32108().method_32101(127, 331).method_32097(3.0F, -4.0F, 21.0F, 1.5F, 8.0F, 2.0F), class_5603.field_27701);
        class_5610 starboardGlow = starboardPod.method_32117("starboard_glow", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 21.3F));
        starboardGlow.method_32117("starboard_nozzle_glow", class_5606.method_32108().method_32101(357, 156).method_32097(-3.0F, -4.0F, -0.3F, 6.0F, 8.0F, 0.6F), class_5603.field_27701);
        class_5610 starboardPlume = starboardPod.method_32117("starboard_plume", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 22.5F));
        starboardPlume.method_32117("starboard_plume_core", class_5606.method_32108().method_32101(412, 0).method_32097(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 8.0F), class_5603.field_27701);
        starboardPlume.method_32117("starboard_plume_inner", class_5606.method_32108().method_32101(412, 12).method_32098(-2.5F, -2.5F, 0.0F, 5.0F, 5.0F, 2.5F, new class_5605(-0.04F)), class_5603.field_27701);
        starboardPlume.method_32117("starboard_plume_mid", class_5606.method_32108().method_32101(412, 22).method_32097(-2.0F, -2.0F, 2.5F, 4.0F, 4.0F, 3.0F), class_5603.field_27701);
        starboardPlume.method_32117("starboard_plume_tail", class_5606.method_32108().method_32101(412, 31).method_32097(-1.25F, -1.25F, 5.5F, 2.5F, 2.5F, 3.5F), class_5603.field_27701);
        // Interior is drawn in the base pass and again in the emissive pass, but animate never
        // poses it.
        class_5610 interior = diver.method_32117("interior", class_5606.method_32108(), class_5603.method_32090(0.0F, 22.0F, 0.0F));
        interior.method_32117("port_seat_pedestal", class_5606.method_32108().method_32101(49, 349).method_32097(6.0F, -13.5F, -3.0F, 4.0F, 6.5F, 5.0F), class_5603.field_27701);
        interior.method_32117("starboard_seat_pedestal", class_5606.method_32108().method_32101(262, 349).method_32097(-10.0F, -13.5F, -3.0F, 4.0F, 6.5F, 5.0F), class_5603.field_27701);
        interior.method_32117("port_seat_pan", class_5606.method_32108().method_32101(0, 324).method_32097(4.0F, -16.5F, -6.0F, 8.0F, 3.0F, 8.0F), class_5603.field_27701);
        interior.method_32117("starboard_seat_pan", class_5606.method_32108().method_32101(324, 319).method_32097(-12.0F, -16.5F, -6.0F, 8.0F, 3.0F, 8.0F), class_5603.field_27701);
        interior.method_32117("port_seat_back", class_5606.method_32108().method_32101(162, 336).method_32097(4.0F, -32.0F, 2.0F, 8.0F, 15.5F, 3.0F), class_5603.field_27701);
        interior.method_32117("starboard_seat_back", class_5606.method_32108().method_32101(319, 339).method_32097(-12.0F, -32.0F, 2.0F, 8.0F, 15.5F, 3.0F), class_5603.field_27701);
        interior.method_32117("port_seat_headrest", class_5606.method_32108().method_32101(354, 18).method_32097(5.0F, -37.0F, 2.5F, 6.0F, 5.0F, 2.5F), class_5603.field_27701);
        interior.method_32117("starboard_seat_headrest", class_5606.method_32108().method_32101(159, 356).method_32097(-11.0F, -37.0F, 2.5F, 6.0F, 5.0F, 2.5F), class_5603.field_27701);
        interior.method_32117("control_column", class_5606.method_32108().method_32101(137, 325).method_32097(-2.5F, -19.0F, -11.0F, 5.0F, 12.0F, 7.0F), class_5603.field_27701);
        interior.method_32117("aft_bulkhead_rack", class_5606.method_32108().method_32101(0, 255).method_32098(-14.0F, -30.0F, 16.0F, 28.0F, 23.0F, 6.0F, new class_5605(-0.04F)), class_5603.field_27701);
        // Lamps group children are drawn only through the lamps transform that render applies by
        // hand, never by drawing the lamps group as a whole in the glow pass.
        class_5610 lamps = diver.method_32117("lamps", class_5606.method_32108(), class_5603.method_32090(0.0F, 22.0F, 0.0F));
        class_5610 beacons = lamps.method_32117("beacons", class_5606.method_32108(), class_5603.field_27701);
        // The beacon pieces reuse the grounding rod transform, and their Z of 30.5 to 32 overlaps
        // the far end of the rod.
        beacons.method_32117("port_grounding_beacon", class_5606.method_32108().method_32101(359, 109).method_32097(10.0F, -0.75F, 30.5F, 2.0F, 1.5F, 1.5F), class_5603.method_32091(18.0F, -41.0F, 0.0F, 0.0F, 0.0F, (float) (-Math.PI / 4.0)));
        beacons.method_32117("starboard_grounding_beacon", class_5606.method_32108().method_32101(124, 359).method_32097(-12.0F, -0.75F, 30.5F, 2.0F, 1.5F, 1.5F), class_5603.method_32091(-18.0F, -41.0F, 0.0F, 0.0F, 0.0F, (float) (Math.PI / 4.0)));
        // Headlights and floodlights sit half a unit in front of their bezels and housings, so
        // they show as separate faces when they glow.
        class_5610 headlights = lamps.method_32117("headlights", class_5606.method_32108(), class_5603.field_27701);
        headlights.method_32117("port_headlight", class_5606.method_32108().method_32101(350, 82).method_32097(9.0F, -17.0F, -31.5F, 5.0F, 4.0F, 0.5F), class_5603.field_27701);
        headlights.method_32117("starboard_headlight", class_5606.method_32108().method_32101(358, 34).method_32097(-14.0F, -17.0F, -31.5F, 5.0F, 4.0F, 0.5F), class_5603.field_27701);
        headlights.method_32117("port_floodlight", class_5606.method_32108().method_32101(342, 188).method_32097(10.5F, -48.5F, -25.5F, 4.0F, 1.5F, 0.5F), class_5603.field_27701);
        headlights.method_32117("starboard_floodlight", class_5606.method_32108().method_32101(359, 101).method_32097(-14.5F, -48.5F, -25.5F, 4.0F, 1.5F, 0.5F), class_5603.field_27701);
        // Canopy holds only glass, which render draws through its own separate layer.
        class_5610 canopy = diver.method_32117("canopy", class_5606.method_32108(), class_5603.method_32090(0.0F, 22.0F, 0.0F));
        canopy.method_32117("viewport_glass", class_5606.method_32108().method_32101(258, 27).method_32097(-15.0F, -39.0F, -13.4F, 30.0F, 17.0F, 0.8F), class_5603.field_27701);
        // Each porthole pane is 6 by 6, filling the Z -8 to -2 and Y -32 to -26 gap in the side
        // panels, and sits inboard of the bezel at X 21.6.
        canopy.method_32117("port_porthole_glass", class_5606.method_32108().method_32101(350, 46).method_32097(19.4F, -32.0F, -8.0F, 1.2F, 6.0F, 6.0F), class_5603.field_27701);
        canopy.method_32117("starboard_porthole_glass", class_5606.method_32108().method_32101(350, 59).method_32097(-20.6F, -32.0F, -8.0F, 1.2F, 6.0F, 6.0F), class_5603.field_27701);
        class_5610 service = diver.method_32117("service", class_5606.method_32108(), class_5603.method_32090(0.0F, 22.0F, 0.0F));
        // The hatch pivot lies on the panel's bottom edge, since the panel spans Y -31 to -24, so
        // the dock channel turns it about that edge. Both hatch panels use the same texture
        // offset.
        class_5610 starboardHatch = service.method_32117("starboard_hatch", class_5606.method_32108(), class_5603.method_32090(-23.0F, -24.0F, 4.0F));
        starboardHatch.method_32117("starboard_hatch_panel", class_5606.method_32108().method_32101(400, 380).method_32097(-1.0F, -7.0F, 0.0F, 1.0F, 7.0F, 6.0F), class_5603.field_27701);
        class_5610 portHatch = service.method_32117("port_hatch", class_5606.method_32108(), class_5603.method_32090(23.0F, -24.0F, 4.0F));
        portHatch.method_32117("port_hatch_panel", class_5606.method_32108().method_32101(400, 380).method_32097(0.0F, -7.0F, 0.0F, 1.0F, 7.0F, 6.0F), class_5603.field_27701);
        // The sockets node has no pivot offset. Its cubes sit directly behind the hatches, at Z 5
        // to 9 and Y -30 to -25.
        class_5610 sockets = service.method_32117("sockets", class_5606.method_32108(), class_5603.field_27701);
        sockets.method_32117("starboard_socket", class_5606.method_32108().method_32101(420, 380).method_32097(-23.0F, -30.0F, 5.0F, 1.0F, 5.0F, 4.0F), class_5603.field_27701);
        sockets.method_32117("port_socket", class_5606.method_32108().method_32101(420, 380).method_32097(22.0F, -30.0F, 5.0F, 1.0F, 5.0F, 4.0F), class_5603.field_27701);
        // Bakes the tree with a 512 by 512 texture size, which matches the offsets used above, up
        // to 420.
        return class_5607.method_32110(data, 512, 512).method_32109();
    }
}
