/*
 * Creates each Galacticraft advancement trigger and registers it through one shared GCRegistry,
 * keeping every instance in a public constant so game code can fire it. The registrations run in
 * field order during static initialization, which register() forces. Other code, such as the
 * observation criterion, reaches a trigger through these constants.
 */
package dev.galacticraft.mod.content.advancements;

import dev.galacticraft.mod.content.GCRegistry;
import dev.galacticraft.mod.content.advancements.critereon.CreateSpaceStationTrigger;
import dev.galacticraft.mod.content.advancements.critereon.FindMoonBossTrigger;
import dev.galacticraft.mod.content.advancements.critereon.LaunchRocketTrigger;
import dev.galacticraft.mod.content.advancements.critereon.LeaveRocketDuringCountdownTrigger;
import dev.galacticraft.mod.content.advancements.critereon.ObserveCelestialBodyTrigger;
import dev.galacticraft.mod.content.advancements.critereon.SafeLandingTrigger;
import dev.galacticraft.mod.content.advancements.critereon.UnlockSchematicTrigger;

import net.minecraft.class_179;
import net.minecraft.class_7923;

public class GCTriggers {
    /**
     * Every trigger below goes through this single wrapper, so they all land in the same
     * underlying registry.
     */
    public static final GCRegistry<class_179<?>> TRIGGERS = new GCRegistry<>(class_7923.field_47496);

    public static final LeaveRocketDuringCountdownTrigger LEAVE_ROCKET_DURING_COUNTDOWN = TRIGGERS.register("leave_rocket_during_countdown", new LeaveRocketDuringCountdownTrigger());

    public static final LaunchRocketTrigger LAUNCH_ROCKET = TRIGGERS.register("launch_rocket", new LaunchRocketTrigger());

    public static final SafeLandingTrigger SAFE_LANDING = TRIGGERS.register("safe_landing", new SafeLandingTrigger());

    /**
     * The name registered here is boss_moon, which differs from the field name.
     */
    public static final FindMoonBossTrigger FIND_MOON_BOSS = TRIGGERS.register("boss_moon", new FindMoonBossTrigger());

    public static final CreateSpaceStationTrigger CREATE_SPACE_STATION = TRIGGERS.register("create_space_station", new CreateSpaceStationTrigger());

    /**
     * Fired when the player observes a celestial body through a telescope.
     */
    public static final ObserveCelestialBodyTrigger OBSERVE_CELESTIAL_BODY = TRIGGERS.register("observe_celestial_body", new ObserveCelestialBodyTrigger());

    public static final UnlockSchematicTrigger UNLOCK_SCHEMATIC = TRIGGERS.register("unlock_schematic", new UnlockSchematicTrigger());

    /**
     * Empty: calling it initializes the class, which runs every registration above in declaration
     * order.
     */
    public static void register() {}
}
