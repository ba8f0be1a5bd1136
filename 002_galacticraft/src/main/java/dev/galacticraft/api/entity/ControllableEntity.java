package dev.galacticraft.api.entity;

/**
 * An entity that its rider steers with the movement keys.
 */
public interface ControllableEntity {
    /** The rider's keys this tick. */
    void inputTick(float side, float forward, boolean up, boolean down, boolean left, boolean right, boolean jump, boolean descend, boolean invert);
}
