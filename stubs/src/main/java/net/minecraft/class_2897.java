// Stand-in for Minecraft's FlatLevelSource, not the real one: a flat world's generator, whose
// biome source is its settings' one biome. It lays its settings' layers from the level's bottom.
package net.minecraft;

public class class_2897 extends class_2794 {
    private final class_3232 settings;

    public class_2897(class_3232 settings) {
        super(new class_1992(settings.biome()));
        this.settings = settings;
    }

    /** fillFromNoise: each column of the chunk gets the layers, the first at the level's bottom. */
    @Override
    public void method_12088(class_7138 randomState, class_2791 chunk) {
        class_1937 level = chunk.level();
        int y = level.method_31607();
        for (class_3229 layer : this.settings.layers()) {
            for (int top = y + layer.thickness(); y < top; y++) {
                for (int i = 0; i < 256; i++) level.generated(chunk.method_12004().method_35231(i & 15, y, i >> 4), layer.block().method_9564());
            }
        }
    }
}
