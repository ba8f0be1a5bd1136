// Stand-in for Minecraft's MultiNoiseBiomeSource, not the real one: biomes chosen by climate from a
// parameter list, given directly or as a registered preset list.
package net.minecraft;

import java.util.function.Supplier;

public class class_4766 extends class_1966 {
    private final Supplier<class_6544.class_6547<class_6880<class_1959>>> parameters;

    private class_4766(Supplier<class_6544.class_6547<class_6880<class_1959>>> parameters) {
        this.parameters = parameters;
    }

    /** createFromList */
    public static class_4766 method_49501(class_6544.class_6547<class_6880<class_1959>> parameters) {
        return new class_4766(() -> parameters);
    }

    /** createFromPreset */
    public static class_4766 method_49503(class_6880<class_8197> preset) {
        return new class_4766(() -> preset.comp_349().method_49507());
    }

    /** getNoiseBiome: the biome whose climate point is nearest the sampled climate; none without a sampler. */
    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler) {
        return sampler == null ? null : this.parameters.get().method_39527(sampler.method_38103(x, y, z));
    }
}
