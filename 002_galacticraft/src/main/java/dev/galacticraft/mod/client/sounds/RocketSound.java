package dev.galacticraft.mod.client.sounds;

import dev.galacticraft.api.rocket.LaunchStage;
import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;
import dev.galacticraft.mod.content.GCSounds;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_746;

public class RocketSound extends class_1101 {
    /**
     * At most one tracked loop per rocket UUID; stopRocket drops an entry only while this instance
     * still owns it.
     */
    private static final Map<UUID, RocketSound> playing = new HashMap<>();
    private boolean ignition = false;
    private RocketEntity rocket;
    // True while this sound is scheduled for the next tick but has not ticked
    // yet. A second sound may not start on top of it - see play().
    private boolean queued;

    public static void play(RocketEntity rocket) {
        if (!rocket.method_37908().method_8608()) return;

        if (rocket.getLaunchStage() != LaunchStage.IGNITED && rocket.getLaunchStage() != LaunchStage.LAUNCHED) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 != rocket.method_37908()) {
            // We need a player in the rocket's level to play the sound.
            return;
        }

        // Only the rider, rockets carried by the sky transition and rockets
        // below 1000 play a sound.
        if (mc.field_1724.method_5854() != rocket && !SpaceflightTransition.carries(rocket.method_5667()) && rocket.method_23318() > 1000) {
            return;
        }

        class_1144 sounds = mc.method_1483();

        // Keep a live or queued instance instead of starting a second loop.
        RocketSound existing = playing.get(rocket.method_5667());
        // A queued replacement counts as live before method_4877 reports it, so a switch made in
        // method_16896 is not doubled here.
        if (existing != null && !existing.method_4793() && (existing.queued || sounds.method_4877(existing))) {
            return;
        }
        // A stale entry is stopped before the new instance takes its slot.
        if (existing != null) {
            sounds.method_4870(existing);
        }

        RocketSound sound = new RocketSound(rocket);
        playing.put(rocket.method_5667(), sound);
        sounds.method_4873(sound);
    }

    public static void clear() {
        // Stops every tracked loop, then empties the map.
        playing.values().forEach(sound -> class_310.method_1551().method_1483().method_4870(sound));
        playing.clear();
    }

    // Whether this rocket's loop is the cabin (view-relative) flavour and is
    // currently playing.
    public static boolean hasCabinSound(UUID rocket) {
        RocketSound sound = playing.get(rocket);
        return sound != null && !sound.method_4793() && sound.isCabinSound()
                && class_310.method_1551().method_1483().method_4877(sound);
    }

    public boolean isCabinSound() {
        return this.field_18936;
    }

    @Override
    public boolean method_4785() {
        // Only the cabin loop may start silent.
        return this.field_18936;
    }

    private void stopRocket() {
        this.method_24876();
        // Identity-checked: a replacement instance may already own the entry.
        playing.remove(this.rocket.method_5667(), this);
    }

    private RocketSound(RocketEntity rocket) {
        super(GCSounds.ROCKET_IGNITE, class_3419.field_15254, rocket.method_37908().method_8409());
        this.rocket = rocket;
        this.field_5440 = class_1113.class_1114.field_5478;
        this.field_5442 = 0.00001f;
        this.field_5441 = 0.0F;
        this.field_5446 = true;
        this.field_5451 = 0;

        class_746 player = class_310.method_1551().field_1724;
        // The rider, and everyone during the sky transition, hear the engine
        // relative to the listener; everyone else hears it from the rocket.
        this.field_18936 = player != null && player.method_5854() == rocket || SpaceflightTransition.carries(rocket.method_5667());
        if (this.field_18936) {
            this.field_5442 = 0.55f;
            this.field_5441 = 1.0f;
        } else {
            this.setSoundLocation(rocket.method_23317(), rocket.method_23318(), rocket.method_23321());
        }
    }

    @Override
    public void method_16896() {
        // After the first tick play() goes back to asking the sound manager whether this instance
        // is live.
        this.queued = false;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || player.method_29504()) {
            this.stopRocket();
            return;
        }

        boolean transitioning = SpaceflightTransition.carries(this.rocket.method_5667());

        // A vanished rocket keeps playing while the sky transition carries it.
        if (!this.rocket.method_5805() && !transitioning) {
            this.stopRocket();
            return;
        }

        // Compared by UUID because the ridden instance can be a different object from the one
        // stored here.
        boolean aboard = player.method_5854() instanceof RocketEntity mine && mine.method_5667().equals(this.rocket.method_5667());
        if (aboard) {
            // Follow the in-vehicle instance, not the one the sound was built with.
            this.rocket = (RocketEntity) player.method_5854();
        }

        // The constructor sees the updated this.rocket, so its identity check for the rider agrees
        // with aboard.
        if (this.field_18936 != (aboard || transitioning)) {
            // The rider entered or left the rocket, or the transition started
            // or ended. Switch instances - the routing cannot be changed on the
            // instance itself.
            this.stopRocket();
            RocketSound sound = new RocketSound(this.rocket);
            sound.queued = true;
            playing.put(this.rocket.method_5667(), sound);
            mc.method_1483().method_22140(sound);
            return;
        }

        if (this.field_18936 && (transitioning
                || this.rocket.method_5805() && this.rocket.getLaunchStage() == LaunchStage.LAUNCHED)) {
            // Heard as if inside the vehicle at any height.
            this.field_5442 = transitioning ? SpaceflightTransition.engineVolume() : 0.55f;
            this.field_5441 = 1.0f;
            this.setSoundLocation(0, 0, 0);
            return;
        }

        if (this.rocket.method_5805() && this.rocket.method_37908() == mc.field_1687) {
            if (this.rocket.getLaunchStage() == LaunchStage.IGNITED) {
                // Start low on ignition and raise the pitch until launch.
                if (!this.ignition) {
                    this.field_5441 = 0;
                    this.ignition = true;
                }
                // Pitch climbs by 0.0025 per tick, so going from 0 to 1 takes 400 ticks; the clamp
                // below catches float overshoot.
                if (rocket.getTimeBeforeLaunch() < rocket.getPreLaunchWait()) {
                    if (this.field_5441 < 1.0F) {
                        this.field_5441 += 0.0025F;
                    }
                    if (this.field_5441 > 1.0F) {
                        this.field_5441 = 1.0F;
                    }
                }
            } else if (this.rocket.getLaunchStage() == LaunchStage.LAUNCHED) {
                this.field_5441 = 1.0F;
            } else {
                // stopRocket does not return here; the volume and position below are still set on
                // this tick.
                this.stopRocket();
            }

            // Relies on the declaration order of LaunchStage: every stage declared after IGNITED
            // also passes.
            if (this.rocket.getLaunchStage().ordinal() >= LaunchStage.IGNITED.ordinal()) {
                if (this.rocket.method_23318() > 1000) {
                    // Total silence at altitude.
                    this.field_5442 = 0;
                    if (this.rocket.getLaunchStage() != LaunchStage.FAILED) {
                        this.stopRocket();
                    }
                } else if (this.rocket.method_23318() > 200) {
                    // Fade out between 200 and 1000.
                    this.field_5442 = 1F - (float) (this.rocket.method_23318() - 200) / (1000 - 200);
                } else {
                    // Full volume close to the ground.
                    this.field_5442 = 1F;
                }
            }

            if (this.field_18936) {
                // Stay on the listener rather than at the rocket.
                this.setSoundLocation(0, 0, 0);
            } else {
                this.setSoundLocation(this.rocket.method_23317(), this.rocket.method_23318(), this.rocket.method_23321());
            }
        } else {
            this.stopRocket();
        }
    }

    public void setSoundLocation(double soundXIn, double soundYIn, double soundZIn) {
        this.field_5439 = soundXIn;
        this.field_5450 = soundYIn;
        this.field_5449 = soundZIn;
    }
}
