/*
 * Registers one item sub-predicate type, full_tank, which reads and writes through
 * ItemFullTankPredicate's codec, under the mod's namespace. The registration runs when this class
 * initializes.
 */
package dev.galacticraft.mod.content.advancements;

import com.mojang.serialization.Codec;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.advancements.critereon.ItemFullTankPredicate;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9360;

/**
 * Item sub-predicates used by Galacticraft advancements.
 */
public class GCItemSubPredicates {

    public static final class_9360.class_8745<ItemFullTankPredicate> FULL_TANK = register(
            "full_tank",
            ItemFullTankPredicate.CODEC
    );

    /**
     * Wraps the codec in a new sub-predicate type and registers it under Constant.id(path).
     */
    private static <T extends class_9360> class_9360.class_8745<T> register(
            final String path,
            final Codec<T> codec
    ) {
        return class_2378.method_10230(
                class_7923.field_49912,
                Constant.id(path),
                new class_9360.class_8745<>(codec)
        );
    }

    /**
     * Empty: calling it loads the class, which runs the FULL_TANK registration.
     */
    public static void init() {}
}
