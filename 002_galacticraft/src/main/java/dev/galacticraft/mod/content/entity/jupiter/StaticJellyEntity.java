package dev.galacticraft.mod.content.entity.jupiter;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;

import org.jetbrains.annotations.Nullable;

/**
 * A drifting flyer that, once a player comes close, winds up a charge and then
 * discharges, damaging players near it and knocking them away.
 */
public class StaticJellyEntity extends JupiterFlyer implements class_1569 {
    /** Ticks to fully charge before it discharges. */
    public static final int CHARGE_TICKS = 30;
    /** Ticks after a discharge before it will charge again. */
    public static final int COOLDOWN_TICKS = 60;
    /** The discharge strikes players within this radius. */
    public static final double RANGE = 5.0;
    /** How far it notices a player. */
    public static final double SIGHT = 16.0;
    public static final float DISCHARGE_DAMAGE = 6.0f;

    /**
     * CHARGE is 0 when idle and 1..CHARGE_TICKS-1 while winding up. BURST counts down the flash.
     */
    private static final class_2940<Integer> CHARGE = class_2945.method_12791(StaticJellyEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> BURST = class_2945.method_12791(StaticJellyEntity.class, class_2943.field_13327);
    /** Ticks a discharge flash shows for after it fires. */
    public static final int BURST_TICKS = 10;

    /**
     * Counts down only on ticks when it is not charging.
     */
    private int cooldown;
    private @Nullable class_243 drift;

    public StaticJellyEntity(class_1299<? extends class_1307> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 6;
    }

    public static class_5132.class_5133 createAttributes() {
        return flyerAttributes(16.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(CHARGE, 0);
        builder.method_56912(BURST, 0);
    }

    /** The recent-discharge flash, ticking down to zero. */
    public int burst() {
        return this.field_6011.method_12789(BURST);
    }

    /** Ticks of charge so far, 0 idle to {@link #CHARGE_TICKS} about to discharge. */
    public int charge() {
        return this.field_6011.method_12789(CHARGE);
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        if (this.burst() > 0) {
            this.field_6011.method_12778(BURST, this.burst() - 1);
        }

        int charge = this.charge();
        // Nothing seeks while charging. Velocity shrinks to 60% each tick: 0.1, then 0.06, then
        // 0.036.
        if (charge > 0) {
            // Winding up: slow down while the charge counts up.
            this.method_18799(this.method_18798().method_1021(0.6));
            // Crackles at charge 6, 12, 18 and 24.
            if (charge % 6 == 0) this.method_5783(class_3417.field_20612, 0.8f, 1.8f);
            // Charge starts at 1 and fires when it reads 29, so the discharge comes 29 ticks after
            // the trigger tick. It fires even if the player has left.
            if (charge + 1 >= CHARGE_TICKS) {
                this.discharge();
                this.field_6011.method_12778(CHARGE, 0);
                this.field_6011.method_12778(BURST, BURST_TICKS);
                // The cooldown only starts counting down once charging ends, so the next charge is
                // at least 60 ticks away.
                this.cooldown = COOLDOWN_TICKS;
            } else {
                this.field_6011.method_12778(CHARGE, charge + 1);
            }
            // Skips the cooldown countdown and targeting for the rest of this tick.
            return;
        }

        if (this.cooldown > 0) this.cooldown--;

        class_1657 prey = this.prey(SIGHT);
        if (prey != null) {
            // Hover at the player's head height.
            this.steer(prey.method_19538().method_1031(0.0, 1.6, 0.0), 0.07, 0.04);
            // Triggers under 4.25, inside RANGE 5.0, so a player drifting slightly during the
            // wind-up is still in reach.
            if (this.cooldown == 0 && this.method_5739(prey) < RANGE - 0.75) {
                this.field_6011.method_12778(CHARGE, 1);
                this.method_5783(class_3417.field_14891, 0.9f, 1.9f);
            }
        } else {
            // Picks a new drift point when there is none, about 1 tick in 120 at random, or when
            // close (method_5707 under 4.0). Offsets are -8..8 horizontally and -3..3 vertically.
            if (this.drift == null || this.field_5974.method_43048(120) == 0 || this.method_5707(drift) < 4.0) {
                this.drift = this.method_19538().method_1031(this.field_5974.method_43048(17) - 8, this.field_5974.method_43048(7) - 3, this.field_5974.method_43048(17) - 8);
            }
            this.steer(this.drift, 0.03, 0.02);
        }
    }

    /** Strike and knock back players near it; returns how many were hurt. */
    public int discharge() {
        // Outside a class_3218 level it returns 0 with no damage, particles or sound.
        if (!(this.method_37908() instanceof class_3218 level)) return 0;
        int hit = 0;
        class_243 self = this.method_19538().method_1031(0.0, this.method_17682() * 0.5, 0.0);
        // The grown box is a coarse filter; the method_5739 check below keeps the strike within
        // RANGE.
        for (class_1657 player : level.method_18467(class_1657.class, this.method_5829().method_1014(RANGE))) {
            if (player.method_7337() || player.method_7325() || player.method_5739(this) > RANGE) continue;
            // hit counts only players for whom method_5643 returned true, but every player in
            // range gets the spark trail.
            if (player.method_5643(this.method_48923().method_48812(this), DISCHARGE_DAMAGE)) {
                hit++;
                // Knock the player away and up.
                class_243 push = player.method_19538().method_1020(this.method_19538()).method_1029().method_1021(0.6);
                player.method_5762(push.field_1352, 0.25, push.field_1350);
                player.field_6037 = true;
            }
            // Trail of sparks from the jelly to the player.
            class_243 foot = player.method_19538().method_1031(0.0, 1.0, 0.0);
            // Nine points at fractions 0, 1/8, …, 1, so both ends are included.
            for (int i = 0; i <= 8; i++) {
                class_243 p = self.method_35590(foot, i / 8.0);
                level.method_14199(class_2398.field_29644, p.field_1352, p.field_1351, p.field_1350, 2, 0.08, 0.08, 0.08, 0.02);
            }
        }
        // A burst of sparks around it.
        level.method_14199(class_2398.field_29644, self.field_1352, self.field_1351, self.field_1350, 30, 1.5, 0.4, 1.5, 0.2);
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14956, class_3419.field_15251, 0.7f, 1.7f);
        return hit;
    }

    @Override
    public boolean method_23734() {
        return true;
    }

    @Override
    protected @Nullable class_3414 method_5994() {
        return class_3417.field_15045;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14620;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14849;
    }
}
