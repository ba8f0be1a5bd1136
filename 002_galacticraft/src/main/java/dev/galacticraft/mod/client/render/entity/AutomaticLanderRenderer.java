/*
 * Draws the automatic lander with one of three loaded models, picked by its kind, and can add a
 * spinning flame shell and a parachute canopy on top. The body and flames share one pushed pose
 * carrying the yaw turn and the body scale. The canopy gets its own pose after that one is popped,
 * so the body's scale and turn do not reach it. The base renderer runs last, after everything the
 * lander draws itself.
 */
package dev.galacticraft.mod.client.render.entity;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.GCModel;
import dev.galacticraft.mod.client.model.GCModelLoader;
import dev.galacticraft.mod.client.model.GCModelState;
import dev.galacticraft.mod.client.model.GCRenderTypes;
import dev.galacticraft.mod.client.render.entity.model.ParachestModel;
import dev.galacticraft.mod.content.entity.vehicle.AutomaticLanderEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public final class AutomaticLanderRenderer extends class_897<AutomaticLanderEntity> {
    private static final class_2960 BALLOONS = Constant.id("models/misc/landing_balloon.json");
    private static final class_2960 POD = Constant.id("models/misc/pod.json");
    private static final class_2960 VENUS = Constant.id("models/misc/pod_flame.json");
    private static final class_2960 CHUTE = Constant.id("textures/model/parachute/white.png");
    private static final GCModelState BODY = new GCModelState("PodBody");
    private static final GCModelState FLAME = new GCModelState("Flame_Sphere");
    private final ParachestModel canopy = new ParachestModel(ParachestModel.createParachuteLayer().method_32109());

    public AutomaticLanderRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 1.2f;
    }

    @Override
    public void method_3936(AutomaticLanderEntity entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
        boolean balloons = entity.kind() == AutomaticLanderEntity.Kind.BALLOONS;
        // Nested choice: the balloons kind loads the balloon model, the Venus pod kind loads the
        // flame-pod model, and every other kind falls through to the plain pod.
        GCModel model = GCModelLoader.INSTANCE.getModel(balloons ? BALLOONS : entity.kind() == AutomaticLanderEntity.Kind.VENUS_POD ? VENUS : POD);
        class_4588 consumer = buffers.getBuffer(GCRenderTypes.obj(GCRenderTypes.OBJ_ATLAS));
        pose.method_22903();
        pose.method_22907(class_7833.field_40716.rotationDegrees(180F - yaw));
        if (balloons) {
            // Only the balloon model is raised before scaling, so the lift is not halved by the
            // scale that follows.
            pose.method_22904(0.0, 1.14, 0.0);
            pose.method_22905(0.5F, 0.5F, 0.5F);
        } else {
            pose.method_22905(0.65F, 0.6F, 0.65F);
        }
        // Non-balloon models are limited to the body part; the flame sphere part is drawn
        // separately below. The balloon model gets no part state.
        model.render(pose, balloons ? null : BODY, consumer, light, class_4608.field_21444);
        if (entity.hasEntryFlames()) {
            // Translucent, fullbright flame shell spinning around the pod.
            pose.method_22903();
            // The shell spins 20 degrees per tick of age, with the partial tick included. For
            // example, age 9 at partial 0.5 gives 190 degrees.
            pose.method_22907(class_7833.field_40716.rotationDegrees((entity.field_6012 + partialTick) * 20.0f));
            // The flames use a translucent buffer and a fixed light value instead of the entity's
            // light.
            model.render(pose, FLAME, buffers.getBuffer(GCRenderTypes.objTranslucent(GCRenderTypes.OBJ_ATLAS)), 15728880, class_4608.field_21444, 0xBFFFFFFF);
            pose.method_22909();
        }
        // The body pose is popped before the canopy, so the canopy does not inherit the lander's
        // yaw turn or its body scale.
        pose.method_22909();
        if (entity.hasParachute()) {
            // Canopy drawn above the lander, scaled up and centred over it.
            pose.method_22903();
            // The canopy sits lower over the balloons (1.3) than over a pod (2.0).
            pose.method_22904(0.0, balloons ? 1.3 : 2.0, 0.0);
            pose.method_22905(1.6F, 1.6F, 1.6F);
            pose.method_46416(-0.5625F, 0.0F, -0.125F);
            // The canopy parts are posed before each draw, because the same model instance is
            // shared across all landers this renderer draws.
            this.canopy.setupParachutePose();
            this.canopy.method_60879(pose, buffers.getBuffer(class_1921.method_23578(CHUTE)), light, class_4608.field_21444);
            pose.method_22909();
        }
        super.method_3936(entity, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public class_2960 method_3931(AutomaticLanderEntity entity) {
        // Entities draw from the OBJ atlas rather than from a per-entity texture.
        return GCRenderTypes.OBJ_ATLAS;
    }
}
