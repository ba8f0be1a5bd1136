// Stand-in for Minecraft's NoiseBasedChunkGenerator, not the real one: a generator over a biome
// source and noise settings, holding them.
package net.minecraft;

public class class_3754 extends class_2794 {
    private final class_6880<class_5284> settings;

    public class_3754(class_1966 biomeSource, class_6880<class_5284> settings) {
        super(biomeSource);
        this.settings = settings;
    }
}
