// Stand-in for Minecraft's ChunkGenerator, not the real one: a level's generator with its biome
// source. A server level generates each chunk with it once, when the chunk is first needed: the
// generator's own fill (none here), its surface (none here), then the placed features of the
// chunk's biomes. The base height of a column is the level's height there.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class class_2794 {
    private final class_1966 biomeSource;

    protected class_2794(class_1966 biomeSource) {
        this.biomeSource = biomeSource;
    }

    public class_1966 method_12098() {
        return this.biomeSource;
    }

    /** getBaseHeight */
    public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 heightAccessor, class_7138 randomState) {
        return ((class_1937) heightAccessor).method_8624(type, x, z);
    }

    /** fillFromNoise: the generator's terrain of a chunk; this one makes none. */
    public void method_12088(class_7138 randomState, class_2791 chunk) {
    }

    /** buildSurface: this generator lays no surface. */
    public void method_12110(class_7138 randomState, class_2791 chunk) {
    }

    /** The climate that picks the biomes: without a noise router, zero everywhere. */
    protected class_6544.class_6552 sampler(class_7138 randomState) {
        class_6910 zero = class_6916.method_40479();
        return new class_6544.class_6552(zero, zero, zero, zero, zero, zero);
    }

    /** The biome of the biome source at a block position. */
    public class_6880<class_1959> biome(class_7138 randomState, int x, int y, int z) {
        return this.biomeSource.method_38109(x >> 2, y >> 2, z >> 2, sampler(randomState));
    }

    /**
     * applyBiomeDecoration: step by step, each placed feature of the biomes found in the chunk (every
     * fourth block across, every 32nd up), once, from the chunk's lowest corner, with a random drawn
     * from the level seed, the chunk, the step and the feature's place in it.
     */
    public void method_12102(class_5281 level, class_2791 chunk) {
        if (this.biomeSource == null) return;
        class_1923 pos = chunk.method_12004();
        class_7138 randomState = level.method_8410().method_14178().method_41248();
        Set<class_1959> biomes = new LinkedHashSet<>();
        for (int y = level.method_31607(); y < level.method_8410().method_31600(); y += 32) {
            for (int i = 0; i < 16; i++) {
                class_1959 biome = biome(randomState, pos.method_33939((i & 3) << 2), y, pos.method_33941(i & ~3)).comp_349();
                if (biome != null) biomes.add(biome);
            }
        }
        class_2338 origin = pos.method_35231(0, level.method_31607(), 0);
        for (class_2893.class_2895 step : class_2893.class_2895.values()) {
            Set<class_6796> features = new LinkedHashSet<>();
            for (class_1959 biome : biomes) {
                for (class_6880<class_6796> feature : biome.generationSettings().features().getOrDefault(step, List.of())) {
                    if (feature.comp_349() != null) features.add(feature.comp_349());
                }
            }
            int index = 0;
            for (class_6796 feature : features) {
                long seed = level.method_8410().method_8412() ^ pos.method_8324() * 0x9E3779B97F4A7C15L ^ (step.ordinal() * 10_000L + index++);
                feature.method_39644(level, this, class_5819.method_43049(seed), origin);
            }
        }
    }
}
