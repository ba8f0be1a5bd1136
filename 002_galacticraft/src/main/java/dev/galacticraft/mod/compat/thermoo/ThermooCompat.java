package dev.galacticraft.mod.compat.thermoo;

import com.github.thedeathlycow.thermoo.api.environment.event.ServerPlayerEnvironmentTickEvents;
import com.github.thedeathlycow.thermoo.api.temperature.event.EnvironmentTickContext;

import dev.galacticraft.mod.world.atmosphere.PlanetTemperature;

import java.util.OptionalInt;

import net.minecraft.class_3222;

/**
 * Thermoo hookup: feeds the planet's ambient temperature, reduced by the player's padding, into
 * Thermoo's temperature change for server players.
 */
public final class ThermooCompat {
    private ThermooCompat() {
    }

    public static void register() {
        ServerPlayerEnvironmentTickEvents.GET_TEMPERATURE_CHANGE.register(new ServerPlayerEnvironmentTickEvents.GetTemperatureChange() {
            public int addPointChange(EnvironmentTickContext context) {
                // Only server players get a change; any other affected entity gets zero.
                return context.affected() instanceof class_3222 player ? pointChange(player) : 0;
            }
        });
    }

    /**
     * Temperature point change for the player; zero when no ambient temperature is known.
     */
    public static int pointChange(class_3222 player) {
        OptionalInt ambient = PlanetTemperature.ambientCelsius(player);
        if (ambient.isEmpty()) {
            return 0;
        }
        // Severity is scaled by the share the padding lets through, then rounded. Example:
        // severity 10 with padding 0.3 keeps 0.7, giving 7; full padding gives 0.
        float rest = PlanetTemperature.severity(ambient.getAsInt());
        float kept = 1.0F - PlanetTemperature.paddingFraction(player);
        return Math.round(rest * kept);
    }
}
