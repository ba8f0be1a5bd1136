/*
 * Mixin accessor for the occlusion graph's private fullUpdateTask. LevelRendererMixin polls it
 * each frame and reads null as no pending full update.
 */
package dev.galacticraft.mod.mixin.client;

import java.util.concurrent.Future;

import net.minecraft.class_8679;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_8679.class)
public interface SectionOcclusionGraphAccessor {
    @Accessor("fullUpdateTask")
    @Nullable Future<?> galacticraft$fullUpdateTask();
}
