// Stand-in for Minecraft's BiomeGenerationSettings, not the real one: a biome's placed features by
// generation step, in the order they were added.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public record class_5485(Map<class_2893.class_2895, List<class_6880<class_6796>>> features) {
    /** Builder over the lookups of placed features and carvers. */
    public static class class_5495 {
        private final class_7871<class_6796> placedFeatures;
        private final Map<class_2893.class_2895, List<class_6880<class_6796>>> features = new EnumMap<>(class_2893.class_2895.class);

        public class_5495(class_7871<class_6796> placedFeatures, class_7871<class_2922<?>> carvers) {
            this.placedFeatures = placedFeatures;
        }

        /** addFeature */
        public class_5495 method_30992(class_2893.class_2895 step, class_5321<class_6796> feature) {
            this.features.computeIfAbsent(step, s -> new ArrayList<>()).add(this.placedFeatures.method_46747(feature));
            return this;
        }

        public class_5485 method_46671() {
            return new class_5485(this.features);
        }
    }
}
