// Stand-in for Minecraft's BlockEntityTicker, not the real one: what a block entity does each tick.
package net.minecraft;

@FunctionalInterface
public interface class_5558<T extends class_2586> {
    void tick(class_1937 level, class_2338 pos, class_2680 state, T blockEntity);
}
