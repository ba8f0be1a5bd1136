package dev.galacticraft.mod.mixin;

import net.minecraft.class_5709;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read-only access to the private vertical offset of an
 * {@link class_5709}.
 */
@Mixin(class_5709.class)
public interface EntityPositionSourceAccessor {
    /**
     * The field name must match the target class exactly, or the mixin fails to apply.
     */
    @Accessor("yOffset")
    float galacticraft$getYOffset();
}
