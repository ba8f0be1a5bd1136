// Stand-in for Minecraft's RarityFilter, not the real one: keeps a position once in so many tries.
package net.minecraft;

import java.util.stream.Stream;

public class class_6799 extends class_6797 {
    private final int chance;

    private class_6799(int chance) {
        this.chance = chance;
    }

    /** onAverageOnceEvery */
    public static class_6799 method_39659(int chance) {
        return new class_6799(chance);
    }

    @Override
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        return random.method_43057() < 1.0F / this.chance ? Stream.of(pos) : Stream.empty();
    }
}
