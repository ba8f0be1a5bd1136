package dev.galacticraft.mod.client.telescope;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.client.render.dimension.SurfaceCelestialRenderer;
import dev.galacticraft.mod.content.block.special.TelescopeBlock;
import dev.galacticraft.mod.network.c2s.TelescopeObservationPayload;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * The client side of using a telescope: zooming the game camera, tracking a
 * target through {@link SurfaceCelestialRenderer}'s sightings, and the
 * hold-to-observe log timer.
 */
public final class TelescopeView {
    public static final double MIN_ZOOM = 2.0;
    public static final double MAX_ZOOM = 300.0;
    /** Below this magnification the planets are smudges: tracking is allowed, logging isn't. */
    public static final double OBSERVE_ZOOM = 10.0;
    /** Log after this many ticks (three seconds) on target at {@link #OBSERVE_ZOOM}+. */
    public static final int OBSERVE_TICKS = 60;
    /** Still at the telescope? Anything farther has walked away from it. */
    private static final double REACH_SQR = 5.0 * 5.0;

    private TelescopeView() {
    }

    private static boolean active;
    private static class_2338 pos = class_2338.field_10980;
    private static double zoom = 4.0;
    private static final float START_PITCH = -40.0f;

    private static double shownZoom = 1.0;
    private static @Nullable class_2960 target;

    /** Ticks of continuous observation at an honest magnification. */
    private static int observeTicks;

    private static float glare;
    private static float prevGlare;

    private static class_5498 previousCamera = class_5498.field_26664;
    /** The server's log, synced through {@link #accept}. */
    private static final Set<class_2960> observed = new HashSet<>();
    /** What this session logged itself, so a three-second hold sends one packet. */
    private static final Set<class_2960> sentThisSession = new HashSet<>();

    private static @Nullable class_2561 message;
    private static int messageTicks;

    public static boolean isActive() { return active; }
    public static class_2338 pos() { return pos; }

    /** Effective magnification: the eased zoom, floored at 1×, and 1× when inactive. */
    public static double magnification() { return active ? Math.max(1.0, shownZoom) : 1.0; }
    public static double zoom() { return zoom; }
    public static @Nullable class_2960 target() { return target; }
    /**
     * Progress runs from 0 to 1; 30 ticks on target gives 0.5.
     */
    public static float observeProgress() { return class_3532.method_15363(observeTicks / (float) OBSERVE_TICKS, 0.0f, 1.0f); }
    public static Set<class_2960> observed() { return observed; }
    /** Solar glare, interpolated between ticks. */
    public static float glare(float partialTick) { return class_3532.method_16439(partialTick, prevGlare, glare); }
    public static @Nullable class_2561 message() {
        return messageTicks > 0 ? message : null;
    }

    /** Server sync: the persistent log, and whether a session opens at {@code at}. */
    public static void accept(class_2338 at, boolean open, List<class_2960> log) {
        observed.clear();
        observed.addAll(log);
        // The log is replaced even when no session opens.
        if (!open) return; // only the log changed, the session did not start

        class_310 mc = class_310.method_1551();
        // A second open during a session must not save the forced camera as the one to restore.
        if (!active) previousCamera = mc.field_1690.method_31044();

        active = true;
        pos = at;
        target = null;
        observeTicks = 0;
        glare = prevGlare = 0.0f;
        shownZoom = 1.0;
        // A new session may resend bodies the server never confirmed.
        sentThisSession.clear();
        zoom = 4.0;
        mc.field_1690.method_31043(class_5498.field_26664);

        if (mc.field_1724 != null && mc.field_1687 != null) {
            // The barrel's direction; otherwise the player's own.
            class_2680 state = mc.field_1687.method_8320(at);
            float yaw = state.method_28498(TelescopeBlock.field_11177) ? state.method_11654(TelescopeBlock.field_11177).method_10144() : mc.field_1724.method_36454();
            mc.field_1724.method_36456(yaw);
            mc.field_1724.method_36457(START_PITCH);

            // Snap last-frame's values too, or the first frame interpolates in from the old angles.
            mc.field_1724.field_5982 = yaw;
            mc.field_1724.field_6004 = START_PITCH;
            mc.field_1724.field_6241 = yaw;
        }

        flash(class_2561.method_43471("ui.galacticraft.telescope.help"));
    }

    public static void stop(@Nullable class_2561 why) {
        // Repeat calls do nothing, so the saved camera is restored only once.
        if (!active) return;
        active = false;
        target = null;

        class_310 mc = class_310.method_1551();
        mc.field_1690.method_31043(previousCamera);
        if (why != null && mc.field_1724 != null) {
            mc.field_1724.method_7353(why, true);
        }
    }

    public static boolean scroll(double amount) {
        if (!active || amount == 0.0) return false;
        // Multiplicative: equal clicks feel equal at 2x and 60x.
        zoom = class_3532.method_15350(zoom * Math.pow(1.25, amount), MIN_ZOOM, MAX_ZOOM);
        return true;
    }

    /**
     * Multiply by this when rotating the view: a click should cover the same
     * <i>field</i> whatever the magnification, or finding a planet at 60× is
     * hopeless. Tracking owns the view, so it gets zero.
     */
    public static double sensitivityScale() {
        if (!active) return 1.0;
        if (target != null) return 0.0;
        // At 20× the scale is 0.05.
        return 1.0 / magnification();
    }

    public static void clientTick() {
        // Saved before the inactive return, so glare(partialTick) interpolates between equal
        // values once nothing changes glare.
        prevGlare = glare;
        if (messageTicks > 0) messageTicks--;
        if (!active) return;

        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        class_638 level = mc.field_1687;

        // Walking away, losing the telescope block or straying beyond five blocks ends the session
        // without a message.
        if (player == null || level == null
                || !(level.method_8320(pos).method_26204() instanceof TelescopeBlock)
                || player.method_5707(class_243.method_24953(pos)) > REACH_SQR) {
            stop(null);
            return;
        }
        // Holding this key ends the session quietly.
        if (mc.field_1690.field_1832.method_1434()) {
            stop(null);
            return;
        }
        // While a screen is open, zoom easing, tracking, the observation timer and glare all hold
        // still.
        if (mc.field_1755 != null) return; // a screen is open

        // Eases 35% toward the requested zoom per tick: going from 1 toward 4 it shows 2.05, then
        // about 2.73.
        shownZoom += (zoom - shownZoom) * 0.35;

        var sky = SurfaceCelestialRenderer.sightings(level, 1.0f);
        class_243 look = player.method_5828(1.0f);

        if (target != null) track(player, sky, look);
        else observeTicks = 0;

        // Solar glare: the sun in the eyepiece builds up glare, and at full
        // glare the session ends with a warning.
        boolean blinded = false;
        // Half the visible field in degrees, narrowed by magnification: an option value of 70 at
        // 10× gives 3.5.
        double half = ((Integer) mc.field_1690.method_41808().method_41753()) / magnification() / 2.0;
        for (SurfaceCelestialRenderer.Sighting s : sky) {
            // The sun counts as soon as the edge of its disc enters the field, not only its
            // centre.
            if (s.sun() && angle(look, s.direction()) < half + s.diameterDegrees() / 2.0) blinded = true;
        }
        // Glare climbs 0.12 per tick while the sun is in view at 3× or more and drains 0.08
        // otherwise. From zero it reaches 1 on the ninth tick (9 × 0.12 = 1.08).
        glare = blinded && magnification() >= 3.0 ? glare + 0.12f : Math.max(0.0f, glare - 0.08f);
        if (glare >= 1.0f) {
            glare = 1.0f;
            player.method_5783(class_3417.field_15102, 0.6f, 1.6f);
            stop(class_2561.method_43471("ui.galacticraft.telescope.sun_warning"));
        }
    }

    private static void track(class_746 player, List<SurfaceCelestialRenderer.Sighting> sky, class_243 look) {
        var s = find(sky, target);
        // Uses the same -0.03 cutoff as pointedAt, so a body that could just be locked is not
        // dropped on the next tick.
        if (s == null || s.direction().field_1351 < -0.03) {
            // The target has set in the rendered sky: don't point through the floor.
            target = null;
            observeTicks = 0;
            flash(class_2561.method_43471("ui.galacticraft.telescope.lost"));
            return;
        }

        class_243 d = s.direction();
        // Yaw from the direction vector: (0, 0, 1) gives 0 degrees and (-1, 0, 0) gives 90.
        float tx = (float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350));
        // Pitch is the negated elevation, so straight up is -90. The vertical component is held
        // within [-1, 1] so asin cannot return NaN.
        float ty = (float) -Math.toDegrees(Math.asin(class_3532.method_15350(d.field_1351, -1.0, 1.0)));
        // Eases 35% of the remaining gap per tick rather than snapping: a 30 degree gap becomes
        // 19.5 on the next tick.
        float x = player.method_36454() + class_3532.method_15393(tx - player.method_36454()) * 0.35f;
        float y = class_3532.method_16439(0.35f, player.method_36455(), ty);
        player.method_36456(x);
        player.method_36457(y);
        player.field_6241 = x;

        // Honest magnification: a planet seen at 2× has not been observed.
        if (!observed.contains(target) && !sentThisSession.contains(target)) {
            // look was taken before this tick's turn, so the timer only runs once tracking has
            // settled within one degree.
            if (magnification() >= OBSERVE_ZOOM && angle(look, d) < 1.0) {
                observeTicks++;
                if (observeTicks >= OBSERVE_TICKS) {
                    // Recorded before sending so the following ticks skip this block.
                    sentThisSession.add(target);
                    NetworkManager.sendToServer(new TelescopeObservationPayload(pos, target));
                    player.method_5783(class_3417.field_17484, 0.8f, 1.2f);
                    flash(class_2561.method_43469(
                            "ui.galacticraft.telescope.logged", bodyName(target)));
                }
            } else {
                // Looking away or too wide to be sure: the timer means three
                // quiet seconds on the target, not three seconds total.
                observeTicks = 0;
            }
        }
    }

    public static void onAttack() {
        class_310 mc = class_310.method_1551();
        if (!active || mc.field_1687 == null || mc.field_1724 == null) return;
        toggleLock(mc.field_1687, mc.field_1724);
    }

    private static void toggleLock(class_638 level, class_746 player) {
        if (target != null) {
            target = null;
            observeTicks = 0;
            flash(class_2561.method_43471("ui.galacticraft.telescope.released"));
            return;
        }
        SurfaceCelestialRenderer.Sighting s = pointedAt(level, player, 1.0f);
        if (s == null) {
            flash(class_2561.method_43471("ui.galacticraft.telescope.nothing"));
            return;
        }
        // Only the key is kept, because sightings are rebuilt every tick and find matches them
        // again.
        target = s.body().method_29177();
        observeTicks = 0;
        flash(class_2561.method_43469("ui.galacticraft.telescope.tracking", bodyName(target)));
    }

    /**
     * The sighting nearest the view centre, within the visible field, that is
     * actually above the horizon — the raw material of "point and click".
     */
    public static @Nullable SurfaceCelestialRenderer.Sighting pointedAt(class_638 level, class_746 player, float delta) {
        class_243 look = player.method_5828(delta);
        double half = ((Integer) class_310.method_1551().field_1690.method_41808().method_41753()) / magnification() / 2.0;

        SurfaceCelestialRenderer.Sighting best = null;
        double bestAngle = Double.MAX_VALUE;
        for (SurfaceCelestialRenderer.Sighting s : SurfaceCelestialRenderer.sightings(level, delta)) {
            // The sun can never be locked, and bodies below the horizon cutoff are skipped.
            if (s.sun() || s.direction().field_1351 < -0.03) continue;
            double a = angle(look, s.direction());
            if (a < half && a < bestAngle) {
                bestAngle = a;
                best = s;
            }
        }
        return best;
    }

    public static @Nullable SurfaceCelestialRenderer.Sighting find(List<SurfaceCelestialRenderer.Sighting> sky,
                                                                   @Nullable class_2960 key) {
        // No key means no match.
        if (key == null) return null;
        for (var s : sky) if (s.body().method_29177().equals(key)) return s;
        return null;
    }

    public static class_2561 bodyName(class_2960 key) {
        // Only a second key part of sol gets the star prefix, whatever the first part is.
        String kind = key.method_12832().equals("sol") ? "star." : "planet.";
        return class_2561.method_43471(kind + key.method_12836() + "." + key.method_12832());
    }

    private static void flash(class_2561 text) {
        message = text;
        // Shown for 60 ticks; after that message() returns null.
        messageTicks = 60;
    }

    static double angle(class_243 a, class_243 b) {
        // Both inputs are normalised, so their length does not matter. The dot product is held
        // within [-1, 1] so rounding cannot make acos return NaN. The result runs from 0 to 180
        // degrees.
        return Math.toDegrees(Math.acos(class_3532.method_15350(a.method_1029().method_1026(b.method_1029()), -1.0, 1.0)));
    }
}
