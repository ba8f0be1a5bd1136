package dev.galacticraft.mod.world.dimension.volcano;

import dev.galacticraft.mod.world.gen.volcano.VolcanoKind;

import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.Arrays;

import net.minecraft.class_2487;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * The runtime state of one volcano's eruption cycle: the current phase, how far
 * into it the volcano is, the per-conduit progress and the lava still queued to pour.
 * Persisted through {@link #save()} and {@link #load(class_2487)}.
 */
public final class VolcanoEruption {
	/** Independent active conduits an erupting volcano can work at once. */
	public static final int CHANNELS = 3;

	public final long siteId;
	public final VolcanoKind kind;
	private VolcanoPhase phase = VolcanoPhase.DORMANT;
	private int ticksIntoPhase;
	private int phaseDuration;
	/** This outbreak's peak output, rolled at the start of each eruption. */
	private float peak;
	/** Progress per conduit in the current eruption; cleared when an eruption starts. */
	final int[] channelProgress = new int[CHANNELS];
	/** Lava positions still queued to pour. */
	final LongArrayList lava = new LongArrayList();
	/** Reset to -1 on every phase change. */
	int blastIn = -1;

	VolcanoEruption(long siteId, VolcanoKind kind) {
		this.siteId = siteId;
		this.kind = kind;
	}

	/** A fresh eruption at a random point within its first dormancy. */
	static VolcanoEruption fresh(long siteId, VolcanoKind kind, class_5819 random, float intervalScale) {
		VolcanoEruption eruption = new VolcanoEruption(siteId, kind);
		// A fresh volcano starts 10% to 100% of the way into a rolled dormancy, with a floor of
		// 200 ticks. For example, a dormancy of 30000 with a roll of 0.5 gives 30000 × 0.55 =
		// 16500 ticks.
		eruption.phaseDuration = Math.max(200, (int) (VolcanoEruption.dormantTicks(kind, random, intervalScale) * (0.1f + random.method_43057() * 0.9f)));
		return eruption;
	}

	static int dormantTicks(VolcanoKind kind, class_5819 random, float intervalScale) {
		// Before scaling, a SHIELD volcano rests 24000 to 47999 ticks and every other kind rests
		// 12000 to 23999.
		int base = kind == VolcanoKind.SHIELD ? 24000 + random.method_43048(24000) : 12000 + random.method_43048(12000);
		// The scale is clamped to at least 0.01, so a zero or negative scale still gives a
		// positive length. For example, 12000 × 0.01 = 120, which is raised to the 200-tick floor.
		return Math.max(200, Math.round(base * Math.max(0.01f, intervalScale)));
	}

	/** Advances one world tick; whether the phase ended. */
	boolean tick(class_5819 random, float intervalScale) {
		// The pre-increment counts this tick, so the phase ends on the tick where the count
		// reaches phaseDuration.
		if (++this.ticksIntoPhase < this.phaseDuration) return false;
		advance(random, intervalScale);
		return true;
	}

	void advance(class_5819 random, float intervalScale) {
		switch (this.phase) {
			case DORMANT -> set(VolcanoPhase.UNREST, 2400 + random.method_43048(1200));
			case UNREST -> {
				set(VolcanoPhase.ERUPTING, 2400 + random.method_43048(2400));
				// Peak is rolled between 0.7 and 1.0, and only here or when ERUPTING is forced.
				this.peak = 0.7f + random.method_43057() * 0.3f;
				Arrays.fill(this.channelProgress, 0);
			}
			case ERUPTING -> set(VolcanoPhase.WANING, 2400 + random.method_43048(2400));
			case WANING -> set(VolcanoPhase.DORMANT, dormantTicks(this.kind, random, intervalScale));
		}
	}

	/**
	 * Jumps straight to the given phase with the same duration ranges as advance. Forcing ERUPTING
	 * also rerolls peak and clears conduit progress.
	 */
	void force(VolcanoPhase phase, class_5819 random, float intervalScale) {
		switch (phase) {
			case DORMANT -> set(VolcanoPhase.DORMANT, dormantTicks(this.kind, random, intervalScale));
			case UNREST -> set(VolcanoPhase.UNREST, 2400 + random.method_43048(1200));
			case ERUPTING -> {
				set(VolcanoPhase.ERUPTING, 2400 + random.method_43048(2400));
				this.peak = 0.7f + random.method_43057() * 0.3f;
				Arrays.fill(this.channelProgress, 0);
			}
			case WANING -> set(VolcanoPhase.WANING, 2400 + random.method_43048(2400));
		}
	}

	private void set(VolcanoPhase phase, int duration) {
		this.phase = phase;
		this.blastIn = -1;
		this.ticksIntoPhase = 0;
		// The floor of 1 keeps progress() from dividing by zero.
		this.phaseDuration = Math.max(1, duration);
	}

	public VolcanoPhase phase() {
		return this.phase;
	}

	public int ticksIntoPhase() {
		return this.ticksIntoPhase;
	}

	/** 0..1 through the current phase. */
	public float progress() {
		// The clamp holds the result to 0..1 even if ticksIntoPhase passes phaseDuration.
		return class_3532.method_15363((float) this.ticksIntoPhase / this.phaseDuration, 0f, 1f);
	}

	public int ticksLeft() {
		return Math.max(0, this.phaseDuration - this.ticksIntoPhase);
	}

	/**
	 * How hard the mountain is blowing right now, 0..1: 0 while dormant, building through
	 * unrest, ramping hard at an eruption's onset, sagging as it wanes.
	 */
	public float intensity() {
		float p = progress();
		return switch (this.phase) {
			case DORMANT -> 0f;
			case UNREST -> 0.15f * p;
			// Starts at 0.2 × peak and reaches full peak at p = 0.12 (0.2 + 0.12 / 0.15 = 1). At p
			// = 0.06 it is 0.6 × peak.
			case ERUPTING -> this.peak * Math.min(1f, 0.2f + p / 0.15f);
			// Starts at 0.6 × peak and falls linearly to 0 by the end of the phase.
			case WANING -> this.peak * (1f - p) * 0.6f;
		};
	}

	/** Lava blocks still queued to pour. */
	public int pendingLava() {
		return this.lava.size();
	}

	// --- Persistence ---

	class_2487 save() {
		class_2487 tag = new class_2487();
		tag.method_10544("id", this.siteId);
		// Stored as the enum ordinal, so reordering VolcanoKind changes how existing saves read
		// back.
		tag.method_10567("kind", (byte) this.kind.ordinal());
		tag.method_10567("phase", this.phase.id());
		tag.method_10569("ticks", this.ticksIntoPhase);
		tag.method_10569("duration", this.phaseDuration);
		tag.method_10548("peak", this.peak);
		tag.method_10539("channels", this.channelProgress);
		tag.method_10564("lava", this.lava.toLongArray());
		return tag;
	}

	static VolcanoEruption load(class_2487 tag) {
		VolcanoEruption eruption = new VolcanoEruption(tag.method_10537("id"), VolcanoKind.byId(tag.method_10571("kind")));
		eruption.phase = VolcanoPhase.byId(tag.method_10571("phase"));
		eruption.ticksIntoPhase = tag.method_10550("ticks");
		// Same floor of 1 as set(), so a missing or zero duration cannot reach progress() as a
		// divisor.
		eruption.phaseDuration = Math.max(1, tag.method_10550("duration"));
		eruption.peak = tag.method_10583("peak");
		int[] channels = tag.method_10561("channels");
		// At most CHANNELS entries are copied. A shorter array leaves the remaining conduits at 0,
		// and extra entries are dropped.
		System.arraycopy(channels, 0, eruption.channelProgress, 0, Math.min(channels.length, CHANNELS));
		eruption.lava.addElements(0, tag.method_10565("lava"));
		return eruption;
	}
}
