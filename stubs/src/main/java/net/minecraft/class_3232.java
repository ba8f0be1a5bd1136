// Stand-in for Minecraft's FlatLevelGeneratorSettings, not the real one: a flat world's structure
// overrides, its one biome and its lakes, as given.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_3232(Optional<?> structureOverrides, class_6880<class_1959> biome, List<class_6880<class_6796>> lakes) {
}
