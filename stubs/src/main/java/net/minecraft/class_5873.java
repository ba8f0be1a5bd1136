// Stand-in for Minecraft's CarvingContext, not the real one: the registries, and the top block that the
// level's surface gives the biome at a position.
package net.minecraft;

import java.util.Optional;
import java.util.function.Function;

public class class_5873 {
    private final class_5455 registries;
    private final Function<class_6880<class_1959>, Optional<class_2680>> surface;

    public class_5873(class_5455 registries, Function<class_6880<class_1959>, Optional<class_2680>> surface) {
        this.registries = registries;
        this.surface = surface;
    }

    /** registryAccess */
    public class_5455 method_39115() {
        return this.registries;
    }

    /** topMaterial: the top block of the biome at a position. */
    public Optional<class_2680> method_39114(Function<class_2338, class_6880<class_1959>> posToBiome, class_2791 chunk, class_2338 pos, boolean hasFluid) {
        return this.surface.apply(posToBiome.apply(pos));
    }
}
