/*
 * Mixin accessor that exposes a class_630's cube list and its map of named children. Callers can
 * read each part's cubes and recurse through the tree of child parts by name.
 */
package dev.galacticraft.mod.mixin.client;

import java.util.List;
import java.util.Map;

import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_630.class)
public interface ModelPartAccessor {
    @Accessor("cubes")
    List<class_630.class_628> galacticraft$getCubes();

    @Accessor("children")
    Map<String, class_630> galacticraft$getChildren();
}
