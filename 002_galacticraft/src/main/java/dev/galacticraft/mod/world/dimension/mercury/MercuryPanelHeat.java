package dev.galacticraft.mod.world.dimension.mercury;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.dimension.solarflare.MercurySolarFlareManager;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;

/**
 * Heat state of a solar panel on Mercury: a 0..1 value that rises in direct
 * sunlight and falls through passive cooling plus adjacent cooling blocks
 * ({@link GCBlocks#HEAT_SINK}, {@link GCBlocks#POLAR_ICE} and ice). Ice-type
 * coolers wear out and melt while the panel heats. Throughput
 * {@link #efficiency} falls off above the {@link #HOT} mark; at cut-out the
 * panel overheats until it cools back down to the restart mark.
 *
 * <p>A strong solar flare trips an exposed panel for {@link #TRIP_TICKS} ticks
 * unless a {@link GCBlocks#SURGE_ARRESTOR} is within {@link #ARRESTOR_RANGE}
 * blocks.
 */
public final class MercuryPanelHeat {
    public static final double SOLAR_BOOST = 5.0;
    /** Heat at which throughput derating starts. */
    public static final float HOT = 0.60F;
    static final float CUT_OUT = 1.0F;
    static final float RESTART = 0.55F;
    /** A flare tripped panel sleeps this long - one full minute at 20 tps. */
    static final int TRIP_TICKS = 1200;
    /** Flare intensity a flare has to exceed to trip panels. */
    static final float FLARE_TRIP_INTENSITY = 0.60F;
    /** A Surge Arrestor within this many blocks horizontally shelters a panel from flares. */
    static final int ARRESTOR_RANGE = 6;
    /** Ice wear at which a cooling block melts away. */
    static final float ICE_LIFE = 12_000.0F;

    // the four sides, then below - cooling blocks there draw heat from the panel
    private static final net.minecraft.class_2350[] COOLING_SIDES = {
            net.minecraft.class_2350.field_11043,
            net.minecraft.class_2350.field_11035, net.minecraft.class_2350.field_11034,
            net.minecraft.class_2350.field_11039, net.minecraft.class_2350.field_11033};

    private float heat;
    private boolean overheated;
    /** Ticks of flare sleep remaining. */
    private int tripped;
    /** Wear on adjacent cooling ice; resets when a block melts at {@link #ICE_LIFE}. */
    private float iceWear;
    private int arrestorCheck;
    /** Cached shelter result - the arrestor scan reruns every 40 ticks, not per tick. */
    private boolean guarded;

    public float heat() { return heat; }
    public boolean overheated() { return overheated; }
    public boolean tripped() { return tripped > 0; }

    /** Throughput multiplier: full up to {@link #HOT} heat, derating linearly to 60% at cut-out. */
    public float efficiency() {
        if (heat <= HOT) return 1.0F;
        return 1.0F - 0.40F * (heat - HOT) / (CUT_OUT - HOT);
    }

    /**
     * Advances one tick of heat. Returns whether the heat changed or the panel
     * became tripped or untripped.
     *
     * @param blockedExposure how many of the nine sky checks above the panel are blocked, 0..9
     */
    public boolean tick(class_3218 level, net.minecraft.class_2338 pos, int blockedExposure) {
        float before = heat;
        int trippedBefore = tripped;
        double sun = MercurySun.sunHeight(level);
        // The panel counts as exposed unless all nine checks are blocked. Gain scales with the
        // unblocked share: 3 blocked keeps 6/9.
        boolean exposed = blockedExposure < 9;
        float gain = exposed && sun > 0.0
                ? heatingRate(MercurySun.sunlitCelsius(sun)) * (9 - blockedExposure) / 9.0F : 0.0F;
        // Passive cooling always applies and is five times stronger while the sun is down.
        float loss = sun > 0.0 ? SUN_COOLING : DARK_COOLING;
        float iceCooling = 0.0F;
        class_2338 melting = null;
        // Every adjacent cooler adds its rate. All ice wear lands on one block: the last ice-type
        // cooler in COOLING_SIDES order, so one below is melted first.
        for (class_2350 side : COOLING_SIDES) {
            class_2338 at = pos.method_10093(side);
            class_2680 state = level.method_8320(at);
            float c = coolingOf(state);
            if (c <= 0.0F) continue;
            loss += c;
            // Heat sinks cool but never melt - only ice-type coolers wear out
            if (!state.method_27852(GCBlocks.HEAT_SINK)) {
                iceCooling += c;
                melting = at;
            }
        }
        heat = clamp01(heat + gain - loss);
        // Hysteresis: overheating starts at 1.0 and clears only at 0.55 or below. Between the two,
        // the previous state holds.
        if (heat >= CUT_OUT) overheated = true;
        else if (heat <= RESTART) overheated = false;
        // Ice-type coolers wear down while the panel heats in the sun and eventually melt away
        if (melting != null && gain > 0.0F) {
            // One plain ice block adds 0.0005 / 0.0006 ≈ 0.83 wear per heating tick, so it melts
            // after about 14,400 such ticks. Wear is shared and reset at each melt.
            iceWear += iceCooling / BASE_COOLING;
            if (iceWear >= ICE_LIFE) {
                iceWear = 0.0F;
                level.method_8501(melting, class_2246.field_10124.method_9564());
                level.method_14199(class_2398.field_11204, melting.method_10263() + 0.5,
                        melting.method_10264() + 0.7, melting.method_10260() + 0.5, 8, 0.3, 0.2, 0.3, 0.02);
            }
        }
        // Overheat smoke shows on about one tick in ten.
        if (overheated && level.field_9229.method_43048(10) == 0) {
            level.method_14199(class_2398.field_11251, pos.method_10263() + 0.5,
                    pos.method_10264() + 2.4, pos.method_10260() + 0.5, 2, 0.8, 0.1, 0.8, 0.01);
        }
        if (tripped > 0) tripped--;
        // arrestorCheck starts at 0 and is not saved, so a new or reloaded panel scans on its
        // first tick. The scan covers 13 x 13 x 7 blocks.
        if (--arrestorCheck <= 0) {
            arrestorCheck = 40;
            guarded = hasArrestorNear(level, pos);
        }
        // The countdown runs before this check, so during a long flare the tick that reaches zero
        // trips the panel again at once.
        if (exposed && !guarded && tripped == 0
                && MercurySolarFlareManager.currentIntensity(level) > FLARE_TRIP_INTENSITY) {
            tripped = TRIP_TICKS;
            level.method_14199(class_2398.field_29644, pos.method_10263() + 0.5,
                    pos.method_10264() + 2.2, pos.method_10260() + 0.5, 30, 1.0, 0.3, 1.0, 0.3);
            level.method_8396(null, pos, class_3417.field_14956,
                    class_3419.field_15245, 0.6F, 1.6F);
        }
        // Countdown ticks alone do not count as a change; only heat movement or the start or end
        // of a trip does.
        return heat != before || (tripped != trippedBefore && (tripped == 0 || trippedBefore == 0));
    }

    /** Heat drawn per tick by an adjacent block. */
    static float coolingOf(class_2680 state) {
        if (state.method_27852(GCBlocks.HEAT_SINK)) return HEATPIPE_FIN;
        if (state.method_27852(GCBlocks.POLAR_ICE)) return POLAR_ICE_COOLING;
        if (state.method_26164(class_3481.field_15467)) return ICE_COOLING;
        return 0.0F;
    }

    private static boolean hasArrestorNear(class_3218 level, net.minecraft.class_2338 pos) {
        for (net.minecraft.class_2338 at : net.minecraft.class_2338.method_10097(
                pos.method_10069(-ARRESTOR_RANGE, -2, -ARRESTOR_RANGE),
                pos.method_10069(ARRESTOR_RANGE, 4, ARRESTOR_RANGE))) {
            if (level.method_8320(at).method_27852(GCBlocks.SURGE_ARRESTOR)) return true;
        }
        return false;
    }

    /** Cooling that counts as one unit of ice wear. */
    private static final float BASE_COOLING = 0.0006F;
    /** Passive cooling per tick while the sun is up. */
    private static final float SUN_COOLING = 0.0004F;
    /** Passive cooling per tick while the sun is down. */
    private static final float DARK_COOLING = 0.0020F;
    private static final float ICE_COOLING = 0.0005F;
    private static final float POLAR_ICE_COOLING = 0.0009F;
    private static final float HEATPIPE_FIN = 0.0007F;

    /** Heating per tick as a function of sunlit surface temperature. */
    static float heatingRate(int celsius) {
        // Zero at or below 180 °C. At 430 °C (sun height 1) the rate is 0.0012. Less 0.0004 sun
        // cooling, that nets 0.0008 a tick, reaching cut-out from cold in 1250 ticks.
        return Math.max(0.0F, (celsius - 180) / 250.0F) * 0.0012F;
    }

    private static float clamp01(float v) { return v < 0.0F ? 0.0F : Math.min(1.0F, v); }

    /**
     * Default values are not written, so load must read absent keys back as zero and false.
     */
    public void save(class_2487 tag) {
        if (heat > 0.0F) tag.method_10548("MercuryHeat", heat);
        if (overheated) tag.method_10556("Overheated", true);
        if (tripped > 0) tag.method_10569("FlareTripped", tripped);
        if (iceWear > 0.0F) tag.method_10548("IceWear", iceWear);
    }

    public void load(class_2487 tag) {
        heat = tag.method_10583("MercuryHeat");
        overheated = tag.method_10577("Overheated");
        tripped = tag.method_10550("FlareTripped");
        iceWear = tag.method_10583("IceWear");
    }
}
