// Stand-in for Minecraft's FixedBiomeSource, not the real one: one biome everywhere.
package net.minecraft;

public class class_1992 extends class_1966 {
    private final class_6880<class_1959> biome;

    public class_1992(class_6880<class_1959> biome) {
        this.biome = biome;
    }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler) {
        return this.biome;
    }
}
