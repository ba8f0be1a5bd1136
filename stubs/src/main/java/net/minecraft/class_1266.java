// Stand-in for Minecraft's DifficultyInstance, not the real one: the difficulty at a place.
package net.minecraft;

public class class_1266 {
    private final class_1267 base;

    public class_1266(class_1267 base) {
        this.base = base;
    }
}
