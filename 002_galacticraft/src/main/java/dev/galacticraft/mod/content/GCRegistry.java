package dev.galacticraft.mod.content;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_2378;

/**
 * Registers the mod's entries of one registry under {@code galacticraft:<name>}.
 */
public class GCRegistry<T> {
    private final class_2378<T> registry;

    public GCRegistry(class_2378<T> registry) {
        this.registry = registry;
    }

    /** Registers the value and returns it. */
    public <V extends T> V register(String name, V value) {
        return class_2378.method_10230(this.registry, Constant.id(name), value);
    }
}
