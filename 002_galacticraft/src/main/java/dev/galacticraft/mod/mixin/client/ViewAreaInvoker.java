/*
 * Mixin invoker for the view area's getRenderSectionAt, looking up a section by block position.
 * The result may be null, which prepareFlightTerrain counts as not ready.
 */
package dev.galacticraft.mod.mixin.client;

import net.minecraft.class_2338;
import net.minecraft.class_769;
import net.minecraft.class_846;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_769.class)
public interface ViewAreaInvoker {
    @Invoker("getRenderSectionAt")
    @Nullable class_846.class_851 galacticraft$flightSection(class_2338 pos);
}
