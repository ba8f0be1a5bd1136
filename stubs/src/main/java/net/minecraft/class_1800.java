// Stand-in for Minecraft's ItemPropertyFunction, not the real one: a value of an item stack that
// picks its model.
package net.minecraft;

@FunctionalInterface
public interface class_1800 {
    float call(class_1799 stack, class_638 level, class_1309 entity, int seed);
}
