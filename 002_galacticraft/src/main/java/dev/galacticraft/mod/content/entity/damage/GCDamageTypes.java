/*
 * Declares eleven registry keys for custom damage types and gives each one a definition when the
 * damage-type registry is bootstrapped. The keys are public constants, so other code can name a
 * damage type through them. bootstrapRegistries pairs each key with a class_8110 whose message id
 * equals the key's path. Crash landing and oil boom use the three-argument constructor with an
 * extra class_8108 value and 0.1. The other nine pass only a message id and 0.0.
 */
package dev.galacticraft.mod.content.entity.damage;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_5321;
import net.minecraft.class_7891;
import net.minecraft.class_7924;
import net.minecraft.class_8108;
import net.minecraft.class_8110;

public class GCDamageTypes {
    /**
     * Each key is built by Constant.key from the damage-type registry key class_7924.field_42534
     * and a path. That path is repeated as the message id in bootstrapRegistries.
     */
    public static final class_5321<class_8110> CRASH_LANDING = Constant.key(class_7924.field_42534, "crash_landing");
    public static final class_5321<class_8110> METEOR_STRIKE = Constant.key(class_7924.field_42534, "meteor_strike");
    public static final class_5321<class_8110> OIL_BOOM = Constant.key(class_7924.field_42534, "oil_boom");
    public static final class_5321<class_8110> SUFFOCATION = Constant.key(class_7924.field_42534, "suffocation");
    public static final class_5321<class_8110> SULFURIC_ACID = Constant.key(class_7924.field_42534, "sulfuric_acid");
    public static final class_5321<class_8110> VINE_POISON = Constant.key(class_7924.field_42534, "vine_poison");
    public static final class_5321<class_8110> COLD = Constant.key(class_7924.field_42534, "cold");
    public static final class_5321<class_8110> HEAT = Constant.key(class_7924.field_42534, "heat");
    public static final class_5321<class_8110> DUST_STORM = Constant.key(class_7924.field_42534, "dust_storm");
    public static final class_5321<class_8110> SOLAR_FLARE = Constant.key(class_7924.field_42534, "solar_flare");
    public static final class_5321<class_8110> PRESSURE = Constant.key(class_7924.field_42534, "pressure");

    /**
     * Registers all eleven keys declared above, one method_46838 call each, binding each key to
     * its class_8110 definition in the given bootstrap context.
     */
    public static void bootstrapRegistries(class_7891<class_8110> context) {
        // The message id passed here matches the key path "crash_landing". The trailing float is
        // 0.1 here and for oil boom, and 0.0 for every other type.
        context.method_46838(CRASH_LANDING, new class_8110("crash_landing", class_8108.field_42287, 0.1f));
        context.method_46838(METEOR_STRIKE, new class_8110("meteor_strike", 0.0f));
        context.method_46838(OIL_BOOM, new class_8110("oil_boom", class_8108.field_42287, 0.1f));
        context.method_46838(SUFFOCATION, new class_8110("suffocation", 0.0f));
        context.method_46838(SULFURIC_ACID, new class_8110("sulfuric_acid", 0.0f));
        context.method_46838(VINE_POISON, new class_8110("vine_poison", 0.0f));
        context.method_46838(COLD, new class_8110("cold", 0.0f));
        context.method_46838(HEAT, new class_8110("heat", 0.0f));
        context.method_46838(DUST_STORM, new class_8110("dust_storm", 0.0f));
        context.method_46838(SOLAR_FLARE, new class_8110("solar_flare", 0.0f));
        context.method_46838(PRESSURE, new class_8110("pressure", 0.0f));
    }
}
