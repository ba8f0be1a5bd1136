package dev.galacticraft.mod.world.atmosphere;

import dev.galacticraft.api.accessor.LevelBodyAccessor;
import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.api.universe.celestialbody.SurfaceEnvironment;
import dev.galacticraft.mod.content.entity.damage.GCDamageTypes;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterEnvironment;
import dev.galacticraft.mod.world.dimension.mercury.MercurySun;

import java.util.OptionalInt;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_6880;

/**
 * Temperatures of celestial bodies, and the heat damage and danger they mean for entities.
 */
public final class PlanetTemperature {
    /**
     * Temperature (C) at or below which a reading counts as dangerously cold.
     */
    public static final int COLD_THRESHOLD = -30;

    /**
     * Temperature (C) at or above which a reading counts as dangerously hot and heat damage starts.
     */
    public static final int HEAT_THRESHOLD = 60;

    /**
     * Temperature (C) of a breathable habitat, also the fallback when a surface temperature
     * cannot be computed.
     */
    public static final int HABITAT = 20;

    private PlanetTemperature() {
    }

    /**
     * The temperature in C at an entity's eyes. Empty in the overworld and where the level has no
     * celestial body; a breathable position in a non-breathable world reads as {@link #HABITAT}.
     */
    public static java.util.OptionalInt ambientCelsius(class_1309 entity) {
        class_1937 level = entity.method_37908();
        // Checked by dimension key before the body lookup, so the overworld reads empty even if it
        // has a body.
        if (level.method_27983() == class_1937.field_25179) {
            return java.util.OptionalInt.empty();
        }

        var body = ((LevelBodyAccessor) level).galacticraft$getCelestialBody();
        if (body == null) {
            return java.util.OptionalInt.empty();
        }

        // Breathability and Mercury's sun are read at the eye block. The gas-giant branch uses the
        // entity's method_23318 value instead.
        class_2338 feet = class_2338.method_49638(entity.method_33571());
        // Applies only in non-breathable worlds. In a breathable world a breathable spot still
        // gets the body temperature.
        if (!level.getDefaultBreathable() && level.isBreathable(feet)) {
            return java.util.OptionalInt.of(HABITAT);
        }

        // Checked before the body, so the sun-based reading replaces the body temperature on
        // Mercury.
        if (MercurySun.isMercury(level)) {
            return java.util.OptionalInt.of(MercurySun.celsiusAt(level, feet));
        }

        return java.util.OptionalInt.of(bodyTemperature(body, level, entity.method_23318()));
    }

    /**
     * The temperature an entity in this level is measured against. Mercury uses the sun at the
     * entity's eyes; everywhere else, the body temperature.
     */
    public static int temperatureAt(class_6880<CelestialBody<?, ?>> body, class_1309 entity) {
        class_1937 level = entity.method_37908();
        if (MercurySun.isMercury(level)) {
            return MercurySun.celsiusAt(level, class_2338.method_49638(entity.method_33571()));
        }

        return bodyTemperature(body, level, entity.method_23318());
    }

    /**
     * Heat damage for an entity at this temperature. Below 250 C thermal padding protects a slot,
     * from 250 C only isothermal padding, and from 380 C only reflective-coated isothermal padding;
     * every unprotected slot adds damage.
     */
    public static float heatDamage(class_1309 entity, int celsius) {
        // Below 60 C there is no damage, whatever is worn.
        if (celsius < HEAT_THRESHOLD) {
            return 0f;
        }

        var armor = entity.galacticraft$getThermalArmor();
        int covered = 0;
        int heatProof = 0;
        int reflective = 0;
        // covered counts thermal or isothermal pieces, and heatProof counts isothermal pieces
        // only. reflective counts isothermal pieces whose coating component equals TRUE; a missing
        // component counts as uncoated.
        for (int i = 0; i < armor.method_5439(); i++) {
            var stack = armor.method_5438(i);
            if (isThermalPadding(stack)) {
                covered++;
            }

            if (isIsothermal(stack)) {
                heatProof++;
                if (Boolean.TRUE.equals(stack.method_57824(GCDataComponents.REFLECTIVE_COATING))) {
                    reflective++;
                }
            }
        }

        int slots = armor.method_5439();
        if (celsius >= 380) {
            // With 4 slots and 1 reflective piece: 1 + 3 * 0.75 = 3.25. Any exposure costs at
            // least 1.75.
            return reflective >= slots ? 0f : 1f + (slots - reflective) * 0.75f;
        }

        // From 250 to 379 C only isothermal pieces count; from 60 to 249 C any padding counts.
        // With 4 slots and 2 covered: 2 * 0.5 = 1.0. With zero slots the result is 0.
        int covers = celsius >= 250 ? heatProof : covered;
        return covers >= slots ? 0f : (slots - covers) * 0.5f;
    }

    /**
     * Once a second, an entity in a level with a body takes the heat damage of its ambient
     * temperature.
     */
    public static void hurtByHeat(class_1309 entity) {
        if (entity.field_6012 % 20 != 0) return;
        OptionalInt celsius = ambientCelsius(entity);
        float damage = celsius.isPresent() ? heatDamage(entity, celsius.getAsInt()) : 0f;
        if (damage > 0f) entity.method_5643(entity.method_48923().method_48795(GCDamageTypes.HEAT), damage);
    }

    /** A piece of isothermal padding. */
    public static boolean isIsothermal(class_1799 stack) {
        return stack.method_31574(GCItems.ISOTHERMAL_PADDING_HELMET)
                || stack.method_31574(GCItems.ISOTHERMAL_PADDING_CHESTPIECE)
                || stack.method_31574(GCItems.ISOTHERMAL_PADDING_LEGGINGS)
                || stack.method_31574(GCItems.ISOTHERMAL_PADDING_BOOTS);
    }

    /**
     * The temperature of a body at this height: a gas giant's depends on the height, any other
     * body uses its surface temperature.
     */
    public static int bodyTemperature(class_6880<CelestialBody<?, ?>> body, class_1937 level, double y) {
        // Gas giants are checked first, so their surface environment is never consulted.
        if (body.method_40220(CelestialBodyTags.GAS_GIANT)) {
            return JupiterEnvironment.temperature(y);
        }

        return surfaceTemperature(body.comp_349(), level);
    }

    /**
     * The surface temperature of a body in this level, or {@link #HABITAT} when the body has no
     * surface environment or computing it fails.
     */
    public static int surfaceTemperature(CelestialBody<?, ?> body, class_1937 level) {
        if (body.type() instanceof SurfaceEnvironment environment) {
            try {
                return environment.temperature(level.method_30349(), level.method_8532(),
                        body.config());
            } catch (RuntimeException grading) {
                // The fallback of 20 C lies between the thresholds, so its severity is 0.
                return HABITAT;
            }
        }

        return HABITAT;
    }

    /**
     * Danger severity from -3 to 3 for a temperature: positive from the heat threshold, negative
     * from the cold one, zero between them. Grows one step per 50 C beyond a threshold.
     */
    public static int severity(int celsius) {
        if (celsius <= COLD_THRESHOLD) {
            // -30 gives -1, -80 gives -2, and -130 or colder gives -3.
            return -Math.min(3, 1 + (COLD_THRESHOLD - celsius) / 50);
        }

        if (celsius >= HEAT_THRESHOLD) {
            // 60 gives 1, 110 gives 2, and 160 or hotter gives 3.
            return Math.min(3, 1 + (celsius - HEAT_THRESHOLD) / 50);
        }

        return 0;
    }

    /** A piece of thermal or isothermal padding. */
    public static boolean isThermalPadding(class_1799 stack) {
        // Includes isothermal pieces, so the higher tier also satisfies the thermal tier.
        return stack.method_31574(GCItems.THERMAL_PADDING_HELMET)
                || stack.method_31574(GCItems.THERMAL_PADDING_CHESTPIECE)
                || stack.method_31574(GCItems.THERMAL_PADDING_LEGGINGS)
                || stack.method_31574(GCItems.THERMAL_PADDING_BOOTS)
                || isIsothermal(stack);
    }

    /** How many thermal armor slots hold padding. */
    public static int paddedSlots(class_1309 entity) {
        var armor = entity.galacticraft$getThermalArmor();
        int count = 0;
        for (int i = 0; i < armor.method_5439(); i++) {
            if (isThermalPadding(armor.method_5438(i))) {
                count++;
            }
        }
        return count;
    }

    /** The fraction of thermal armor slots holding padding. */
    public static float paddingFraction(class_1309 entity) {
        int slots = entity.galacticraft$getThermalArmor().method_5439();
        // Zero slots returns 0 instead of dividing by zero.
        return slots == 0 ? 0f : paddedSlots(entity) / (float) slots;
    }
}
