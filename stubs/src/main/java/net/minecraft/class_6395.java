// Stand-in for Minecraft's ClampedItemPropertyFunction, not the real one: an item property whose
// value is held between 0 and 1.
package net.minecraft;

@FunctionalInterface
public interface class_6395 extends class_1800 {
    @Override
    default float call(class_1799 stack, class_638 level, class_1309 entity, int seed) {
        return Math.clamp(unclampedCall(stack, level, entity, seed), 0.0F, 1.0F);
    }

    float unclampedCall(class_1799 stack, class_638 level, class_1309 entity, int seed);
}
