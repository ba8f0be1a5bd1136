// Stand-in for Minecraft's RandomState, not the real one: makes each noise of the level once, seeded
// from the level seed and the noise's key, with the parameters its registry holds. A noise of the
// game's own data, whose parameters the host does not hold, is a plain one: one octave, a wave about
// every 128 blocks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_7138 {
    private final long seed;
    private final Function<class_5321<class_5216.class_5487>, class_5216.class_5487> parameters;
    private final Map<class_5321<class_5216.class_5487>, class_5216> noises = new HashMap<>();

    public class_7138(long seed, Function<class_5321<class_5216.class_5487>, class_5216.class_5487> parameters) {
        this.seed = seed;
        this.parameters = parameters;
    }

    /** Binds every noise of a density function tree to this level's noises, as the game does for its router. */
    public class_6910 wire(class_6910 function) {
        return function.method_40469(new class_6910.class_6915() {
            @Override
            public class_6910 apply(class_6910 f) {
                return f;
            }

            @Override
            public class_6910.class_7270 method_42358(class_6910.class_7270 noise) {
                return new class_6910.class_7270(noise.comp_662(), method_41558(noise.comp_662().method_40230().orElseThrow()));
            }
        });
    }

    public class_5216 method_41558(class_5321<class_5216.class_5487> key) {
        return this.noises.computeIfAbsent(key, k -> {
            class_5216.class_5487 params = this.parameters.apply(k);
            if (params == null && k.method_29177().method_12836().equals("minecraft")) params = new class_5216.class_5487(-7, 1.0);
            if (params == null) throw new IllegalStateException("Missing noise parameters: " + k.method_29177());
            return class_5216.method_30846(class_5819.method_43049(this.seed ^ k.method_29177().toString().hashCode() * 0x9E3779B97F4A7C15L), params);
        });
    }
}
