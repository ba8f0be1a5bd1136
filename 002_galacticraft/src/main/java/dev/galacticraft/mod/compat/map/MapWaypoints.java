package dev.galacticraft.mod.compat.map;

import dev.architectury.platform.Platform;
import dev.galacticraft.api.accessor.LevelBodyAccessor;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7439;

/**
 * Drops a landing-site waypoint in the player's map, if a supported map mod is present.
 *
 * <p>Never a hard dependency: every map API call is gated behind a {@link Platform#isModLoaded} check.
 */
public final class MapWaypoints {
    private MapWaypoints() {
    }

    /** Whether a supported map mod is present to receive waypoints. */
    public static boolean hasMapMod() {
        return Platform.isModLoaded("journeymap") || hasXaero();
    }

    private static boolean hasXaero() {
        // Either Xaero variant counts, and both get the same chat share line.
        return Platform.isModLoaded("xaerominimap") || Platform.isModLoaded("xaerominimapfair");
    }

    /** Adds a landing-site waypoint at {@code pos} to every supported map mod. */
    public static void addLandingSite(class_2338 pos) {
        class_310 minecraft = class_310.method_1551();
        // Without a level and a player there is no dimension to tag, so nothing is added to any
        // map.
        if (minecraft.field_1687 == null || minecraft.field_1724 == null) {
            return;
        }
        class_5321<class_1937> dimension = minecraft.field_1687.method_27983();
        String planet = planetName(minecraft.field_1687);
        // The translated label is resolved once to a plain string, which both map paths take as
        // the waypoint name.
        String label = class_2561.method_43469("waypoint.galacticraft.landing_site", planet).getString();

        // Each map mod is handled on its own. With both loaded, the site gets a JourneyMap
        // waypoint and a chat share line.
        if (Platform.isModLoaded("journeymap")) {
            JourneyMapWaypoints.add(label, planet, pos, dimension);
        }

        if (hasXaero()) {
            // Xaero's minimap reads waypoints shared in chat, so a share line is shown locally as a system message.
            minecraft.method_1562().method_43596(new class_7439(
                    class_2561.method_43470("<Galacticraft> " + xaeroShareLine(label, pos, dimension)), false));
        }
    }

    /**
     * The planet's display name, or the dimension's path with underscores as spaces and a capitalised
     * first letter when no celestial body is attached.
     */
    public static String planetName(class_1937 level) {
        // The cast relies on every level implementing LevelBodyAccessor.
        class_6880<CelestialBody<?, ?>> body = ((LevelBodyAccessor) level).galacticraft$getCelestialBody();
        if (body != null) {
            return body.comp_349().name().getString();
        }
        // Fallback example: path "dark_moon" becomes "Dark moon". An empty path is returned as is,
        // so charAt never runs on it.
        String path = level.method_27983().method_29177().method_12832().replace('_', ' ');
        return path.isEmpty() ? path : Character.toUpperCase(path.charAt(0)) + path.substring(1);
    }

    /**
     * Xaero Minimap's waypoint share chat format:
     * {@code xaero-waypoint:Name:Initial:X:Y:Z:Color:Disabled:Type:Set}.
     *
     * <p>The fields are separated by ':', so a ':' inside the name is escaped as {@code ^col^}.
     */
    public static String xaeroShareLine(String name, class_2338 pos, class_5321<class_1937> dimension) {
        // Example: "Base: A" becomes "Base^col^ A", which keeps the field count fixed.
        String escaped = name.replace(":", "^col^");
        // An empty name still needs an initial, so "L" is used.
        String initial = escaped.isEmpty() ? "L" : escaped.substring(0, 1).toUpperCase();
        // Vanilla dimensions use fixed names. Any other becomes "dim%<namespace>$<path>", e.g.
        // "dim%example$moon".
        String xaeroDim = dimension == class_1937.field_25179 ? "overworld"
                : dimension == class_1937.field_25180 ? "the_nether"
                : dimension == class_1937.field_25181 ? "the_end"
                : "dim%" + dimension.method_29177().method_12836() + "$" + dimension.method_29177().method_12832();
        // Example: "Moon base" at (10, 64, -3) in the overworld gives "xaero-waypoint:Moon
        // base:M:10:64:-3:6:false:0:Internal-overworld-waypoints".
        return "xaero-waypoint:" + escaped + ":" + initial + ":"
                + pos.method_10263() + ":" + pos.method_10264() + ":" + pos.method_10260()
                + ":6:false:0:Internal-" + xaeroDim + "-waypoints";
    }
}
