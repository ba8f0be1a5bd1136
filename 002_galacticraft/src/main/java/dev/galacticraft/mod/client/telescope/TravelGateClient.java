package dev.galacticraft.mod.client.telescope;

import dev.galacticraft.mod.content.TelescopeTravelGate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side cache of whether the travel gate is in force and which bodies the
 * local player has observed, so the client can tell which destinations the
 * gate allows.
 */
public final class TravelGateClient {

    private static boolean enabled;
    private static final Set<class_2960> observed = new HashSet<>();

    private TravelGateClient() {
    }

    /** Server sync: the gate switch and the player's observation log. */
    public static void accept(boolean on, List<class_2960> log) {
        enabled = on;
        // The log is replaced wholesale, so entries removed on the server disappear here too.
        observed.clear();
        observed.addAll(log);
    }

    /** Whether the local player may launch to {@code destination} as far as their log shows. */
    public static boolean allows(@Nullable class_2960 destination) {
        // Everything passes when the gate is off, no destination is given, or TelescopeTravelGate
        // does not gate the body. Otherwise only logged bodies pass.
        if (!enabled || destination == null || !TelescopeTravelGate.gates(destination)) return true;
        return observed.contains(destination);
    }
}
