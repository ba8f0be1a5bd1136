/*
 * Declares one registry key per world and, through bootstrapRegistries, registers a class_2874
 * built for each key into a bootstrap context. Each key comes from key(), which places a short
 * name into the registry named by class_7924.field_41241. The settings are positional constructor
 * calls. Venus, Mars and Mercury differ from one another only in block tag and identifier. The
 * Moon differs from them in the same two places plus its fifth argument.
 */
package dev.galacticraft.mod.world.dimension;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.tag.GCBlockTags;

import java.util.OptionalLong;

import net.minecraft.class_2874;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_6019;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Dimension types of the Galacticraft worlds.
 */
public class GCDimensionTypes {
	/**
	 * The same names are reused in GCDimensions and GCLevelStems, where key() places them in other
	 * registries, so a body's keys differ only by registry.
	 */
	public static final class_5321<class_2874> SOLAR_SYSTEM = key("solar_system");
	public static final class_5321<class_2874> MOON = key("moon");
	public static final class_5321<class_2874> VENUS = key("venus");
	public static final class_5321<class_2874> MARS = key("mars");
	public static final class_5321<class_2874> MERCURY = key("mercury");
	public static final class_5321<class_2874> ASTEROID = key("asteroid");
	public static final class_5321<class_2874> JUPITER = key("jupiter");

	@Contract(value = "_ -> new", pure = true)
	private static @NotNull class_5321<class_2874> key(@NotNull String name) {
		return Constant.key(class_7924.field_41241, name);
	}

	/**
	 * Each method_46838 call pairs one key above with its settings. Every entry passes 384 as both
	 * its tenth and eleventh arguments and false as its eighth.
	 */
	public static void bootstrapRegistries(class_7891<class_2874> context) {
		// The solar system is the only entry with a present first argument (18000) and a
		// zero-width range (0, 0) in its nested last argument. Every other entry passes
		// OptionalLong.empty() and the range 0 to 7.
		context.method_46838(GCDimensionTypes.SOLAR_SYSTEM, new class_2874(
				OptionalLong.of(18000),
				false,
				false,
				false,
				false,
				1.0,
				false,
				false,
				-64,
				384,
				384,
				class_3481.field_25588,
				Constant.id("solar_system"),
				0.15F,
				new class_2874.class_7512(false, false, class_6019.method_35017(0, 0), 0)
		));
		// The Moon is the only entry whose fifth argument is true.
		context.method_46838(GCDimensionTypes.MOON, new class_2874(
				OptionalLong.empty(),
				true,
				false,
				false,
				true,
				1,
				true,
				false,
				-32,
				384,
				384,
				GCBlockTags.INFINIBURN_MOON,
				Constant.id("moon"),
				0.1F,
				new class_2874.class_7512(false, false, class_6019.method_35017(0, 7), 0)
		));
		context.method_46838(GCDimensionTypes.VENUS, new class_2874(
				OptionalLong.empty(),
				true,
				false,
				false,
				false,
				1,
				true,
				false,
				-32,
				384,
				384,
				GCBlockTags.INFINIBURN_VENUS,
				Constant.id("venus"),
				0.1F,
				new class_2874.class_7512(false, false, class_6019.method_35017(0, 7), 0)
		));
		context.method_46838(GCDimensionTypes.MARS, new class_2874(
				OptionalLong.empty(),
				true,
				false,
				false,
				false,
				1,
				true,
				false,
				-32,
				384,
				384,
				GCBlockTags.INFINIBURN_MARS,
				Constant.id("mars"),
				0.1F,
				new class_2874.class_7512(false, false, class_6019.method_35017(0, 7), 0)
		));
		context.method_46838(GCDimensionTypes.MERCURY, new class_2874(
				OptionalLong.empty(),
				true,
				false,
				false,
				false,
				1,
				true,
				false,
				-32,
				384,
				384,
				GCBlockTags.INFINIBURN_MERCURY,
				Constant.id("mercury"),
				0.1F,
				new class_2874.class_7512(false, false, class_6019.method_35017(0, 7), 0)
		));
		// The asteroid shares the solar system's false second and seventh arguments and its -64,
		// but has its own tag and the lowest float of any entry, 0.05F.
		context.method_46838(GCDimensionTypes.ASTEROID, new class_2874(
				OptionalLong.empty(),
				false,
				false,
				false,
				false,
				1,
				false,
				false,
				-64,
				384,
				384,
				GCBlockTags.INFINIBURN_ASTEROID,
				Constant.id("asteroid"),
				0.05F,
				new class_2874.class_7512(false, false, class_6019.method_35017(0, 7), 0)
		));
		// Jupiter reuses the tag class_3481.field_25588, as the solar system does, rather than a
		// GCBlockTags tag. It also uses -64 where Moon, Venus, Mars and Mercury use -32.
		context.method_46838(GCDimensionTypes.JUPITER, new class_2874(
				OptionalLong.empty(),
				true,
				false,
				false,
				false,
				1,
				true,
				false,
				-64,
				384,
				384,
				class_3481.field_25588,
				Constant.id("jupiter"),
				0.08F,
				new class_2874.class_7512(false, false, class_6019.method_35017(0, 7), 0)
		));
	}
}
