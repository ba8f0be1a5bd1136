// Stand-in for Minecraft's FlatLevelSource, not the real one: a flat world's generator, whose
// biome source is its settings' one biome.
package net.minecraft;

public class class_2897 extends class_2794 {
    private final class_3232 settings;

    public class_2897(class_3232 settings) {
        super(new class_1992(settings.biome()));
        this.settings = settings;
    }
}
