/*
 * Drives a hostile flyer bound to a post block; on its first tick the post defaults to the drone's
 * own position. Each tick it finds the nearest eligible player within 16 blocks of itself, then
 * chases and melee-attacks them if canEngage allows. Otherwise it orbits the post in a 3.5-block
 * circle with a small vertical bob. Two synced values let the client see the state: an attack
 * countdown set to 10 per hit, and a targeting flag. The post is saved to and loaded from the
 * "Post" tag, so a reloaded drone keeps guarding the same spot.
 */
package dev.galacticraft.mod.content.entity.jupiter;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * A hostile drone that circles its post, attacks players who come close to it,
 * and stays leashed to the post.
 */
public class SalvageDroneEntity extends JupiterFlyer implements class_1569 {
    /** Players within this distance of the post are engaged. */
    public static final int GUARD_RADIUS = 14;
    /** Beyond this from the post it gives up the chase and heads home. */
    public static final int LEASH = 20;

    /**
     * Synced attack countdown, set to 10 on each hit and lowered by one per tick down to 0.
     */
    private static final class_2940<Integer> ATTACK = class_2945.method_12791(SalvageDroneEntity.class, class_2943.field_13327);
    /**
     * Synced chase flag, written only when the chase state flips.
     */
    private static final class_2940<Boolean> TARGETING = class_2945.method_12791(SalvageDroneEntity.class, class_2943.field_13323);

    /** The point it circles around and returns to. */
    private @Nullable class_2338 post;
    /**
     * Server-side gap between hits: 20 ticks after each attack, counted down in method_5958.
     */
    private int attackCooldown;

    public SalvageDroneEntity(class_1299<? extends class_1307> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 5;
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the shared flyer set with 20 health, then adds two more attributes at 4.0
        // each.
        return flyerAttributes(20.0)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23724, 4.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(ATTACK, 0);
        builder.method_56912(TARGETING, false);
    }

    /** Ticks left of the current attack, synced to the client. */
    public int attackTicks() {
        return this.field_6011.method_12789(ATTACK);
    }

    /** Whether it is engaging a player right now. */
    public boolean isTargeting() {
        return this.field_6011.method_12789(TARGETING);
    }

    /** Set the post this drone guards. */
    public void guard(class_2338 post) {
        // Setting the post here takes priority over the default that method_5958 assigns when the
        // post is still null.
        this.post = post.method_10062();
        this.method_5971();
    }

    public @Nullable class_2338 post() {
        return this.post;
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // A drone that was never given a post guards the block it occupies on its first tick.
        if (this.post == null) this.post = this.method_24515();
        if (this.attackCooldown > 0) this.attackCooldown--;
        // Reads the current value and writes one less, so a hit's 10 ticks run out before the
        // 20-tick cooldown ends.
        if (this.attackTicks() > 0) this.field_6011.method_12778(ATTACK, this.attackTicks() - 1);

        // Distances to the post are measured from this point.
        class_243 anchor = class_243.method_24953(this.post);
        // The player search covers 16 blocks around the drone, but canEngage still requires the
        // player within 14 blocks of the post.
        class_1657 prey = this.prey(16.0);
        // A null prey or a failed leash check both mean orbiting.
        boolean chasing = prey != null && this.canEngage(prey);
        if (chasing != this.isTargeting()) {
            this.field_6011.method_12778(TARGETING, chasing);
            // The sound plays only on the change into a chase, not on every tick of it.
            if (chasing) this.method_5783(class_3417.field_18311.comp_349(), 0.6f, 1.6f);
        }

        if (chasing) {
            // Aims 0.4 below the player's eye position, at speed 0.24 with blend 0.12.
            this.steer(prey.method_33571().method_1023(0.0, 0.4, 0.0), 0.24, 0.12);
            // Attacks only when the cooldown has reached 0 and the player is closer than 1.9
            // blocks.
            if (this.attackCooldown == 0 && this.method_5739(prey) < 1.9) {
                this.method_6121(prey);
                this.field_6011.method_12778(ATTACK, 10);
                this.attackCooldown = 20;
            }
        } else {
            // t is the orbit angle in radians. Adding the entity id modulo 7 offsets the phase
            // between drones; for example, tick 100 with id 10 gives 3 + 3 = 6.
            double t = this.field_6012 * 0.03 + (this.method_5628() % 7);
            // X and Z trace a circle of radius 3.5 around the post. Y bobs by up to 0.6 on a
            // separate, faster cycle of 0.05 per tick.
            this.steer(anchor.method_1031(Math.cos(t) * 3.5, Math.sin(this.field_6012 * 0.05) * 0.6, Math.sin(t) * 3.5), 0.1, 0.06);
        }
    }

    /** Whether the player is within the guard radius of the post and the drone still inside its leash. */
    public boolean canEngage(class_1657 prey) {
        // With no post yet, for instance before the first tick, the drone never engages.
        if (this.post == null) return false;
        class_243 anchor = class_243.method_24953(this.post);
        // Both checks are measured from the post. A drone 21 blocks from its post drops the chase
        // even if the player is only 10 blocks from the post.
        return prey.method_19538().method_1022(anchor) <= GUARD_RADIUS
                && this.method_19538().method_1022(anchor) <= LEASH;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // A null post is simply not written, and is filled in again on the next tick.
        if (this.post != null) tag.method_10566("Post", class_2512.method_10692(this.post));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // A missing or unreadable tag leaves the post as it was.
        class_2512.method_10691(tag, "Post").ifPresent(pos -> this.post = pos);
    }

    @Override
    public boolean method_23734() {
        return true;
    }

    @Override
    protected @Nullable class_3414 method_5994() {
        return class_3417.field_20604;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    protected float method_6107() {
        return 0.5f;
    }
}
