package dev.galacticraft.mod.content.block.jupiter;

/**
 * Something whose model can be animated.
 */
public interface JupiterAnimated {
    /** Whether the animation should currently play. */
    boolean isAnimating();
}
