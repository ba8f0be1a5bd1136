package dev.galacticraft.mod.world.gen.volcano;

import java.util.SplittableRandom;

import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

/**
 * Pure math descriptor of one volcano: a broad shield, a steeper strato
 * cone or a small cinder cone, each with a crater at the top. No block
 * access - suitable for unbounded queries.
 */
public final class VolcanoSite {

	public final VolcanoKind kind;
	public final long id;
	public final int cellX, cellZ;
	public final double cx, cz;
	/** Outer radius in blocks. */
	public final double radius;
	/** Radius of the crater rim. */
	public final double rimR;
	/** Y of the crater floor. */
	public final double floorY;
	/** Y of the lava lake surface; NaN if none. */
	public final double lakeY;
	/** Lava tubes running under the flanks; none for cinder cones. */
	public final LavaTube[] tubes;
	/** Indices of gullies presented as lava channels. */
	public final int[] channels;
	/** Parent volcano this one sits on, or null at top level. */
	@Nullable public final VolcanoSite parent;
	/** X/Z of the adjacent bench outpost blended into this site; NaN if none. */
	public final double outpostX, outpostZ;

	private final long microSeed;
	private final double amp;
	private final double baseY;
	private final double wallW;
	private final double lipH;
	/** Crater floor height relative to the base. */
	private final double floorRel;
	private final double benchRel;
	/** Number of radial gullies on the flanks (0 for cinder cones). */
	private final int gullies;
	private final double gullyPhase;
	private final double gullyWobble, gullyFreq, gullyWobblePhase;
	/** Notch depth into the cone, and ridge height above it. */
	private final double gullyDepth, ridgeHeight;
	/** Amplitudes of the 2-, 3- and 5-lobe wobble of the outer radius. */
	private final double fa1, fa2, fa3;
	/** Matching lobe phases. */
	private final double fp1, fp2, fp3;

	VolcanoSite(VolcanoKind kind, int cellX, int cellZ, long worldSeed, @Nullable VolcanoSite parent, double worldX, double worldZ) {
		this.kind = kind;
		this.cellX = cellX;
		this.cellZ = cellZ;
		this.id = packId(kind, cellX, cellZ);
		this.parent = parent;
		this.cx = worldX;
		this.cz = worldZ;

		// Every site property is drawn from this one stream in a fixed order, so the same world
		// seed, kind and cell always rebuild the same volcano. Adding, removing or reordering any
		// r.next call changes every value drawn after it.
		SplittableRandom r = new SplittableRandom(VolcanoMath.hash(worldSeed, kind.ordinal() + 101, cellX, cellZ) ^ 0x7a11L);
		this.microSeed = r.nextLong();

		double crownDepth;
		switch (kind) {
			case SHIELD -> {
				this.radius = range(r, 190, 250);
				this.baseY = 62;
				double topY = range(r, 190, 225);
				this.amp = topY - baseY;
				this.rimR = radius * range(r, 0.13, 0.17);
				crownDepth = range(r, 20, 32);
				this.wallW = Math.max(6, rimR * 0.30);
				this.lipH = 3;
				this.gullies = 14 + r.nextInt(9);
				this.gullyDepth = range(r, 4, 7);
				this.ridgeHeight = 1.5;
				this.gullyWobble = range(r, 0.05, 0.10);
				this.gullyFreq = range(r, 0.012, 0.025);
			}
			case STRATO -> {
				this.radius = range(r, 75, 105);
				this.baseY = 60;
				double topY = range(r, 150, 185);
				this.amp = topY - baseY;
				this.rimR = range(r, 9, 14);
				crownDepth = range(r, 12, 18);
				this.wallW = Math.max(4, rimR * 0.45);
				this.lipH = 3;
				this.gullies = 10 + r.nextInt(7);
				this.gullyDepth = range(r, 5, 8);
				this.ridgeHeight = 2.0;
				this.gullyWobble = range(r, 0.08, 0.16);
				this.gullyFreq = range(r, 0.03, 0.05);
			}
			default -> {
				this.radius = range(r, 14, 22);
				this.baseY = 0;
				this.amp = range(r, 12, 20);
				this.rimR = radius * 0.35;
				crownDepth = range(r, 5, 7);
				this.wallW = Math.max(2, rimR * 0.5);
				this.lipH = 1.5;
				this.gullies = 0;
				this.gullyDepth = 0;
				this.ridgeHeight = 0;
				this.gullyWobble = 0;
				this.gullyFreq = 0;
			}
		}

		this.gullyPhase = r.nextDouble() * Math.PI * 2.0;
		this.gullyWobblePhase = r.nextDouble() * Math.PI * 2.0;
		double wob0 = kind == VolcanoKind.CINDER ? 0.06 : 0.07;
		this.fa1 = wob0 * range(r, 0.5, 1.0);
		this.fa2 = wob0 * range(r, 0.3, 0.8);
		this.fa3 = wob0 * range(r, 0.2, 0.5);
		this.fp1 = r.nextDouble() * Math.PI * 2.0;
		this.fp2 = r.nextDouble() * Math.PI * 2.0;
		this.fp3 = r.nextDouble() * Math.PI * 2.0;

		// Floor depth is measured from the rim height on the unwobbled radius. For example, strato
		// radius 90, rimR 12, amp 100: profile(0.133) ≈ 0.807, so rimRel ≈ 83.7. With crownDepth
		// 15, floorRel ≈ 68.7.
		double rimRel = amp * profile(rimR / radius) + lipH;
		floorRel = rimRel - crownDepth;
		// Nested volcanoes sit on the parent's smoothed surface.
		double parentBase = parent == null ? baseY : parent.smoothSurface(worldX, worldZ);
		// floorY uses the parent's surface at the centre, so the floor is level even where the
		// parent slopes.
		this.floorY = parentBase + floorRel;

		// Whether there is an outpost and its angle both come from id, not from r, so they leave
		// the random stream untouched. About half of shields get one. The top 53 bits scaled by
		// 2^-53 give a fraction in [0, 1).
		if (kind == VolcanoKind.SHIELD && (VolcanoMath.mix64(id ^ 0xf7905L) & 1) == 0) {
			double ang = ((VolcanoMath.mix64(id ^ 0xa11eL) >>> 11) * 0x1.0p-53) * Math.PI * 2.0;
			double bench = rimR + wallW + 20;
			this.outpostX = worldX + Math.cos(ang) * bench;
			this.outpostZ = worldZ + Math.sin(ang) * bench;
			this.benchRel = amp * profile(bench / effectiveRadius(ang));
		} else {
			this.outpostX = Double.NaN;
			this.outpostZ = Double.NaN;
			this.benchRel = 0;
		}

		this.lakeY = switch (kind) {
			case SHIELD -> floorY + 3;
			case STRATO -> floorY + 1;
			default -> Double.NaN;
		};

		int channelCount = switch (kind) {
			case SHIELD -> 3;
			case STRATO -> 2;
			default -> 0;
		};
		this.channels = new int[channelCount];
		for (int c = 0; c < channelCount; c++) {
			// Channels are spread evenly around the ring and nudged by 0 or 1. With 14 gullies and
			// 3 channels this gives 0|1, 5|6 and 9|10. Cinder cones have no channels, so floorMod
			// is never called with 0.
			channels[c] = Math.floorMod(Math.round(c * (float) gullies / channelCount) + r.nextInt(2), gullies);
		}

		int tubeCount = switch (kind) {
			case SHIELD -> 2 + r.nextInt(3);
			case STRATO -> 1 + r.nextInt(2);
			default -> 0;
		};
		this.tubes = new LavaTube[tubeCount];
		for (int ti = 0; ti < tubeCount; ti++) {
			int from = (int) ((ti + 0.5) * gullies / tubeCount);
			int slot = Math.floorMod(from + r.nextInt(2), Math.max(1, gullies));
			// Notch centres sit at phase 2πk/gullies, where |sin| is 0. (2·slot+1)π/gullies lies
			// halfway between two of them, so each tube starts out under a rib between notches.
			double angle = (2.0 * slot + 1) * Math.PI / Math.max(1, gullies) - gullyPhase;
			double rStart = rimR + wallW + 8;
			double rEnd = radius * range(r, 0.72, 0.85);
			int holes = 1 + r.nextInt(3);
			double[] skylights = new double[holes];
			for (int hi = 0; hi < holes; hi++) {
				// Skylights fall between rStart+20 and rEnd-30. The 1.0 floor keeps the span
				// positive on short tubes.
				skylights[hi] = rStart + 20 + r.nextDouble() * Math.max(1.0, rEnd - rStart - 50);
			}
			tubes[ti] = new LavaTube(angle, range(r, 0.03, 0.07), range(r, 0.02, 0.04),
					r.nextDouble() * Math.PI * 2.0,
					rStart, rEnd,
					range(r, 8, 12), range(r, 3.2, 4.2), range(r, 2.6, 3.2),
					skylights, range(r, 2.0, 2.8));
		}
	}

	/** 64-bit key: kind in the top byte, cell coords as uint28 below. */
	public static long packId(VolcanoKind kind, int cellX, int cellZ) {
		// Cell coords keep only their low 28 bits, so negative coords wrap and cells 2^28 apart
		// share an id.
		return ((long) kind.ordinal() << 56) | ((cellX & 0xFFFFFFFL) << 28) | (cellZ & 0xFFFFFFFL);
	}

	private static double range(SplittableRandom r, double min, double max) {
		return min + r.nextDouble() * (max - min);
	}

	/** Normalized cross-section: 1 at the axis, 0 at the radius. */
	private double profile(double t) {
		if (t >= 1.0) return 0;
		if (t <= 0) return 1;
		return switch (kind) {
			// The cosine profile is flat at both the axis and the edge, which gives the broad
			// shield top.
			case SHIELD -> 0.5 * (1 + Math.cos(Math.PI * t));
			case STRATO -> Math.pow(1 - t, 1.5);
			default -> Math.pow(1 - t, 1.1);
		};
	}

	/** Outer radius in the given direction, wobbled by three lobe terms. */
	private double effectiveRadius(double angle) {
		// The lobe amplitudes sum to at most 0.161 (0.07 × 2.3). The radius therefore stays
		// between about 0.84 and 1.16 times radius and is never zero.
		return radius * (1 + fa1 * Math.sin(2 * angle + fp1) + fa2 * Math.sin(3 * angle + fp2) + fa3 * Math.sin(5 * angle + fp3));
	}

	/** Largest possible outer radius. */
	public double maxRadius() {
		return radius * (1 + fa1 + fa2 + fa3);
	}

	/** Cheap AABB prefilter. */
	public boolean mayContain(double x, double z) {
		double m = maxRadius();
		return Math.abs(x - cx) <= m && Math.abs(z - cz) <= m;
	}

	/** Eccentric radial fraction; &gt;= 1 is outside the volcano. */
	public double t(double x, double z) {
		double dx = x - cx;
		double dz = z - cz;
		return Math.sqrt(dx * dx + dz * dz) / effectiveRadius(Math.atan2(dz, dx));
	}

	/** Surface ignoring craters/features (smooth skirt), NaN outside. */
	public double smoothSurface(double x, double z) {
		double t = t(x, z);
		if (t >= 1.0) return Double.NaN;
		double parentBase = parent == null ? baseY : parent.smoothSurface(x, z);
		return parentBase + amp * profile(t);
	}

	/** Surface Y at a column; NaN outside. */
	public double height(double x, double z) {
		double dx = x - cx;
		double dz = z - cz;
		double r = Math.sqrt(dx * dx + dz * dz);
		if (r > maxRadius()) return Double.NaN;
		double angle = Math.atan2(dz, dx);
		double reff = effectiveRadius(angle);
		double t = r / reff;
		if (t >= 1.0) return Double.NaN;
		double parentBase = parent == null ? baseY : parent.smoothSurface(x, z);
		if (Double.isNaN(parentBase)) return Double.NaN;

		double h;
		if (r < rimR) {
			// Crater bowl: floor in the middle, walls up to the rim lip
			// defined by THIS crown curve (continuous with the flank).
			double rimRel = amp * profile(rimR / reff) + lipH;
			// u is 0 inside rimR - wallW, which is the flat floor where noise applies, and 1 at
			// the rim.
			double u = VolcanoMath.clamp01((r - (rimR - wallW)) / wallW);
			h = floorRel + (rimRel - floorRel) * Math.pow(u, 1.6);
			if (u <= 0) h += 0.8 * VolcanoMath.valueNoise(microSeed, x / 7, z / 7);
		} else {
			double e = (r - rimR) / wallW;
			// The lip bump falls to about 37% one wall width past the rim.
			h = amp * profile(t) + lipH * Math.exp(-e * e);
			if (gullies > 0) h += gullyRelief(r, t, angle);
			// Surface noise on the flanks, fading out toward the edge.
			double flank = VolcanoMath.smoothstep(0, 1.5, e) * (1 - VolcanoMath.smoothstep(0.85, 1.0, t));
			h += flank * (1.3 * VolcanoMath.valueNoise(microSeed, x / 13, z / 13)
					+ 0.5 * VolcanoMath.valueNoise(microSeed + 1, x / 5.5, z / 5.5));
		}
		if (!Double.isNaN(outpostX)) {
			double d = Math.hypot(x - outpostX, z - outpostZ);
			if (d < 24) {
				// Edges run high to low, so the weight rises toward the outpost: full bench height
				// within 14 blocks, none beyond 24.
				double w = VolcanoMath.smoothstep(24, 14, d);
				h = h * (1 - w) + benchRel * w;
			}
		}
		return parentBase + h;
	}

	/** Gullies fade in just past the rim lip and out before the smooth skirt. */
	private double flankWeight(double t) {
		// The fade starts after the rim even on the narrowest lobe, so gullies add nothing at r =
		// rimR.
		double tStart = rimR / radius + 0.06;
		return VolcanoMath.smoothstep(tStart, tStart + 0.08, t) * (1 - VolcanoMath.smoothstep(0.9, 1.0, t));
	}

	/** Gully id angle, slow-wobbled so notches meander as they descend. */
	private double gullyPhaseAt(double r, double angle) {
		return angle + gullyPhase + gullyWobble * Math.sin(r * gullyFreq + gullyWobblePhase);
	}

	/** Signed crown carving: deep notch + ridge crest per gully. */
	private double gullyRelief(double r, double t, double angle) {
		double w = flankWeight(t);
		if (w <= 0) return 0;
		// |sin|: lobes are the deep notches, crests are the ridges between.
		double g = Math.abs(Math.sin(gullies * gullyPhaseAt(r, angle) * 0.5));
		double cut = 1 - VolcanoMath.smoothstep(0, 0.2, g);
		double ridge = VolcanoMath.smoothstep(0.55, 1, g);
		return w * (-gullyDepth * cut + ridgeHeight * ridge);
	}

	/** {@code 0-1} weight: 1 in gully lobes, 0 toward the ribs. */
	public double gullyness(double x, double z) {
		if (gullies == 0) return 0;
		double dx = x - cx;
		double dz = z - cz;
		double r = Math.sqrt(dx * dx + dz * dz);
		double angle = Math.atan2(dz, dx);
		double t = r / effectiveRadius(angle);
		if (t >= 1.0 || r < rimR) return 0;
		double g = Math.abs(Math.sin(gullies * gullyPhaseAt(r, angle) * 0.5));
		// This uses a narrower band (0.12) than the 0.2 used for carving.
		return flankWeight(t) * (1 - VolcanoMath.smoothstep(0, 0.12, g));
	}

	/** Which gully owns this column (-1 if none); wobble-aware. */
	public int gullyIndexAt(double x, double z) {
		if (gullies == 0) return -1;
		double dx = x - cx;
		double dz = z - cz;
		double r = Math.sqrt(dx * dx + dz * dz);
		double phase = gullyPhaseAt(r, Math.atan2(dz, dx));
		// Rounds to the nearest notch centre, and floorMod wraps negative and full-turn phases.
		// There is no radius check, so any column gets an index.
		return Math.floorMod((int) Math.round(phase * gullies / (2 * Math.PI)), gullies);
	}

	/** Is this column inside one of the gullies presented as a lava channel? */
	public boolean isChannelGully(double x, double z) {
		int gully = gullyIndexAt(x, z);
		for (int c : channels) {
			if (c == gully) return true;
		}
		return false;
	}

	/** Crest weight: 1 on the gully ribs, 0 in lobes. */
	public double ridgeness(double x, double z) {
		if (gullies == 0) return 0;
		double dx = x - cx;
		double dz = z - cz;
		double r = Math.sqrt(dx * dx + dz * dz);
		double angle = Math.atan2(dz, dx);
		double t = r / effectiveRadius(angle);
		if (t >= 1.0 || r < rimR) return 0;
		double g = Math.abs(Math.sin(gullies * gullyPhaseAt(r, angle) * 0.5));
		return flankWeight(t) * VolcanoMath.smoothstep(0.8, 1.0, g);
	}

	public boolean inCrater(double x, double z) {
		double dx = x - cx;
		double dz = z - cz;
		return dx * dx + dz * dz < rimR * rimR;
	}

	public int gullyCount() {
		return gullies;
	}

	/** Point on the {@code gully}-th gully's centre line at radius {@code r}. */
	public double[] gullyPoint(int gully, double r) {
		double target = 2 * Math.PI * gully / gullies - gullyPhase;
		// Invert the wobble approximately (radius-dependent, tiny amplitude).
		double angle = target - gullyWobble * Math.sin(r * gullyFreq + gullyWobblePhase);
		return new double[] {cx + Math.cos(angle) * r, cz + Math.sin(angle) * r};
	}

	/** Gully carving start radius (just past the rim lip). */
	public double channelStartRadius() {
		return rimR + wallW * 0.5 + 1;
	}

	/** Gully carving end radius. */
	public double channelEndRadius() {
		return radius * 0.9;
	}

	/** Position of the lava vent at the crater centre. */
	public class_2338 ventPos() {
		int ventY = switch (kind) {
			// The shield vent sits three blocks above the lake surface, which is itself three
			// above the floor.
			case SHIELD -> (int) Math.floor(lakeY) + 3;
			case STRATO -> (int) Math.floor(floorY) + 1;
			default -> (int) Math.floor(floorY);
		};
		return class_2338.method_49637(cx, ventY, cz);
	}

	/** Eruption bomb travel range (0 disables the volcano's bombing). */
	public double bombRange() {
		return switch (kind) {
			case SHIELD -> 120;
			case STRATO -> 80;
			default -> 0;
		};
	}

	@Override
	public String toString() {
		return kind + "@" + (int) cx + "," + (int) cz + " r=" + (int) radius;
	}
}
