package dev.galacticraft.api.accessor;

import net.minecraft.class_2338;
import net.minecraft.class_2874;
import net.minecraft.class_6862;

/**
 * The air of a level, injected into {@code Level}; the mod's level mixin implements it.
 */
public interface LevelAtmosphereAccessor {
    default boolean isBreathable(class_2338 pos) {
        throw new UnsupportedOperationException("Implemented by the level mixin");
    }

    default boolean getDefaultBreathable() {
        throw new UnsupportedOperationException("Implemented by the level mixin");
    }

    default boolean galacticraft$hasDimensionTypeTag(class_6862<class_2874> tag) {
        throw new UnsupportedOperationException("Implemented by the level mixin");
    }
}
