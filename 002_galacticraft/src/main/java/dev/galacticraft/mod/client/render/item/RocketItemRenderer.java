/*
 * Draws an item stack as a rocket model, using one lazily created RocketEntity as the render
 * context. render picks the RocketData from a module item, the stack's ROCKET_DATA component or
 * RocketPrefabs.MISSING, and loads it into that shared entity. It then poses either a single
 * module or a full rocket for the display mode, shifts the model down by a computed center, and
 * passes each part to its registered renderer through renderPart. modulePart resolves a module's
 * part so that the part's real height can move the center. The entity is shared and changed on
 * each call, so its data always reflects the last stack drawn.
 */
package dev.galacticraft.mod.client.render.item;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.entity.rocket.render.RocketModelSlot;
import dev.galacticraft.api.entity.rocket.render.RocketPartRendererRegistry;
import dev.galacticraft.api.rocket.RocketData;
import dev.galacticraft.api.rocket.RocketGeometry;
import dev.galacticraft.api.rocket.part.RocketPart;
import dev.galacticraft.api.rocket.part.RocketPartTypes;
import dev.galacticraft.mod.client.util.LazyRocketEntity;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.content.item.RocketModuleItem;
import dev.galacticraft.mod.content.rocket.RocketPrefabs;

import java.util.Optional;

import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_9791;

import org.jetbrains.annotations.Nullable;

/**
 * Renders rocket items and rocket module items as rocket models.
 */
public class RocketItemRenderer {
    /**
     * Shared across calls; render draws nothing whenever get() yields null.
     */
    private final LazyRocketEntity lazyRocket = new LazyRocketEntity();

    public void render(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        RocketEntity rocket = this.lazyRocket.get();
        // Nothing is drawn without a client world, because the geometry, the registry lookups and
        // the spin in one display mode all need it.
        if (world == null || rocket == null) return;

        RocketModuleItem module = stack.method_7909() instanceof RocketModuleItem item ? item : null;
        // Module items take precedence. A stack with neither a module item nor a ROCKET_DATA
        // component falls back to the MISSING prefab.
        RocketData data = module != null ? module.rocketData(stack) : stack.method_57826(GCDataComponents.ROCKET_DATA) ? stack.method_57824(GCDataComponents.ROCKET_DATA) : RocketPrefabs.MISSING;
        // The entity is reused, so its data must be replaced before each draw, because part
        // renderers read the rocket data from it.
        rocket.setData(data);
        rocket.method_22862();

        // Paired with the final method_22909, so every transform below stays local to this stack.
        matrices.method_22903();
        if (module != null) {
            matrices.method_22904(0.5, 0.5, 0.5);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(45));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(15));
            RocketPartTypes moduleType = module.type(stack);
            // Engines are drawn at 0.6, fins at 0.3, and bodies, cones, boosters and upgrades at
            // 0.4.
            float scale = moduleType == RocketPartTypes.ENGINE ? 0.6F : moduleType == RocketPartTypes.FIN ? 0.3F : 0.4F;
            matrices.method_22905(scale, scale, scale);
        } else {
            // Full rockets get a fixed pose for each display mode. The rotation(...) constants are
            // radians, while the rotationDegrees calls take degrees.
            switch (mode) {
                case field_4323 -> {
                    matrices.method_22907(class_7833.field_40714.rotation(1.3707963F));
                    matrices.method_22907(class_7833.field_40717.rotation(1.1707964F));
                    matrices.method_22907(class_7833.field_40716.rotation(3.1415927F));
                    matrices.method_46416(-0.4f, 0, 0.5f);
                }
                case field_4320 -> {
                    matrices.method_22907(class_7833.field_40714.rotation(1.3707963F));
                    matrices.method_22907(class_7833.field_40717.rotation(1.7707964F));
                    matrices.method_22907(class_7833.field_40716.rotation(3.1415927F));
                    matrices.method_46416(0.1f, -1.6f, 0.5f);
                }
                case field_4321, field_4322 -> {
                    matrices.method_22905(2, 2, 2);
                    matrices.method_22907(class_7833.field_40716.rotationDegrees(45));
                    matrices.method_22907(class_7833.field_40714.rotation(1.7707964F));
                    matrices.method_22907(class_7833.field_40717.rotation(0.65f));
                    matrices.method_46416(0.5f, -2.0f, -2.0f);
                }
                case field_4317 -> {
                    matrices.method_46416(0.7f, 0.35f, 0.0f);
                    matrices.method_22905(0.25f, 0.25f, 0.25f);
                    matrices.method_22907(class_7833.field_40718.rotationDegrees(55));
                    matrices.method_22907(class_7833.field_40714.rotationDegrees(45));
                    // The angle follows the world's method_8510 and grows by about 0.0667 radians
                    // per unit, so this mode turns continuously.
                    matrices.method_22907(class_7833.field_40716.rotation((float) (world.method_8510() * 66.666666666666 / 1000.0d)));
                }
                case field_4319 -> {
                    matrices.method_46416(0.5f, 0.0f, 0.4f);
                    matrices.method_22905(0.25f, 0.25f, 0.25f);
                }
                // Any mode not listed gets a half-block offset at one-fifth scale.
                default -> {
                    matrices.method_46416(0.5f, 0.5f, 0.5f);
                    matrices.method_22905(0.2f, 0.2f, 0.2f);
                }
            }
        }
        // Binds texture slot 0 before any part renders.
        RenderSystem.setShaderTexture(0, class_1723.field_21668);

        RocketGeometry geometry = RocketGeometry.of(data, world.method_30349());
        // Default vertical center in model pixels for full rockets; divided by 16 below, it lowers
        // the model by 0.4375.
        double center = 7.0d;

        RocketPartTypes moduleType = module == null ? null : module.type(stack);
        if (moduleType != null) {
            // Upgrades have no slot of their own, so they are placed in the engine slot.
            RocketModelSlot modelSlot = switch (moduleType) {
                case BODY -> RocketModelSlot.BODY;
                case FIN -> RocketModelSlot.FIN;
                case CONE -> RocketModelSlot.CONE;
                case BOOSTER -> RocketModelSlot.BOOSTER;
                case ENGINE, UPGRADE -> RocketModelSlot.ENGINE;
            };
            // Base center in pixels for each module type when the geometry is stock.
            double stockCenter = switch (moduleType) {
                case BODY -> 35.0d;
                case FIN -> 14.0d;
                case CONE -> 69.3d;
                case ENGINE -> 8.0d;
                case BOOSTER, UPGRADE -> 7.0d;
            };
            // May be null when the part can't be resolved; it is passed to RocketGeometry.height
            // as it is.
            RocketPart<?, ?> part = modulePart(data, moduleType, world);
            // Adds how far the geometry moves the slot from its stock mount, plus half the part's
            // extra height. For example, a body at its stock mount with default height keeps 35,
            // which gives a downward shift of 35/16 = 2.1875.
            center = stockCenter
                    + (geometry.mountY(modelSlot) - modelSlot.y() * 16.0d)
                    + (RocketGeometry.height(part, modelSlot) - modelSlot.defaultHeight()) / 2.0d;
        }
        matrices.method_22904(0.0d, -center / 16.0d, 0.0d);

        // All present parts are drawn even for a single module item; renderPart skips any part
        // that is absent.
        renderPart(data.engine(), RocketModelSlot.ENGINE, geometry, world, rocket, matrices, vertexConsumers, light, overlay);
        renderPart(data.booster(), RocketModelSlot.BOOSTER, geometry, world, rocket, matrices, vertexConsumers, light, overlay);
        renderPart(data.fin(), RocketModelSlot.FIN, geometry, world, rocket, matrices, vertexConsumers, light, overlay);
        renderPart(data.body(), RocketModelSlot.BODY, geometry, world, rocket, matrices, vertexConsumers, light, overlay);
        renderPart(data.cone(), RocketModelSlot.CONE, geometry, world, rocket, matrices, vertexConsumers, light, overlay);
        matrices.method_22909();
    }

    /**
     * Draws one optional part at its slot's mount height. The offset is pushed and popped around
     * each part, so one part's translation never carries into the next.
     */
    private static <T extends RocketPart<?, ?>> void renderPart(
            Optional<class_9791<T>> part,
            RocketModelSlot slot,
            RocketGeometry geometry,
            class_638 world,
            RocketEntity rocket,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int overlay
    ) {
        part.ifPresent(holder -> {
            matrices.method_22903();
            matrices.method_22904(0.0d, geometry.mountBlocks(slot), 0.0d);
            // The renderer is looked up by the holder's comp_2832 value and gets a tickDelta of 0.
            RocketPartRendererRegistry.INSTANCE.getRenderer(holder.comp_2832())
                    .render(world, matrices, rocket, vertexConsumers, 0.0f, light, overlay);
            matrices.method_22909();
        });
    }

    /**
     * Resolves the module's part of the given type against the world's registries. Returns null
     * when the slot is empty, the lookup is empty, or the entry fails method_40227.
     */
    private static @Nullable RocketPart<?, ?> modulePart(RocketData data, RocketPartTypes type, class_638 level) {
        Optional<? extends class_9791<? extends RocketPart<?, ?>>> part = switch (type) {
            case BODY -> data.body();
            case FIN -> data.fin();
            case CONE -> data.cone();
            case BOOSTER -> data.booster();
            case ENGINE -> data.engine();
            case UPGRADE -> data.upgrade();
        };
        return part.flatMap(holder -> holder.method_60739(level.method_30349()))
                .filter(class_6880::method_40227)
                .map(class_6880::comp_349)
                .orElse(null);
    }
}
