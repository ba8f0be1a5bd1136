/*
 * Keeps a saved map of survey beacons for one server level, keyed by block position, each holding
 * a name and an active flag. get obtains the level's instance from its saved-data storage under a
 * fixed key, load rebuilds the map from the "Beacons" list and method_75 writes it back. Changes
 * call method_80 only when the map actually changes, and queries rank active beacons by distance
 * and give a compass bearing.
 */
package dev.galacticraft.mod.world.dimension.jupiter;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Persistent per-level registry of survey beacons, queried for the nearest active ones along with
 * their distance and compass bearing.
 */
public final class SurveyBeacons extends class_18 {
    private static final String[] BEARINGS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    private final Map<class_2338, Beacon> beacons = new HashMap<>();

    public static SurveyBeacons get(class_3218 level) {
        return level.method_17983().method_17924(
            new class_18.class_8645<>(SurveyBeacons::new, SurveyBeacons::load, null), "galacticraft_survey_beacons");
    }

    private static SurveyBeacons load(class_2487 tag, class_7225.class_7874 registries) {
        SurveyBeacons result = new SurveyBeacons();
        for (class_2520 entry : tag.method_10554("Beacons", 10)) {
            class_2487 beacon = (class_2487) entry;
            // An entry whose "Pos" cannot be read is skipped rather than failing the load.
            class_2512.method_10691(beacon, "Pos").ifPresent(pos -> result.beacons
                .put(pos, new Beacon(pos, beacon.method_10558("Name"), beacon.method_10577("Active"))));
        }
        return result;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (Beacon beacon : beacons.values()) {
            class_2487 entry = new class_2487();
            entry.method_10566("Pos", class_2512.method_10692(beacon.pos()));
            entry.method_10582("Name", beacon.name());
            entry.method_10556("Active", beacon.active());
            list.add(entry);
        }
        tag.method_10566("Beacons", list);
        return tag;
    }

    public void update(class_2338 pos, String name, boolean active) {
        // The position is made immutable so a caller reusing a mutable position cannot shift the
        // map key.
        Beacon beacon = new Beacon(pos.method_10062(), name, active);
        // put returns the previous beacon, and record equality compares position, name and flag,
        // so method_80 runs only for a new or changed beacon.
        if (!beacon.equals(beacons.put(beacon.pos(), beacon))) method_80();
    }

    public void remove(class_2338 pos) { if (beacons.remove(pos) != null) method_80(); }

    public List<Beacon> nearest(class_243 from, class_2338 exclude, int limit) {
        // Ranks by squared distance from each block centre; squaring keeps the order.
        return beacons.values().stream()
            .filter(Beacon::active)
            .filter(beacon -> !beacon.pos().equals(exclude))
            .sorted(Comparator.comparingDouble(beacon -> beacon.pos().method_46558().method_1025(from)))
            .limit(limit)
            .toList();
    }

    public static int distance(class_243 from, class_2338 to) {
        // For example, offsets of 3 and 4 give 25, whose root rounds to 5.
        return (int) Math.round(Math.sqrt(to.method_46558().method_1025(from)));
    }

    public static String bearing(class_243 from, class_2338 to) {
        // With atan2(dx, -dz), north (negative Z) gives 0 degrees and east gives 90, so bearings
        // run clockwise from north.
        double degrees = Math.toDegrees(Math.atan2(to.method_10263() + 0.5 - from.field_1352,
            -(to.method_10260() + 0.5 - from.field_1350)));
        // floorMod folds negative sectors: -100 degrees rounds to -2 and maps to 6, "W".
        return BEARINGS[Math.floorMod((int) Math.round(degrees / 45.0), 8)];
    }

    public record Beacon(class_2338 pos, String name, boolean active) {}
}
