// Stand-in for Minecraft's MultiNoiseBiomeSourceParameterList, not the real one: a named preset's
// climate list, its biome keys turned into the holders of a lookup.
package net.minecraft;

import java.util.function.Function;

public class class_8197 {
    private final class_5305 preset;
    private final class_6544.class_6547<class_6880<class_1959>> parameters;

    public class_8197(class_5305 preset, class_7871<class_1959> biomes) {
        this.preset = preset;
        this.parameters = preset.comp_1310().<class_6880<class_1959>>apply(biomes::method_46747);
    }

    /** parameters */
    public class_6544.class_6547<class_6880<class_1959>> method_49507() {
        return this.parameters;
    }

    /** Preset: an id and the list it makes, over any kind of biome value. */
    public record class_5305(class_2960 comp_1309, class_8165 comp_1310) {
        /** SourceProvider */
        public interface class_8165 {
            <T> class_6544.class_6547<T> apply(Function<class_5321<class_1959>, T> biomes);
        }
    }
}
