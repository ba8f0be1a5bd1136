package dev.galacticraft.api.accessor;

import dev.galacticraft.api.universe.celestialbody.CelestialBody;

import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

/**
 * The celestial body a level belongs to, injected into {@code Level}; the mod's level mixin
 * implements it.
 */
public interface LevelBodyAccessor {
    /** The body whose world this level is, or null for a level of no body. */
    default @Nullable class_6880<CelestialBody<?, ?>> galacticraft$getCelestialBody() {
        throw new UnsupportedOperationException("Implemented by the level mixin");
    }
}
