/*
 * Declares keys for noise parameter sets used in Moon, Venus and Mercury terrain generation, and
 * registers parameters for the surface patch, surface detail and seed keys during registry
 * bootstrap. createKey turns each short path into a key namespaced by the mod, and register builds
 * the parameters from a first octave and its amplitudes.
 */
package dev.galacticraft.mod.world.gen;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class GCNoiseData {
    public static final class_5321<class_5216.class_5487> MOON_SURFACE_PATCHES = createKey("moon/surface_patches");
    public static final class_5321<class_5216.class_5487> MOON_SURFACE_DETAIL = createKey("moon/surface_detail");
    public static final class_5321<class_5216.class_5487> VENUS_SURFACE_PATCHES = createKey("venus/surface_patches");
    public static final class_5321<class_5216.class_5487> VENUS_SURFACE_DETAIL = createKey("venus/surface_detail");
    /** Seed noise for Venus volcano placement. */
    public static final class_5321<class_5216.class_5487> VENUS_VOLCANO_SEED = createKey("venus/volcano_seed");
    /** Seed noise for Mercury's landforms. */
    public static final class_5321<class_5216.class_5487> MERCURY_LANDFORM_SEED = createKey("mercury/landform_seed");
    public static final class_5321<class_5216.class_5487> MERCURY_SURFACE_PATCHES = createKey("mercury/surface_patches");
    public static final class_5321<class_5216.class_5487> MERCURY_SURFACE_DETAIL = createKey("mercury/surface_detail");

    public static final class_5321<class_5216.class_5487> EROSION = createKey("moon/erosion");
    public static final class_5321<class_5216.class_5487> BASALT_MARE = createKey("moon/basalt_mare");
    public static final class_5321<class_5216.class_5487> BASALT_MARE_HEIGHT = createKey("moon/basalt_mare_height");

    /**
     * The key's registry comes from class_7924.field_41244, and the path such as
     * "venus/volcano_seed" is namespaced through Constant.id.
     */
    private static class_5321<class_5216.class_5487> createKey(String id) {
        return class_5321.method_29179(class_7924.field_41244, Constant.id(id));
    }

    public static void bootstrapRegistries(class_7891<class_5216.class_5487> context) {
        // In vanilla noise, a first octave n samples at frequency 2^n, so -5 gives patches scaled
        // 32 times wider than octave 0 and -3 gives detail 8 times wider; the trailing 0.5 adds a
        // second octave at half weight.
        register(context, MOON_SURFACE_PATCHES, -5, 1.0, 0.5);
        register(context, MOON_SURFACE_DETAIL, -3, 1.0, 0.5);
        register(context, VENUS_SURFACE_PATCHES, -4, 1.0, 0.5);
        register(context, VENUS_SURFACE_DETAIL, -3, 1.0, 0.5);
        // Seed noises use one octave at 0 with amplitude 1 and no extra amplitudes.
        register(context, VENUS_VOLCANO_SEED, 0, 1.0);
        register(context, MERCURY_LANDFORM_SEED, 0, 1.0);
        register(context, MERCURY_SURFACE_PATCHES, -5, 1.0, 0.5);
        register(context, MERCURY_SURFACE_DETAIL, -3, 1.0, 0.5);
    }

    /**
     * Each value in amplitudes adds one octave above firstOctave, in order.
     */
    private static void register(class_7891<class_5216.class_5487> context, class_5321<class_5216.class_5487> key, int firstOctave, double firstAmplitude, double... amplitudes) {
        context.method_46838(key, new class_5216.class_5487(firstOctave, firstAmplitude, amplitudes));
    }
}
