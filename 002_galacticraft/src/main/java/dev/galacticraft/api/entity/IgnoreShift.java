package dev.galacticraft.api.entity;

/**
 * A vehicle whose riders do not get off by sneaking.
 */
public interface IgnoreShift {
    boolean shouldIgnoreShiftExit();
}
