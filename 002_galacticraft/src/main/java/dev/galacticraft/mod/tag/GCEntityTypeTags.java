/*
 * Declares a fixed set of tag keys as static constants, each built once during class
 * initialization by class_6862.method_40092 from the same registry key, class_7924.field_41266,
 * and an identifier; nothing here lists which entries belong to any tag.
 */
package dev.galacticraft.mod.tag;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class GCEntityTypeTags {
    /**
     * This key and the eight below it get their identifier from Constant.id given only a path
     * string, so they differ from one another only in that path.
     */
    public static final class_6862<class_1299<?>> HAS_FOOTPRINTS = class_6862.method_40092(class_7924.field_41266, Constant.id("has_footprints"));
    public static final class_6862<class_1299<?>> HAS_OXYGEN_SETUP = class_6862.method_40092(class_7924.field_41266, Constant.id("has_oxygen_setup"));
    public static final class_6862<class_1299<?>> HAS_PET_INVENTORY = class_6862.method_40092(class_7924.field_41266, Constant.id("has_pet_inventory"));
    public static final class_6862<class_1299<?>> IMMUNE_TO_ACID = class_6862.method_40092(class_7924.field_41266, Constant.id("immune_to_acid"));
    public static final class_6862<class_1299<?>> SENSITIVE_TO_ACID = class_6862.method_40092(class_7924.field_41266, Constant.id("sensitive_to_acid"));
    /**
     * Entities that can re-enter the atmosphere.
     */
    public static final class_6862<class_1299<?>> CAN_REENTER_ATMOSPHERE = class_6862.method_40092(class_7924.field_41266, Constant.id("can_reenter_atmosphere"));
    /**
     * Entities that Sensor Glasses can detect.
     */
    public static final class_6862<class_1299<?>> SENSOR_GLASSES_DETECTABLE = class_6862.method_40092(class_7924.field_41266, Constant.id("sensor_glasses_detectable"));
    /**
     * Entities that evolve in space.
     */
    public static final class_6862<class_1299<?>> EVOLVES_IN_SPACE = class_6862.method_40092(class_7924.field_41266, Constant.id("evolves_in_space"));
    /**
     * Entities that never evolve in space.
     */
    public static final class_6862<class_1299<?>> NEVER_EVOLVES_IN_SPACE = class_6862.method_40092(class_7924.field_41266, Constant.id("never_evolves_in_space"));

    /**
     * The one key whose identifier names its namespace, "c", explicitly through
     * class_2960.method_60655 instead of Constant.id.
     */
    public static final class_6862<class_1299<?>> BOSSES = class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("c", "bosses"));

    /**
     * The body is empty, but calling it still makes the JVM initialize the class, so every key
     * above exists once it returns.
     */
    public static void register() {}
}
