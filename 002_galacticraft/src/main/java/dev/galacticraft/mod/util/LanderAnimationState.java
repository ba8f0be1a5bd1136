package dev.galacticraft.mod.util;

import net.minecraft.class_3532;

/**
 * Visual state of the lander, ticked once per game tick so rendering can interpolate
 * between the previous and the current value.
 */
public final class LanderAnimationState {
    /** Ticks the touchdown animation runs for. */
    private static final int TOUCHDOWN_SETTLED = 20;

    private float door;
    private float previousDoor;

    private float thrust;
    private float previousThrust;

    /**
     * Starts settled so that a freshly created state does not play the touchdown animation.
     */
    private int touchdownTicks = TOUCHDOWN_SETTLED;
    /**
     * Boxed so that null can mean "not ticked yet". The first tick therefore never counts as a
     * touchdown, even if it starts grounded.
     */
    private Boolean wasGrounded;

    public void tick(boolean grounded, boolean docked, boolean thrustActive) {
        // Saved before stepping so that the getters can interpolate across the tick.
        this.previousDoor = this.door;
        this.previousThrust = this.thrust;

        this.door = class_3532.method_15348(this.door, grounded && !docked ? 1f : 0f, 0.1f);
        // Thrust eases at twice the door's rate, so it reacts faster.
        this.thrust = class_3532.method_15348(this.thrust, thrustActive ? 1f : 0f, 0.2f);

        if (this.wasGrounded != null && grounded && !this.wasGrounded) {
            this.touchdownTicks = 0;
        } else if (this.touchdownTicks < TOUCHDOWN_SETTLED) {
            this.touchdownTicks++;
        }
        this.wasGrounded = grounded;
    }

    /** 0 while airborne or occupied, easing to 1 while grounded and unoccupied. */
    public float door(float partialTick) {
        return class_3532.method_16439(partialTick, this.previousDoor, this.door);
    }

    /** 0 without thrust, easing to 1 while thrusting. */
    public float thrust(float partialTick) {
        return class_3532.method_16439(partialTick, this.previousThrust, this.thrust);
    }

    /** Ramps from 0 to 1 over the ticks following a touchdown. */
    public float touchdownTime(float partialTick) {
        // Settled, this exceeds 1 slightly: (20 + 0.5) / 20 = 1.025.
        return (this.touchdownTicks + partialTick) / TOUCHDOWN_SETTLED;
    }
}
