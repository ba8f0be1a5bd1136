/*
 * Draws the lander vehicle part by part from two OBJ models: a lit main model and a fullbright
 * emissive one. The render method first tilts the whole vehicle around a raised pivot for hurt
 * shake, yaw and pitch. It then applies the body touchdown pose to the outer pose stack, so every
 * part drawn after the feet inherits it. Each moving part (engine, glow, door, dish, whip) is
 * posed inside its own push/pop pair, using clips sampled from one LanderAnimations instance with
 * touchdown, thrust and door values read from the entity's animation state. Emissive lights and
 * the translucent door glass come last and reuse the door and whip poses, so they line up with the
 * solid parts.
 */
package dev.galacticraft.mod.client.render.entity;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.GCModel;
import dev.galacticraft.mod.client.model.GCModelLoader;
import dev.galacticraft.mod.client.model.GCModelState;
import dev.galacticraft.mod.client.model.GCRenderTypes;
import dev.galacticraft.mod.client.model.LanderAnimations;
import dev.galacticraft.mod.content.entity.vehicle.LanderEntity;
import dev.galacticraft.mod.util.BurrowerAnimations;
import dev.galacticraft.mod.util.LanderAnimationState;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public class LanderEntityRenderer extends class_897<LanderEntity> {
    /**
     * The emissive model is only drawn at full brightness; it is addressed with the same part
     * states as the main model (BODY, CABIN, WHIP).
     */
    public static final class_2960 MODEL = Constant.id("models/misc/lander.json");
    public static final class_2960 EMISSIVE_MODEL = Constant.id("models/misc/lander_emissive.json");

    /**
     * Each state names one part inside the OBJ models, and render draws only that part.
     */
    public static final GCModelState BODY = new GCModelState("Body");
    public static final GCModelState CABIN = new GCModelState("Cabin");
    public static final GCModelState FEET = new GCModelState("Feet");
    public static final GCModelState ENGINE = new GCModelState("Engine");
    public static final GCModelState GLOW = new GCModelState("Glow");
    public static final GCModelState DOOR = new GCModelState("Door");
    public static final GCModelState DOOR_GLASS = new GCModelState("DoorGlass");
    public static final GCModelState DISH = new GCModelState("Dish");
    public static final GCModelState WHIP = new GCModelState("Whip");

    // Height of the point the hurt shake, yaw and pitch rotate around.
    private static final float PIVOT_Y = 1.5F;

    /**
     * Built once per renderer from the client's resources, then shared by every lander drawn
     * through it.
     */
    private final LanderAnimations animations;

    public LanderEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        // Shadow radius of 2 blocks.
        this.field_4673 = 2.0F;
        this.animations = new LanderAnimations(class_310.method_1551().method_1478());
    }

    @Override
    public void method_3936(LanderEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int light) {
        poseStack.method_22903();
        {
            float pitch = entity.method_5695(partialTick);
            // Both counters are reduced by the partial tick so the shake decays smoothly between
            // ticks; damage is clamped at zero so the shake cannot flip direction at its tail.
            float hurtTime = entity.getHurtTime() - partialTick;
            float damage = entity.getDamage() - partialTick;
            if (damage < 0.0F) {
                damage = 0.0F;
            }

            // Translating up, rotating, then translating back makes the shake, yaw and pitch turn
            // about a point 1.5 blocks above the feet; without the two translations the vehicle
            // would swing around its base.
            poseStack.method_46416(0.0F, PIVOT_Y, 0.0F);
            if (hurtTime > 0.0F) {
                // Example: hurtTime 4.5 and damage 9.5 give sin(4.5) * 0.2 * 4.5 * 9.5 / 25, about
                // -0.33 degrees of roll.
                poseStack.method_22907(class_7833.field_40713.rotationDegrees(class_3532.method_15374(hurtTime) * 0.2F * hurtTime * damage / 25.0F));
            }

            poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entityYaw));
            poseStack.method_22907(class_7833.field_40717.rotationDegrees(pitch));
            poseStack.method_46416(0.0F, -PIVOT_Y, 0.0F);
        }

        // Extra quarter turn about the vertical axis, applied to everything drawn below.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(90.0f));

        GCModel model = GCModelLoader.INSTANCE.getModel(MODEL);
        class_4588 consumer = multiBufferSource.getBuffer(GCRenderTypes.obj(GCRenderTypes.OBJ_ATLAS));

        LanderAnimationState motion = entity.getAnimationState();
        // Age in seconds for looping clips; tick 40 at partial 0.5 gives 2.025 s.
        double seconds = ((double) entity.field_6012 + partialTick) / 20.0D;
        float touchdown = motion.touchdownTime(partialTick);
        float thrust = motion.thrust(partialTick);

        // Feet are drawn before the body touchdown pose is applied, so they stay planted while the
        // rest compresses.
        model.render(poseStack, FEET, consumer, light, class_4608.field_21444);
        // No push here: this transform stays on the stack for every later part, including the
        // emissive and glass passes.
        LanderAnimations.apply(poseStack, 0, 0, 0, animations.sample("touchdown", "Body", touchdown), 1.0F);
        model.render(poseStack, BODY, consumer, light, class_4608.field_21444);

        {
            poseStack.method_22903();
            // The gimbal sway is weighted by thrust, so it scales with engine output.
            LanderAnimations.apply(poseStack, 0, 16, 0, animations.sample("gimbal", "Engine", seconds), thrust);
            LanderAnimations.apply(poseStack, 0, 16, 0, animations.sample("touchdown", "Engine", touchdown), 1.0F);
            model.render(poseStack, ENGINE, consumer, light, class_4608.field_21444);

            // The flame is fullbright and untinted while the engine burns.
            boolean burning = thrust > 0.0F;
            if (burning) {
                LanderAnimations.apply(poseStack, 0, 7.9F, 0, animations.sample("glow", "Glow", seconds), 1.0F);
            }
            // Unlit, the glow part is drawn at world light with a dark tint and without its glow
            // animation.
            model.render(poseStack, GLOW, consumer, burning ? 15728880 : light, class_4608.field_21444, burning ? -1 : 0xFF30343C);
            // Pops the engine transforms so the cabin and later parts are not gimballed.
            poseStack.method_22909();
        }

        // Sampled once and reused by the solid and emissive/translucent passes, so the door glass
        // and whip light follow the same motion.
        BurrowerAnimations.Pose doorPose = animations.sample("door", "Door", motion.door(partialTick));
        BurrowerAnimations.Pose whipPose = animations.sample("touchdown", "Whip", touchdown);

        model.render(poseStack, CABIN, consumer, light, class_4608.field_21444);

        poseStack.method_22903();
        LanderAnimations.apply(poseStack, 6.0F, 29.0F, -16.5F, doorPose, 1.0F);
        model.render(poseStack, DOOR, consumer, light, class_4608.field_21444);
        poseStack.method_22909();

        {
            poseStack.method_22903();
            // The entity id mod 8 adds up to 7 seconds of offset, so neighbouring landers' dishes
            // are out of step; for example, id 13 adds 5 s.
            LanderAnimations.apply(poseStack, 8, 57.5F, 15, animations.sample("antenna", "Dish", seconds + entity.method_5628() % 8), 1.0F);
            LanderAnimations.apply(poseStack, 8, 57.5F, 15, animations.sample("touchdown", "Dish", touchdown), 1.0F);
            model.render(poseStack, DISH, consumer, light, class_4608.field_21444);
            poseStack.method_22909();
        }

        poseStack.method_22903();
        LanderAnimations.apply(poseStack, -9.0F, 49.0F, 15.0F, whipPose, 1.0F);
        model.render(poseStack, WHIP, consumer, light, class_4608.field_21444);
        poseStack.method_22909();

        GCModel lights = GCModelLoader.INSTANCE.getModel(EMISSIVE_MODEL);
        // One emissive buffer at full light serves all light parts.
        class_4588 glow = multiBufferSource.getBuffer(class_1921.method_23026(GCRenderTypes.OBJ_ATLAS));
        lights.render(poseStack, BODY, glow, 15728880, class_4608.field_21444);
        lights.render(poseStack, CABIN, glow, 15728880, class_4608.field_21444);

        // The whip light is on for 4 of every 30 ticks, phased by entity id; for example, id 7 at
        // tick 25 gives 32 % 30 = 2, which is lit.
        if ((entity.field_6012 + entity.method_5628()) % 30 < 4) {
            poseStack.method_22903();
            LanderAnimations.apply(poseStack, -9.0F, 49.0F, 15.0F, whipPose, 1.0F);
            lights.render(poseStack, WHIP, glow, 15728880, class_4608.field_21444);
            poseStack.method_22909();
        }

        poseStack.method_22903();
        LanderAnimations.apply(poseStack, 6.0F, 29.0F, -16.5F, doorPose, 1.0F);
        // Glass goes last into the translucent buffer with a white tint, under the same door
        // transform as the solid door.
        model.render(poseStack, DOOR_GLASS, multiBufferSource.getBuffer(GCRenderTypes.objTranslucent(GCRenderTypes.OBJ_ATLAS)), light, class_4608.field_21444, 0xFFFFFFFF);
        poseStack.method_22909();

        // Matches the push at the start of the method, restoring the caller's stack.
        poseStack.method_22909();
    }

    @Override
    public class_2960 method_3931(LanderEntity entity) {
        // Every part samples the shared OBJ atlas, so it serves as the texture.
        return GCRenderTypes.OBJ_ATLAS;
    }
}
