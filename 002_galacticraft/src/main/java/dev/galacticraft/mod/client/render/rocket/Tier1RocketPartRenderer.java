/*
 * Renders one selected part of a tier-1 rocket from a shared OBJ model, where each Part names the
 * model state it draws first. render gathers context from the rocket: for a RocketEntity, the
 * landing thrust, the animation state and a tick-based exhaust time, plus animation clips from its
 * entity renderer. It also picks a tint from the rocket's tints, with the data colour as fallback,
 * and an optional paint colour. draw then renders the part's state and the attachments for that
 * part: hatch and window for the body, four legs for the fins, and nozzle and glow for the engine.
 * drawPart chooses between tinted and painted rendering on each call.
 */
package dev.galacticraft.mod.client.render.rocket;

import dev.galacticraft.api.entity.rocket.render.RocketPartRenderer;
import dev.galacticraft.api.rocket.LaunchStage;
import dev.galacticraft.api.rocket.RocketPaint;
import dev.galacticraft.api.rocket.entity.Rocket;
import dev.galacticraft.api.rocket.part.RocketPartTypes;
import dev.galacticraft.mod.client.model.GCModel;
import dev.galacticraft.mod.client.model.GCModelLoader;
import dev.galacticraft.mod.client.model.GCModelState;
import dev.galacticraft.mod.client.model.GCRenderTypes;
import dev.galacticraft.mod.client.model.Tier1RocketAnimations;
import dev.galacticraft.mod.client.render.entity.rocket.RocketEntityRenderer;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.util.Tier1RocketAnimationState;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;

/**
 * Draws one part of a tier-1 rocket from the stock OBJ model, tier-1 paint
 * layers included.
 *
 * <p>The body carries the animated hatch, over which the clear hatch window is
 * drawn; each fin carries its own landing gear; the engine carries the exhaust
 * glow card. Animation positions are sampled from {@link Tier1RocketAnimations};
 * the glass consumer is a {@link Supplier} so the window's translucent buffer is
 * only opened for the body.
 */
public record Tier1RocketPartRenderer(class_2960 model, Part part) implements RocketPartRenderer {
    /** The independently rendered parts of a tier-1 rocket. */
    public enum Part {
        BODY("Body"),
        CONE("Cone"),
        FINS("Fins"),
        ENGINE("Engine");

        /**
         * Built from the constant's name and drawn first by draw, before any attachment.
         */
        final GCModelState state;

        Part(String name) {
            this.state = new GCModelState(name);
        }
    }

    /**
     * Attachment states are created once and shared by every renderer instance.
     */
    private static final GCModelState HATCH = new GCModelState("Hatch");
    private static final GCModelState WINDOW = new GCModelState("Window");
    private static final GCModelState NOZZLE = new GCModelState("Nozzle");
    private static final GCModelState GLOW = new GCModelState("Glow");

    /** West/east fins ride x, north/south fins ride z; each owns its gear state. */
    private record Leg(GCModelState state, double x, double z) {
        Leg(String name, double x, double z) {
            // Offsets are given in model pixels and stored in blocks, so 11.4 becomes 0.7125.
            this(new GCModelState(name), x / 16.0d, z / 16.0d);
        }
    }

    /**
     * One entry per fin direction; draw iterates over all four for the FINS part.
     */
    private static final List<Leg> LEGS = List.of(
            new Leg("LegEast", 11.4d, 2.2d),
            new Leg("LegWest", -11.4d, -2.2d),
            new Leg("LegSouth", -2.2d, 11.4d),
            new Leg("LegNorth", 2.2d, -11.4d)
    );

    @Override
    public void render(class_638 level, class_4587 matrices, Rocket rocket, class_4597 vertexConsumers, float tickDelta, int light, int overlay) {
        Tier1RocketAnimationState animationState = null;
        Tier1RocketAnimations animations = null;
        // Defaults to full thrust, and only a landing RocketEntity replaces it, so a launched
        // rocket that is not landing counts as burning.
        float thrust = 1.0f;
        double exhaustSeconds = 0.0d;
        // Only RocketEntityRenderer supplies animation clips; any other
        // renderable rocket simply draws static parts.
        if (rocket instanceof RocketEntity tier1) {
            if (tier1.isLanding()) thrust = tier1.getThrust();
            animationState = tier1.getTier1AnimationState();
            // Exhaust time in seconds, from field_6012 plus the partial tick; 40 with a delta of
            // 0.5 gives 2.025.
            exhaustSeconds = ((double) tier1.field_6012 + tickDelta) / 20.0d;
            if (class_310.method_1551().method_1561().method_3953(tier1)
                    instanceof RocketEntityRenderer entityRenderer) {
                animations = entityRenderer.getTier1Animations();
            }
        }
        GCModel model = GCModelLoader.INSTANCE.getModel(this.model);
        Tier1RocketAnimations finalAnimations = animations;
        Tier1RocketAnimationState finalAnimationState = animationState;
        LaunchStage launchStage = rocket.getLaunchStage();
        float finalThrust = thrust;
        double finalExhaustSeconds = exhaustSeconds;
        // The opaque buffer is fetched up front because every part draws into it.
        class_4588 consumer = vertexConsumers.getBuffer(GCRenderTypes.obj(GCRenderTypes.OBJ_ATLAS));
        Supplier<class_4588> glassConsumer = () -> vertexConsumers.getBuffer(
                GCRenderTypes.objTranslucent(GCRenderTypes.OBJ_ATLAS));
        RocketPaint paint = rocket.getRocketData().tints();
        // The per-part tint from the rocket's tints, falling back to the overall rocket colour
        // when none is set.
        int partPaint = paint.color(switch (this.part) {
                    case BODY -> RocketPartTypes.BODY;
                    case CONE -> RocketPartTypes.CONE;
                    case FINS -> RocketPartTypes.FIN;
                    case ENGINE -> RocketPartTypes.ENGINE;
                })
                .orElse(rocket.getRocketData().color());
        // Null unless the paint has a colour for this part; a non-null value makes drawPart switch
        // to painted rendering.
        Integer paintColor = rocket.getRocketData().paint().color(switch (this.part) {
            case BODY -> RocketPartTypes.BODY;
            case CONE -> RocketPartTypes.CONE;
            case FINS -> RocketPartTypes.FIN;
            case ENGINE -> RocketPartTypes.ENGINE;
        }).orElse(null);
        draw(model, finalAnimations, finalAnimationState, launchStage, finalThrust, finalExhaustSeconds, tickDelta, matrices,
                consumer, glassConsumer, light, overlay, partPaint, paintColor);
    }

    /**
     * Draws this part's models, sampling any {@link Tier1RocketAnimations} clip
     * into place. With null animations this draws the parts statically.
     */
    public void draw(GCModel model, Tier1RocketAnimations animations,
            Tier1RocketAnimationState animationState, LaunchStage launchStage, float thrust,
            double exhaustSeconds, float tickDelta, class_4587 matrices, class_4588 consumer,
            Supplier<class_4588> glassConsumer, int light, int overlay, int paintColor) {
        // Public entry with no paint colour, so every state is drawn tinted with paintColor.
        draw(model, animations, animationState, launchStage, thrust, exhaustSeconds, tickDelta, matrices,
                consumer, glassConsumer, light, overlay, paintColor, null);
    }

    private void draw(GCModel model, Tier1RocketAnimations animations,
            Tier1RocketAnimationState animationState, LaunchStage launchStage, float thrust,
            double exhaustSeconds, float tickDelta, class_4587 matrices, class_4588 consumer,
            Supplier<class_4588> glassConsumer, int light, int overlay, int paintColor, Integer paint) {
        // The part's own state is drawn under the caller's transform; the attachments below each
        // push their own offsets.
        drawPart(model, matrices, this.part.state, consumer, light, overlay, paintColor, paint);
        switch (this.part) {
            case BODY -> {
                matrices.method_22903();
                // Moves to the hatch's position first, so the sampled clip is applied relative to
                // that point.
                matrices.method_22904(-0.275d, -0.34375d, -0.70625d);
                // Sampling needs both clips and state; without them the hatch is drawn unanimated
                // at this offset.
                if (animations != null && animationState != null) {
                    var sampled = animations.sample("hatch", "Hatch", animationState.hatch(tickDelta));
                    Tier1RocketAnimations.apply(matrices, sampled, 1.0f);
                }
                drawPart(model, matrices, HATCH, consumer, light, overlay, paintColor, paint);
                // The window shares the hatch transform, so it moves with the hatch. It is drawn
                // with a white tint and no paint into the translucent buffer.
                model.render(matrices, WINDOW, glassConsumer.get(), light, overlay, 0xFFFFFFFF);
                matrices.method_22909();
            }
            case FINS -> {
                for (Leg leg : LEGS) {
                    matrices.method_22903();
                    // Each leg is offset to its fin and 0.125 down, then its gear clip is sampled
                    // by the leg's own state name.
                    matrices.method_22904(leg.x, -0.125d, leg.z);
                    if (animations != null && animationState != null) {
                        var sampled = animations.sample("gear", leg.state.getName(), animationState.gear(tickDelta));
                        Tier1RocketAnimations.apply(matrices, sampled, 1.0f);
                    }
                    drawPart(model, matrices, leg.state, consumer, light, overlay, paintColor, paint);
                    matrices.method_22909();
                }
            }
            case ENGINE -> {
                // Ignited always counts as burning. Launched burns only while thrust is positive,
                // so with the default of 1 it stops only when a landing rocket reports zero
                // thrust.
                boolean burning = launchStage == LaunchStage.IGNITED
                        || launchStage == LaunchStage.LAUNCHED && thrust > 0.0f;
                // The nozzle gimbal is damped while the rocket is only ignited.
                matrices.method_22903();
                matrices.method_22904(0.0d, 0.125d, 0.0d);
                if (animations != null && burning) {
                    // Scales the sampled gimbal to 15 percent while ignited, and to full once
                    // launched.
                    float gimbal = launchStage == LaunchStage.IGNITED ? 0.15f : 1.0f;
                    var sampled = animations.sample("gimbal", "Nozzle", exhaustSeconds);
                    Tier1RocketAnimations.apply(matrices, sampled, gimbal);
                }
                drawPart(model, matrices, NOZZLE, consumer, light, overlay, paintColor, paint);
                // The glow clip is applied on top of the nozzle's gimbal transform, so the glow
                // follows the nozzle.
                if (animations != null && burning) {
                    var glow = animations.sample("exhaust", "Glow", exhaustSeconds);
                    Tier1RocketAnimations.apply(matrices, glow, 1.0f);
                }
                // While burning, the glow uses the light value 0xf000f0 and a white tint.
                // Otherwise it takes the passed light and the tint 0xff30343c.
                model.render(matrices, GLOW, consumer, burning ? 0xf000f0 : light, overlay,
                        burning ? 0xFFFFFFFF : 0xff30343c);
                matrices.method_22909();
            }
        }
    }

    private static void drawPart(
            GCModel model,
            class_4587 matrices,
            GCModelState state,
            class_4588 consumer,
            int light,
            int overlay,
            int color,
            Integer paint
    ) {
        // A paint colour replaces tinting entirely: renderPainted gets paint, and color is not
        // passed.
        if (paint == null) {
            model.render(matrices, state, consumer, light, overlay, color);
        } else {
            model.renderPainted(matrices, state, consumer, light, overlay, paint);
        }
    }
}
