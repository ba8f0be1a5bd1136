// Stand-in for Minecraft's ServerChunkCache, not the real one: holds only what the mod calls.
package net.minecraft;

public class class_3215 extends class_2802 {
    private final class_7138 randomState;
    private final class_2794 generator;

    public class_3215(class_1937 level, class_7138 randomState) {
        super(level);
        this.randomState = randomState;
        this.generator = new class_2794(level);
    }

    public class_2794 method_12129() {
        return this.generator;
    }

    public class_7138 method_41248() {
        return this.randomState;
    }
}
