package dev.galacticraft.mod.client.render.entity.feature.spacegear;

import dev.galacticraft.mod.client.render.entity.feature.EvolvedIllagerMaskRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.EvolvedSpiderMaskRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.EvolvedWitchMaskRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.OxygenMaskRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.OxygenTanksRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.ParrotOxygenGearRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.PetOxygenMaskRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.PetOxygenTanksRenderLayer;
import dev.galacticraft.mod.mixin.client.LivingEntityRendererAccessor;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3887;
import net.minecraft.class_897;
import net.minecraft.class_922;

import org.jetbrains.annotations.Nullable;

/**
 * Static drawing state for space gear.
 *
 * <p>{@link #markDrawn} records the entity the gear was drawn for, and {@link #takeDrawn} reads and clears that mark in
 * one step. Whether a renderer has its own gear layers is cached per renderer.
 */
public final class SpaceGearRenderState {
    /**
     * Weak keys let an entry go once its renderer is otherwise unreachable. The synchronized
     * wrapper guards access from more than one thread.
     */
    private static final Map<class_897<?>, Boolean> HAND_TUNED = Collections.synchronizedMap(new WeakHashMap<>());
    @Nullable
    private static class_1297 drawnFor;

    private SpaceGearRenderState() {
    }

    /** Records that the gear draw ran for this entity. */
    public static void markDrawn(class_1297 entity) {
        // One slot only: a new mark replaces any earlier one.
        drawnFor = entity;
    }

    /** True when the gear draw was last marked for this entity; clears the mark either way. */
    public static boolean takeDrawn(class_1297 entity) {
        // This is an identity comparison. The mark is cleared even when it belongs to another
        // entity, so a later take for that entity returns false.
        boolean drawn = drawnFor == entity;
        drawnFor = null;
        return drawn;
    }

    /** True when the entity's equipped mask or gear slot should drive head and torso fitting. */
    public static boolean wearsGear(class_1297 entity) {
        // Entities that aren't class_1309 never count as wearing gear.
        return entity instanceof class_1309 living && (living.galacticraft$hasMask() || living.galacticraft$hasGear());
    }

    /**
     * True when the renderer already draws gear through one of its own render layers. The answer is cached per
     * renderer.
     */
    public static boolean hasHandTunedGear(class_897<?> renderer) {
        if (renderer instanceof class_922<?, ?> living) {
            // The layer list is scanned on the first query only. Layers added to the renderer
            // after that don't change the cached answer.
            return HAND_TUNED.computeIfAbsent(renderer, ignored -> {
                for (class_3887<?, ?> layer : ((LivingEntityRendererAccessor) living).galacticraft$getLayers()) {
                    if (layer instanceof OxygenMaskRenderLayer
                            || layer instanceof OxygenTanksRenderLayer
                            || layer instanceof PetOxygenMaskRenderLayer
                            || layer instanceof PetOxygenTanksRenderLayer
                            || layer instanceof ParrotOxygenGearRenderLayer
                            || layer instanceof EvolvedIllagerMaskRenderLayer
                            || layer instanceof EvolvedSpiderMaskRenderLayer
                            || layer instanceof EvolvedWitchMaskRenderLayer) {
                        return true;
                    }
                }
                return false;
            });
        }
        // Renderers of any other type answer false and get no cache entry.
        return false;
    }
}
