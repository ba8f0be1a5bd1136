/*
 * Mixin accessor that exposes the private layers list of class_922, so other code can read or walk
 * a living-entity renderer's layers directly.
 */
package dev.galacticraft.mod.mixin.client;

import java.util.List;

import net.minecraft.class_3887;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_922.class)
public interface LivingEntityRendererAccessor {
    @Accessor("layers")
    List<class_3887<?, ?>> galacticraft$getLayers();
}
