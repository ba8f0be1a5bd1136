package dev.galacticraft.mod.content;

import dev.galacticraft.mod.Constant;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

/**
 * The set of celestial bodies observable through the telescope. Drives both the
 * observation UI and the travel gate.
 */
public final class TelescopeObservations {
    /** Observable bodies. */
    public static final List<String> BODIES = List.of("moon", "venus", "mars", "mercury", "jupiter", "asteroid", "earth");

    /** The survey checklist - one entry per body; Earth stays out of it. */
    public static final List<String> SURVEY = List.of("moon", "venus", "mars", "mercury", "jupiter", "asteroid");

    private TelescopeObservations() {}

    public static class_2960 body(String name) {
        return Constant.id(name);
    }

    /**
     * Builds the path from the body name, e.g. "mars" gives "galacticraft/observe_mars".
     */
    public static class_2960 advancement(String name) {
        return class_2960.method_60656("galacticraft/observe_" + name);
    }

    /**
     * Both parts of the id are checked: method_12836 must be "galacticraft" and method_12832 must
     * be in BODIES. Earth passes here.
     */
    public static boolean observable(class_2960 body) {
        return body.method_12836().equals("galacticraft") && BODIES.contains(body.method_12832());
    }

    /** The bodies this player has completed the observation advancement for. */
    public static List<class_2960> observed(class_3222 player) {
        List<class_2960> out = new ArrayList<>();
        // Walks BODIES, so the result keeps BODIES order and may include earth.
        for (String name : BODIES) {
            class_8779 holder = player.field_13995.method_3851().method_12896(advancement(name));
            // A null holder (no such advancement) counts as not observed rather than failing.
            if (holder != null && player.method_14236().method_12882(holder).method_740()) {
                out.add(body(name));
            }
        }
        return out;
    }
}
