/*
 * Holds a world key for each body, built by key() in the registry named by class_7924.field_41223,
 * under the names also used for the dimension type and level stem keys.
 */
package dev.galacticraft.mod.world.dimension;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class GCDimensions {
	public static final class_5321<class_1937> SOLAR_SYSTEM = key("solar_system");
	public static final class_5321<class_1937> MOON = key("moon");
	public static final class_5321<class_1937> VENUS = key("venus");
	public static final class_5321<class_1937> MARS = key("mars");
	public static final class_5321<class_1937> MERCURY = key("mercury");
	/**
	 * GCLevelStems builds the asteroid generator's key directly in this same registry with the
	 * name "asteroid".
	 */
	public static final class_5321<class_1937> ASTEROID = key("asteroid");
	public static final class_5321<class_1937> JUPITER = key("jupiter");

	@Contract(pure = true)
	private static @NotNull class_5321<class_1937> key(@NotNull String name) {
		// The resulting key is typed class_5321<class_1937>, matching the registry passed in.
		return Constant.key(class_7924.field_41223, name);
	}
}
