/*
 * A chunk generator that keeps its biome source and settings holder for serialisation and forwards
 * each overridden call to an internal `class_3754` built from the same two values. The codec reads
 * `biomeSource` and `settings` and writes them back through the superclass getter and
 * `generatorSettings`, so a decoded generator rebuilds its delegate in the constructor.
 * `method_28506`, the only method not forwarded, returns `CODEC`.
 */
package dev.galacticraft.mod.world.gen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5284;
import net.minecraft.class_5539;
import net.minecraft.class_6748;
import net.minecraft.class_6880;
import net.minecraft.class_7138;

import org.jetbrains.annotations.NotNull;

public class PlanetChunkGenerator extends class_2794 {
    /**
     * `biomeSource` and `settings` are the keys in encoded data, so renaming either stops existing
     * data from decoding.
     */
    public static final MapCodec<PlanetChunkGenerator> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        return instance.group(class_1966.field_24713.fieldOf("biomeSource").forGetter(class_2794::method_12098), class_5284.field_24781.fieldOf("settings").forGetter(PlanetChunkGenerator::generatorSettings)).apply(instance, PlanetChunkGenerator::new);
    });

    private final class_6880<class_5284> settings;
    /**
     * Built once in the constructor from this generator's biome source and settings holder, so
     * generation follows exactly the settings this object reports.
     */
    private final class_3754 delegate;

    public PlanetChunkGenerator(class_1966 biomeSource) {
        // Wraps the value from `method_44323` in a direct holder through `method_40223`, so the
        // settings are held by value rather than by a registry key.
        this(biomeSource, class_6880.method_40223(class_5284.method_44323()));
    }

    public PlanetChunkGenerator(class_1966 biomeSource, class_6880<class_5284> settings) {
        super(biomeSource);
        this.settings = settings;
        this.delegate = new class_3754(biomeSource, settings);
    }

    public class_6880<class_5284> generatorSettings() {
        return this.settings;
    }

    protected @NotNull MapCodec<? extends class_2794> method_28506() {
        return CODEC;
    }

    /**
     * Each override from here on passes its arguments through unchanged and returns the delegate's
     * result. Filling noise, biomes, surface, carving, spawning, height queries and debug info all
     * come from the delegate.
     */
    @Override
    public CompletableFuture<class_2791> method_38275(class_7138 randomState, class_6748 blender, class_5138 structureManager, class_2791 chunkAccess) {
        return this.delegate.method_38275(randomState, blender, structureManager, chunkAccess);
    }

    @Override
    public void method_12108(class_3233 region, long seed, class_7138 randomState, class_4543 biomeManager, class_5138 structureManager, class_2791 chunkAccess, class_2893.class_2894 step) {
        this.delegate.method_12108(region, seed, randomState, biomeManager, structureManager, chunkAccess, step);
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structureManager, class_7138 randomState, class_2791 chunkAccess) {
        this.delegate.method_12110(region, structureManager, randomState, chunkAccess);
    }

    @Override
    public void method_12107(class_3233 region) {
        this.delegate.method_12107(region);
    }

    @Override
    public int method_12104() {
        return this.delegate.method_12104();
    }

    @Override
    public CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 randomState, class_5138 structureManager, class_2791 chunkAccess) {
        return this.delegate.method_12088(blender, randomState, structureManager, chunkAccess);
    }

    @Override
    public int method_16398() {
        // Height figures such as this one and `method_33730` come from the delegate's settings,
        // not from any state kept in this class.
        return this.delegate.method_16398();
    }

    @Override
    public int method_33730() {
        return this.delegate.method_33730();
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 types, class_5539 heightAccessor, class_7138 randomState) {
        return this.delegate.method_16397(x, z, types, heightAccessor, randomState);
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 heightAccessor, class_7138 randomState) {
        return this.delegate.method_26261(x, z, heightAccessor, randomState);
    }

    @Override
    public void method_40450(List<String> info, class_7138 randomState, class_2338 pos) {
        this.delegate.method_40450(info, randomState, pos);
    }
}
