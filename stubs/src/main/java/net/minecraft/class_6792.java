// Stand-in for Minecraft's BiomeFilter, not the real one: keeps a position whose biome lists the placed feature.
package net.minecraft;

import java.util.stream.Stream;

public class class_6792 extends class_6797 {
    /** biome */
    public static class_6792 method_39614() {
        return new class_6792();
    }

    @Override
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        class_1959 biome = context.level().method_8410().method_23753(pos).comp_349();
        boolean listed = biome != null && biome.generationSettings().features().values().stream()
                .anyMatch(features -> features.stream().anyMatch(feature -> feature.comp_349() == context.feature()));
        return listed ? Stream.of(pos) : Stream.empty();
    }
}
