// Stand-in for Minecraft's ServerChunkCache, not the real one: holds only what the mod calls.
package net.minecraft;

public class class_3215 extends class_2802 {
    private final class_7138 randomState;
    public final class_3898 field_17254 = new class_3898();
    private final class_2794 generator;

    public class_3215(class_1937 level, class_7138 randomState, class_2794 generator) {
        super(level);
        this.randomState = randomState;
        this.generator = generator;
    }

    public class_2794 method_12129() {
        return this.generator;
    }

    /** addRegionTicket: the chunks within the radius of the centre will load. */
    public <T> void method_17297(class_3230<T> type, class_1923 center, int radius, T argument) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) this.field_17254.requested.add(class_1923.method_8331(center.field_9181 + x, center.field_9180 + z));
        }
    }

    void tick() {
        this.field_17254.tick();
    }

    public class_7138 method_41248() {
        return this.randomState;
    }
}
