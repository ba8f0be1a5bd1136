package dev.galacticraft.api.component;

import dev.galacticraft.api.fluid.FluidData;
import dev.galacticraft.api.rocket.RocketData;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.spacerace.TeamFlagOwner;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

/**
 * The mod's item data components.
 */
public final class GCDataComponents {
    /** Whether a piece of isothermal padding is coated to reflect heat. */
    public static final class_9331<Boolean> REFLECTIVE_COATING = class_9331.<Boolean>method_57873().method_57880();
    /** The parts, paint and upgrade of a rocket or rocket module item. */
    public static final class_9331<RocketData> ROCKET_DATA = class_9331.<RocketData>method_57873().method_57880();
    /** The fuel held in a rocket item. */
    public static final class_9331<Long> ROCKET_FUEL = class_9331.<Long>method_57873().method_57880();

    /** The team that a team flag belongs to. */
    public static final class_9331<TeamFlagOwner> TEAM_FLAG = class_9331.<TeamFlagOwner>method_57873().method_57880();
    /** The design shown on a flag. */
    public static final class_9331<class_2960> FLAG_DESIGN = class_9331.<class_2960>method_57873().method_57880();

    /** The colour that an item is tinted with (a can of food, by what it holds). */
    public static final class_9331<Integer> COLOR = class_9331.<Integer>method_57873().method_57880();
    /** The fluid held in an item. */
    public static final class_9331<FluidData> FLUID_DATA = class_9331.<FluidData>method_57873().method_57880();

    private GCDataComponents() {
    }

    public static void register() {
        class_2378.method_10230(class_7923.field_49658, Constant.id("reflective_coating"), REFLECTIVE_COATING);
        class_2378.method_10230(class_7923.field_49658, Constant.id("rocket_data"), ROCKET_DATA);
        class_2378.method_10230(class_7923.field_49658, Constant.id("rocket_fuel"), ROCKET_FUEL);
        class_2378.method_10230(class_7923.field_49658, Constant.id("team_flag"), TEAM_FLAG);
        class_2378.method_10230(class_7923.field_49658, Constant.id("flag_design"), FLAG_DESIGN);
        class_2378.method_10230(class_7923.field_49658, Constant.id("color"), COLOR);
        class_2378.method_10230(class_7923.field_49658, Constant.id("fluid_data"), FLUID_DATA);
    }
}
