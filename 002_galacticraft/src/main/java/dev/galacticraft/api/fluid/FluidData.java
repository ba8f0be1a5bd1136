package dev.galacticraft.api.fluid;

import net.minecraft.class_3611;
import net.minecraft.class_9326;

/**
 * The fluid held in an item (a fluid canister's), with its amount in droplets.
 */
public record FluidData(Variant variant, long amount) {
    /** A fluid with the components that set it apart from others of its kind. */
    public record Variant(class_3611 fluid, class_9326 components) {
    }
}
