// Stand-in for Minecraft's FlatLevelGeneratorSettings, not the real one: a flat world's structure
// overrides, its one biome, its lakes and its layers from the bottom up (none unless given).
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_3232(Optional<?> structureOverrides, class_6880<class_1959> biome, List<class_6880<class_6796>> lakes, List<class_3229> layers) {
    public class_3232(Optional<?> structureOverrides, class_6880<class_1959> biome, List<class_6880<class_6796>> lakes) {
        this(structureOverrides, biome, lakes, List.of());
    }
}
