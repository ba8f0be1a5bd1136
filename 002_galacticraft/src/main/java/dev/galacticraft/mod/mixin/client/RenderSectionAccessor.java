/*
 * Mixin accessor that returns the globalBlockEntities set held on a class_846.class_851 section
 * record, which is otherwise private to that section.
 */
package dev.galacticraft.mod.mixin.client;

import java.util.Set;

import net.minecraft.class_2586;
import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_846.class_851.class)
public interface RenderSectionAccessor {
    @Accessor("globalBlockEntities")
    Set<class_2586> galacticraft$globalBlockEntities();
}
