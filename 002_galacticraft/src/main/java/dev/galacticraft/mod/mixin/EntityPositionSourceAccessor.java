package dev.galacticraft.mod.mixin;

import net.minecraft.world.level.gameevent.EntityPositionSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read-only access to the private vertical offset of an
 * {@link EntityPositionSource}.
 */
@Mixin(EntityPositionSource.class)
public interface EntityPositionSourceAccessor {
    /**
     * The field name must match the target class exactly, or the mixin fails to apply.
     */
    @Accessor("yOffset")
    float galacticraft$getYOffset();
}
