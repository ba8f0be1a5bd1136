package dev.galacticraft.mod.client.render.dimension;

import java.util.Map;

import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * Real-scale angular sizes of solar system bodies as seen from one another.
 *
 * <p>Positions come from the caller's map; only the direction from a body's parent is
 * taken from it, while the distance is the tabulated orbit in kilometres. Every
 * radius and distance below is in kilometres.
 */
public final class SkyScale {
    /** Exactly one astronomical unit, kilometres. */
    public static final double AU_KM = 149_597_870.7;
    /** Factor applied to the diameters of dramatic bodies. */
    public static final double DRAMATIC = 6.0;
    /** Smallest drawn angular diameter, degrees. */
    public static final double MIN_DIAMETER_DEGREES = 0.12;
    /**
     * Frame maps must key the sun by this same id.
     */
    static final String SUN = "sol";

    public record Body(double radiusKm, @Nullable String parent, double orbitKm) {
    }

    private static final Map<String, Body> BODIES = Map.ofEntries(
            Map.entry(SUN, new Body(696_000.0, null, 0.0)),
            Map.entry("mercury", new Body(2_439.7, null, 57_894_375.960899994)),
            Map.entry("venus", new Body(6_051.8, null, 108_159_260.51609999)),
            Map.entry("earth", new Body(6_371.0, null, AU_KM)),
            Map.entry("moon", new Body(1_737.4, "earth", 384_400.0)),
            Map.entry("mars", new Body(3_389.5, null, 227_987_154.9468)),
            Map.entry("asteroid", new Body(470.0, null, 414_386_101.839)),
            Map.entry("jupiter", new Body(69_911.0, null, 778_357_721.2521)),
            Map.entry("saturn", new Body(58_232.0, null, 1_426_714_892.8659)),
            Map.entry("uranus", new Body(25_362.0, null, 2_870_783_138.733)),
            Map.entry("neptune", new Body(24_622.0, null, 4_498_407_971.948999))
    );

    private SkyScale() {
    }

    public static boolean knows(String body) {
        return BODIES.containsKey(body);
    }

    /**
     * The body's real-scale position in kilometres: the direction from its parent is
     * taken from the given map, the distance is its tabulated orbit. Returns null when
     * the body, its parent or either map position is unknown, or when the body sits on
     * its parent in the map.
     */
    @Nullable
    static class_243 realPosition(String id, Map<String, class_243> frame) {
        Body body = BODIES.get(id);
        var position = frame.get(id);
        if (body == null || position == null) return null;
        // The sun is the origin of the real frame, but it still needs an entry in the map.
        if (id.equals(SUN)) return class_243.field_1353;

        String parentId = body.parent() == null ? SUN : body.parent();
        var parentOnFrame = frame.get(parentId);
        // This recurses through the parent chain. The moon resolves Earth first, and Earth
        // resolves the sun.
        var parentReal = parentId.equals(SUN) ? class_243.field_1353 : realPosition(parentId, frame);
        if (parentOnFrame == null || parentReal == null) return null;

        var toBody = position.method_1020(parentOnFrame);
        // A body at its parent's map position has no direction, so no position can be derived.
        if (toBody.method_1027() < 1.0e-9) return null;
        // Example: the moon ends up at Earth's real position plus 384400 km along the map
        // direction from Earth.
        return parentReal.method_1019(toBody.method_1029().method_1021(body.orbitKm()));
    }

    /**
     * True angular diameter in degrees. Bodies lacking either position come back NaN,
     * and observers closer than the body surface are clamped just outside it.
     */
    public static double trueDiameterDegrees(String observer, String body, Map<String, class_243> frame) {
        var observerPosition = realPosition(observer, frame);
        var bodyPosition = realPosition(body, frame);
        Body data = BODIES.get(body);
        if (observerPosition == null || bodyPosition == null || data == null) return Double.NaN;
        // Keeping the distance at least 1.0001 radii keeps the asin argument below 1, where it
        // would otherwise be NaN. At that limit the diameter is about 178 degrees.
        double distance = Math.max(data.radiusKm() * 1.0001, observerPosition.method_1022(bodyPosition));
        // Example: the sun seen from Earth gives 2·asin(696000 / 149597870.7), about 0.533
        // degrees.
        return Math.toDegrees(2.0 * Math.asin(data.radiusKm() / distance));
    }

    /** Angular diameter to draw: dramatic bodies enlarged, clamped between the floor and 60 degrees. */
    public static double drawnDiameterDegrees(String observer, String body, Map<String, class_243> frame) {
        return drawnDiameterDegrees(observer, body, frame, MIN_DIAMETER_DEGREES);
    }

    public static double drawnDiameterDegrees(String observer, String body, Map<String, class_243> frame, double floor) {
        return drawnDiameterDegrees(observer, body, frame, floor, DRAMATIC);
    }

    public static double drawnDiameterDegrees(String observer, String body, Map<String, class_243> frame, double floor, double drama) {
        double true_diameter = trueDiameterDegrees(observer, body, frame);
        if (Double.isNaN(true_diameter)) return Double.NaN;
        // Example: with the default factor of 6, the sun from Earth is drawn at about 3.2 degrees.
        if (isDramatic(observer, body)) true_diameter *= drama;
        // The cap is applied before the floor, so a floor above 60 wins.
        return Math.max(floor, Math.min(60.0, true_diameter));
    }

    /** The Sun is dramatic, as are a body seen from its parent and a parent seen from its child. */
    static boolean isDramatic(String observer, String body) {
        if (body.equals(SUN)) return true;
        Body seen = BODIES.get(body);
        Body from = BODIES.get(observer);
        // The moon seen from Earth and Earth seen from the moon are dramatic. Sun-orbiting bodies
        // have a null parent and only match through the sun check.
        return (seen != null && observer.equals(seen.parent()))
                || (from != null && body.equals(from.parent()));
    }

    /**
     * Radius that spans the given angular diameter at the given distance:
     * {@code distance · tan(radians(diameter) / 2)}.
     */
    public static double renderRadius(double renderDistance, double diameterDegrees) {
        // Example: at distance 100, a 60 degree diameter gives 100·tan(30°), about 57.7.
        return renderDistance * Math.tan(Math.toRadians(diameterDegrees) / 2.0);
    }
}
