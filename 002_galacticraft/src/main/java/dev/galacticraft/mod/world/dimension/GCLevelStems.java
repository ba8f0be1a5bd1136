/*
 * Builds level stems that each pair a world's dimension type with a chunk generator, and registers
 * them into a bootstrap context. bootstrapRegistries first reads lookups for dimension types,
 * biomes, noise settings and biome parameter lists from the context. It then turns keys from
 * GCDimensionTypes, GCBiomes, GCNoiseGeneratorSettings and GCMultiNoiseBiomeSourceParameterLists
 * into holders via method_46747. The solar system gets a class_2897 generator with a single biome.
 * Jupiter, Venus and Mercury get class_3754 generators with noise settings, and the asteroid gets
 * an AsteroidChunkGenerator.
 */
package dev.galacticraft.mod.world.dimension;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.world.biome.GCBiomes;
import dev.galacticraft.mod.world.biome.source.GCMultiNoiseBiomeSourceParameterLists;
import dev.galacticraft.mod.world.gen.GCNoiseGeneratorSettings;
import dev.galacticraft.mod.world.gen.JupiterWorldgen;
import dev.galacticraft.mod.world.gen.custom.AsteroidChunkGenerator;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1959;
import net.minecraft.class_2874;
import net.minecraft.class_2897;
import net.minecraft.class_3232;
import net.minecraft.class_3754;
import net.minecraft.class_4766;
import net.minecraft.class_5284;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7924;
import net.minecraft.class_8197;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class GCLevelStems {
	public static final class_5321<class_5363> SOLAR_SYSTEM = key("solar_system");
	public static final class_5321<class_5363> MOON = key("moon");
	public static final class_5321<class_5363> VENUS = key("venus");
	public static final class_5321<class_5363> MERCURY = key("mercury");
	public static final class_5321<class_5363> ASTEROID = key("asteroid");
	public static final class_5321<class_5363> JUPITER = key("jupiter");

	@Contract(value = "_ -> new", pure = true)
	private static @NotNull class_5321<class_5363> key(@NotNull String name) {
		// Same name scheme as the other key helpers, but in the registry named by
		// class_7924.field_41224.
		return Constant.key(class_7924.field_41224, name);
	}

	/**
	 * Every stem's dimension type is resolved from a GCDimensionTypes key, each of which
	 * GCDimensionTypes.bootstrapRegistries registers.
	 */
	public static void bootstrapRegistries(@NotNull class_7891<class_5363> context) {
		// Each lookup here is read from the context; method_46747 on it turns a key into the
		// holder that a stem or generator stores.
		class_7871<class_2874> dimensionTypeLookup = context.method_46799(class_7924.field_41241);
		class_7871<class_1959> biomeLookup = context.method_46799(class_7924.field_41236);
		class_7871<class_5284> noiseSettings = context.method_46799(class_7924.field_41243);
		class_7871<class_8197> biomeParameters = context.method_46799(class_7924.field_43089);

		// Flat, featureless space terrain with a single biome
		var solarSettings = new class_3232(Optional.empty(), biomeLookup.method_46747(GCBiomes.SPACE), List.of());
		context.method_46838(SOLAR_SYSTEM, new class_5363(dimensionTypeLookup.method_46747(GCDimensionTypes.SOLAR_SYSTEM), new class_2897(solarSettings)));
		// Jupiter builds its parameter list inline. Each entry of
		// JupiterWorldgen.biomeParameters() keeps its first element, and its second, a biome key,
		// is swapped for the holder from biomeLookup. The list then feeds class_4766.method_49501,
		// while the other noise worlds look up a registered list by key through method_49503.
		context.method_46838(JUPITER, new class_5363(dimensionTypeLookup.method_46747(GCDimensionTypes.JUPITER), new class_3754(class_4766.method_49501(new class_6544.class_6547<>(JupiterWorldgen.biomeParameters().method_38128().stream().map(entry -> entry.<class_6880<class_1959>>mapSecond(biomeLookup::method_46747)).toList())), noiseSettings.method_46747(GCNoiseGeneratorSettings.JUPITER))));
		// Venus and Mercury differ only in the keys chosen for their parameter list and noise
		// settings.
		context.method_46838(VENUS, new class_5363(dimensionTypeLookup.method_46747(GCDimensionTypes.VENUS), new class_3754(class_4766.method_49503(biomeParameters.method_46747(GCMultiNoiseBiomeSourceParameterLists.VENUS)), noiseSettings.method_46747(GCNoiseGeneratorSettings.VENUS))));
		context.method_46838(MERCURY, new class_5363(dimensionTypeLookup.method_46747(GCDimensionTypes.MERCURY), new class_3754(class_4766.method_49503(biomeParameters.method_46747(GCMultiNoiseBiomeSourceParameterLists.MERCURY)), noiseSettings.method_46747(GCNoiseGeneratorSettings.MERCURY))));
		// Unlike the class_3754 worlds, the asteroid generator takes no noise settings holder. It
		// receives the biome source, a key made in class_7924.field_41223 with the id "asteroid",
		// and the constant 1000L.
		context.method_46838(ASTEROID, new class_5363(dimensionTypeLookup.method_46747(GCDimensionTypes.ASTEROID), new AsteroidChunkGenerator(class_4766.method_49503(biomeParameters.method_46747(GCMultiNoiseBiomeSourceParameterLists.ASTEROID)), class_5321.method_29179(class_7924.field_41223, Constant.id("asteroid")), 1000L)));
	}
}
