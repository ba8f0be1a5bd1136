package dev.galacticraft.mod.content;

import dev.architectury.event.EventResult;
import dev.architectury.networking.NetworkManager;
import dev.galacticraft.api.event.CelestialEvents;
import dev.galacticraft.api.registry.AddonRegistries;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.network.s2c.TravelGatePayload;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * The telescope travel gate. With the config option on, a body can only be
 * travelled to once observed; Earth is never gated.
 */
public final class TelescopeTravelGate {
    private TelescopeTravelGate() {}

    /** Whether the gate is active (opt-in via {@code telescopeRequiredForTravel}). */
    public static boolean enabled() {
        return Galacticraft.CONFIG.telescopeRequiredForTravel();
    }

    /** Whether a body is behind the observation gate (observable, not Earth). */
    public static boolean gates(class_2960 body) {
        return TelescopeObservations.observable(body) && !body.method_12832().equals("earth");
    }

    /** Whether the player may travel to a body right now. */
    public static boolean allows(class_3222 player, class_2960 body) {
        // Any one of these allows travel before the advancement lookups run. This covers a
        // disabled gate, an ungated body, or a player for whom method_7337 or method_7325 is true.
        if (!enabled() || !gates(body) || player.method_7337() || player.method_7325()) {
            return true;
        }
        // Rebuilds the observed list on every call, one advancement lookup per BODIES entry.
        return TelescopeObservations.observed(player).contains(body);
    }

    /** Register the veto on {@link CelestialEvents.BeforeTravel}. Common. */
    public static void register() {
        // Each call adds another listener, so call this once during common setup.
        CelestialEvents.BEFORE_TRAVEL.register((player, to, from) -> {
            // An open celestial screen without a state is not gated
            if (player.galacticraft$isCelestialScreenActive() && player.galacticraft$getCelestialScreenState() == null) {
                return EventResult.pass();
            }
            class_2960 body = player.field_13995.method_30611()
                    .method_30530(AddonRegistries.CELESTIAL_BODY).method_10221(to);
            // A body id of null from method_10221 lets travel pass instead of vetoing it.
            if (body != null && !allows(player, body)) {
                // The message goes out before the veto so the player sees why travel stopped.
                player.method_43496(class_2561.method_43469("ui.galacticraft.telescope.travel_locked", to.name()));
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });
    }

    /** Push the gate state + observations to the client's telescope UI. Server-side. */
    public static void sync(class_3222 player) {
        // Uses the same bypass test as allows(), so the client shows the gate as off whenever the
        // server would skip it for this player.
        boolean bypass = player.method_7337() || player.method_7325();
        NetworkManager.sendToPlayer(player,
                new TravelGatePayload(enabled() && !bypass, TelescopeObservations.observed(player)));
    }
}
