package dev.galacticraft.mod.client.render.entity.feature.spacegear;

import dev.galacticraft.mod.mixin.client.AnimalModelAgeableListModel;

import net.minecraft.class_1309;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

import org.jetbrains.annotations.Nullable;

/**
 * Dresses mobs wearing space gear in a helmet and/or tanks. The geometry comes
 * from {@link ModelGearAnchors}, inferred from whatever model the entity uses at
 * runtime. The draw is then recorded in {@link SpaceGearRenderState}.
 */
public class FittedSpaceGearLayer<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {

    /**
     * One model pixel in blocks, 1/16, so an offset of 4 pixels becomes 0.25.
     */
    private static final float PIXEL = 0.0625F;

    /** The model's anchors, cached for as long as the model itself stays put. */
    private @Nullable ModelGearAnchors anchors;
    /** The model the cache was read from. */
    private @Nullable M readFrom;

    public FittedSpaceGearLayer(class_3883<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        boolean mask = entity.galacticraft$hasMask();
        boolean gear = entity.galacticraft$hasGear();
        if (!mask && !gear) return;

        M model = this.method_17165();
        // The cache is checked by identity, so a different model object triggers a re-read even if
        // it equals the cached one.
        if (this.anchors == null || this.readFrom != model) {
            this.anchors = ModelGearAnchors.of(model);
            this.readFrom = model;
        }
        // A model that could not be read yields the shared empty result, which stays cached, so
        // this layer draws nothing for it until the model changes.
        if (this.anchors.isEmpty()) return;

        // Baby parts are drawn under extra scaling; undo it through the model's own hooks.
        boolean baby = model.field_3448 && this.anchors.ageableList() && model instanceof AnimalModelAgeableListModel;

        boolean drew = false;

        ModelGearAnchors.Anchor<SpaceGearFit.Helmet> head = this.anchors.head();
        // A piece is drawn only when the anchored part's field_3665 is set; otherwise that piece
        // is skipped.
        if (mask && head != null && head.part().field_3665) {
            matrices.method_22903();
            if (baby) babyHead(matrices, (AnimalModelAgeableListModel) model);
            // The baby correction goes on before the path is entered, so it wraps every transform
            // along the path.
            head.enter(matrices);
            SpaceGearDrawer.drawHelmet(matrices, vertexConsumers, light, head.fit());
            matrices.method_22909();
            drew = true;
        }

        ModelGearAnchors.Anchor<SpaceGearFit.Tanks> body = this.anchors.body();
        if (gear && body != null && body.part().field_3665) {
            matrices.method_22903();
            if (baby) babyBody(matrices, (AnimalModelAgeableListModel) model);
            body.enter(matrices);
            SpaceGearDrawer.drawTanks(matrices, vertexConsumers, light, body.fit(), entity.galacticraft$tankSize(0), entity.galacticraft$tankSize(1));
            matrices.method_22909();
            drew = true;
        }

        // Recorded only when at least one piece was drawn; anchors whose parts were all skipped
        // leave the entity unmarked.
        if (drew) SpaceGearRenderState.markDrawn(entity);
    }

    /**
     * Undo the head scaling baby heads are drawn under, so the helmet lands
     * on the actual head: un-scale first, then apply the model's baby head offset.
     */
    private static void babyHead(class_4587 matrices, AnimalModelAgeableListModel model) {
        if (model.galacticraft$scalesBabyHead()) {
            // 1.5 over the model's baby head scale; a scale of 2 gives 0.75.
            float scale = 1.5F / model.galacticraft$babyHeadScale();
            matrices.method_22905(scale, scale, scale);
        }
        // Applied even when the head is not scaled; offsets are model pixels, so a Y offset of 16
        // moves 1.0 block.
        matrices.method_46416(0.0F, model.galacticraft$babyYHeadOffset() * PIXEL, model.galacticraft$babyZHeadOffset() * PIXEL);
    }

    /**
     * Undo the scaling baby bodies are drawn under, then apply the model's body offset.
     */
    private static void babyBody(class_4587 matrices, AnimalModelAgeableListModel model) {
        // A body scale of 2 gives 0.5 here.
        float scale = 1.0F / model.galacticraft$babyBodyScale();
        matrices.method_22905(scale, scale, scale);
        matrices.method_46416(0.0F, model.galacticraft$bodyYOffset() * PIXEL, 0.0F);
    }
}
