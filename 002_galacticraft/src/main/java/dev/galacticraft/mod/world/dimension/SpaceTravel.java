package dev.galacticraft.mod.world.dimension;

import dev.galacticraft.api.registry.AddonRegistries;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.SpaceflightConfig;
import dev.galacticraft.api.universe.celestialbody.landable.Landable;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.GCSpaceflight;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3230;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3d;
import org.joml.Vector3d;

/**
 * Spaceflight geometry: destinations built from {@link SpaceflightConfig}
 * entries, chunk preloading for arrivals, and piloting helpers.
 */
public final class SpaceTravel {
	/**
	 * Tickets carry the rocket id as their argument, compared numerically, so arrivals of
	 * different rockets hold separate tickets.
	 */
	private static final class_3230<Integer> FLIGHT_TICKET = class_3230.method_20628("galacticraft_spaceflight", Integer::compareTo, 100);
	public static final double PRELOAD_DISTANCE = 768;
	/**
	 * Added to a destination's corner radius to widen the corridor preloadTarget accepts.
	 */
	public static final double ENTRY_DISTANCE = 128;
	public static final int LANDING_TERRAIN_RADIUS = 6;
	/** Ship piloting speeds, blocks per tick. */
	public static final double CRUISE_SPEED = 1.5;
	/**
	 * Base for speed tiers: tier 1 is 8, tier 2 is 10, tier 3 is 12.
	 */
	public static final double BOOST_SPEED = 8;
	/** Per client tick; with the speeds above, 0.15 reaches {@link #BOOST_SPEED} in ~53 ticks. */
	public static final double ACCELERATION = 0.15;

	/** Position of the built-in sun in flight space. */
	public static final class_243 SUN_POSITION = new class_243(-8000, 1024, 0);
	/** Radius of the built-in sun in flight space. */
	public static final double SUN_RADIUS = 1200;
	/** The built-in sun's rotation and axial tilt. */
	public static final Spin SUN_SPIN = new Spin(25.38, 7.25, 0);
	/** Static defaults, excluding the sun, used where no registry view is available.
	 * Prefer {@link #bodies}. */
	@Deprecated
	public static final List<Destination> DESTINATIONS = GCSpaceflight.DEFAULTS.stream()
		.filter(config -> !config.body().method_29177().method_12832().equals("sol"))
		.map(SpaceTravel::destination)
		.toList();

	/**
	 * Spin takes period, tilt and phase from the config in that order.
	 */
	private static Destination destination(SpaceflightConfig config) {
		return new Destination(config.body(), config.center(), config.radius(), config.texture(), new Spin(config.period(), config.tilt(), config.phase()));
	}

	/** Every entry in {@link AddonRegistries#SPACEFLIGHT} whose body resolves, in key
	 * order; the static defaults when that registry is absent. */
	public static List<Destination> bodies(class_5455 registries) {
		var spaceflight = registries.method_33310(AddonRegistries.SPACEFLIGHT);
		if (spaceflight.isEmpty()) return DESTINATIONS; // static config when nothing registered
		// Sorting by key id gives a fixed order. Entries whose body is absent from CELESTIAL_BODY
		// are dropped. Unlike DESTINATIONS, a "sol" entry is kept here.
		return spaceflight.get().method_29722().stream()
			.sorted(Comparator.comparing(entry -> entry.getKey().method_29177()))
			.map(entry -> destination(entry.getValue()))
			.filter(d -> d.resolve(registries) != null)
			.toList();
	}

	/** {@link #bodies} whose type is {@link Landable}. */
	public static List<Destination> destinations(class_5455 registries) {
		return bodies(registries).stream()
			.filter(d -> d.resolve(registries).type() instanceof Landable)
			.toList();
	}

	/** Follows parents from {@code body} up to the root of its celestial tree.
	 * Stops at a body that is missing or has no parent, or when a cycle is found. */
	public static class_5321<CelestialBody<?, ?>> rootStar(class_5455 registries, class_5321<CelestialBody<?, ?>> body) {
		var bodies = registries.method_30530(AddonRegistries.CELESTIAL_BODY);
		var visited = new HashSet<class_5321<CelestialBody<?, ?>>>();
		// The visited set ends the walk on a cycle. For A -> B -> A starting at A, A and B are
		// added, then A is refused and A is returned.
		while (visited.add(body)) {
			var config = bodies.method_29107(body);
			// An unknown key is its own root.
			if (config == null || config.parent().isEmpty()) return body;
			body = config.parent().get();
		}
		return body;
	}

	/** The bodies that share {@code observer}'s root star. */
	public static List<Destination> systemBodies(class_5455 registries, Destination observer) {
		var system = rootStar(registries, observer.body());
		// A catalogued root star is included, since its own root is itself.
		return bodies(registries).stream()
			.filter(body -> rootStar(registries, body.body()).equals(system))
			.toList();
	}

	/** The current system's star as a drawable - the catalog entry when there is
	 * one, the built-in sun otherwise. With {@code skyRadius} the radius is the
	 * configured {@link SpaceflightConfig#skyRadius()}, defaulting to 42. */
	public static Destination sun(class_5455 registries, Destination currentBody, boolean skyRadius) {
		var system = rootStar(registries, currentBody.body());
		var fromCatalog = bodies(registries).stream().filter(body -> body.body().equals(system)).findFirst();
		if (fromCatalog.isPresent()) {
			var body = fromCatalog.get();
			// Only replaced when skyRadius is set; otherwise the star keeps its flight-space size.
			var skyr = body.radius(); // the star's flight-space radius
			if (skyRadius) {
				var config = registries.method_30530(AddonRegistries.SPACEFLIGHT).method_10220()
					.filter(c -> c.body().equals(system)).findFirst();
				// Takes the first SPACEFLIGHT config for the star, or 42 when none matches.
				skyr = config.map(SpaceflightConfig::skyRadius).orElse(42.0);
			}
			// Only the radius changes; center, texture and spin come from the catalog entry.
			return new Destination(body.body(), body.center(), skyr, body.texture(), body.spin());
		}
		// Built-in sun when the catalog has no entry for this system
		return new Destination(system, SUN_POSITION,
			skyRadius ? 42 : SUN_RADIUS,
			Constant.id("textures/environment/solar_system/sun.png"), SUN_SPIN);
	}

	private static class_243 orbit(double orbitRadius, double degrees) {
		double angle = Math.toRadians(degrees);
		return SUN_POSITION.method_1031(orbitRadius * Math.cos(angle), 0, orbitRadius * Math.sin(angle));
	}

	/** A world's rotation: {@code period} in Minecraft days (24000 ticks) around
	 * the body's local Y axis, whose flight-space tilt is {@code tilt} degrees. */
	public record Spin(double period, double tilt, double phase) {
		/** No rotation. */
		public static final Spin NONE = new Spin(0, 0, 0);

		public Matrix3d orientation(double days) {
			// Degrees: phase plus the fraction of the current period. With period 2 and day 3,
			// that is 0.5 of a turn, so 180 plus phase. A period of 0 means no spin.
			double rotation = phase + (period == 0 ? 0 : 360 * ((days / period) % 1));
			// The matrix is Rz·Ry, so a vector is spun about Y first and then tilted. Reordering
			// the calls would move the spin axis.
			return new Matrix3d()
				.rotateZ(Math.toRadians(tilt))
				.rotateY(Math.toRadians(rotation % 360));
		}
    }

	/** @param body the catalog key of the celestial body */
	public record Destination(class_5321<CelestialBody<?, ?>> body, class_243 center, double radius, class_2960 texture, Spin spin) {
		/**
		 * Same as the full constructor with Spin.NONE.
		 */
		public Destination(class_5321<CelestialBody<?, ?>> body, class_243 center, double radius, class_2960 texture) { this(body, center, radius, texture, Spin.NONE); }

		@Nullable
		public CelestialBody<?, ?> resolve(class_5455 registries) {
			// Null when the body key is not in CELESTIAL_BODY.
			return registries.method_30530(AddonRegistries.CELESTIAL_BODY).method_29107(this.body);
		}

		/** The landable's world ({@code config.world()}) on this server; null when
		 * the body does not resolve, is not landable, or has no loaded level. */
		@Nullable
		public class_3218 level(class_3218 server) {
			var celestialBody = this.resolve(server.method_30349());
			return celestialBody != null && celestialBody.type() instanceof Landable landable
				? server.method_8503().method_3847(landable.world(celestialBody.config()))
				: null;
		}

		/**
		 * Signed distance from the rotated cube's surface: negative inside, zero
		 * on the surface.
		 */
		public double distance(class_243 position, double days) {
			// The cube is measured in the body's rotated frame, so the result changes with days.
			return this.cubeDistance(this.local(position, days));
		}

		/** The point {@code height} above the cube surface nearest {@code position}.
		 * Outside the cube this follows the direction from the nearest surface point;
		 * inside, the position is projected onto the nearest face and offset along
		 * that face's normal. */
		public class_243 approachPosition(class_243 position, double height, double days) {
			// Clamping gives the nearest cube point. Inside the cube it equals delta itself.
			var delta = this.local(position, days);
			var point = new Vector3d(
				Math.clamp(delta.x, -this.radius, this.radius),
				Math.clamp(delta.y, -this.radius, this.radius),
				Math.clamp(delta.z, -this.radius, this.radius));
			var normal = new Vector3d(delta).sub(point);
			// A zero offset means the position is inside or on the surface, so a face normal is
			// chosen instead.
			if (normal.lengthSquared() < 1.0E-12) {
				var ax = Math.abs(delta.x);
				var ay = Math.abs(delta.y);
				var az = Math.abs(delta.z);
				// The dominant axis wins, with ties going to X, then Y. At the exact center this
				// gives +X, since copySign(1, 0) is 1.
				normal = ax >= ay && ax >= az
					? new Vector3d(Math.copySign(1, delta.x), 0, 0)
					: ay >= az
						? new Vector3d(0, Math.copySign(1, delta.y), 0)
						: new Vector3d(0, 0, Math.copySign(1, delta.z));
				// cubeDistance is negative inside, so this pushes outward onto the face. With
				// radius 10 and delta (7,2,0), distance -3 gives the point (10,2,0).
				point = new Vector3d(delta).fma(-this.cubeDistance(delta), normal);
			}
			// Both normalize and fma mutate in place. The result is rotated back to flight space
			// and then offset by center.
			var transformed = this.spin.orientation(days).transform(point.fma(height, normal.normalize()));
			return this.center.method_1031(transformed.x, transformed.y, transformed.z);
		}

		/** A point on the +Z axis from the center, one corner diagonal out plus
		 * 160 blocks. */
		public class_243 departurePosition() {
			// radius·√3 is the center-to-corner distance. Radius 100 gives about 333 blocks out.
			// The spin does not rotate this point.
			return this.center.method_1031(0, 0, this.radius * Math.sqrt(3) + 160);
		}

		private Vector3d local(class_243 position, double days) {
			var offset = position.method_1020(this.center);
			// The transpose of the rotation is its inverse, taking a flight-space offset into the
			// body frame.
			return this.spin.orientation(days).transformTranspose(new Vector3d(offset.field_1352, offset.field_1351, offset.field_1350));
		}

	/** Signed distance from the axis-aligned cube of half-size {@code radius} centered at the origin. */
	private double cubeDistance(Vector3d delta) {
		var dx = Math.abs(delta.x) - this.radius;
		var dy = Math.abs(delta.y) - this.radius;
		var dz = Math.abs(delta.z) - this.radius;
		var ox = Math.max(dx, 0);
		var oy = Math.max(dy, 0);
		var oz = Math.max(dz, 0);
		// Outside, this is the Euclidean gap; inside, the negative distance to the nearest face.
		// With radius 10, (13,14,0) gives 5 and (7,2,0) gives -3.
		return Math.sqrt(ox * ox + oy * oy + oz * oz) + Math.min(Math.max(dx, Math.max(dy, dz)), 0);
	}
    }

	private SpaceTravel() {
	}

	/** Minecraft days of game time. */
	public static double days(class_1937 level) {
		// 36000 ticks gives 1.5 days.
		return level.method_8510() / 24000.0;
	}

	/** {@link #days} interpolated to a partial tick, for render-rate orientation. */
	public static double days(class_1937 level, float tickProgress) {
		return (level.method_8510() + tickProgress) / 24000.0;
	}

	// ----- flight: queries and transforms over the above -----

	/** The destination of the level's celestial body, or null when the level
	 * has none or it is not a destination. */
	@Nullable
	public static Destination fromLevel(class_1937 level) {
		// Only landable destinations can match, because destinations() filters out the rest.
		var body = level.galacticraft$getCelestialBody();
		if (body == null) return null;
		return destinations(level.method_30349()).stream()
			.filter(d -> body.method_40225(d.body())).findFirst().orElse(null);
	}

	/** The destination nearest a flight position. */
	@Nullable
	public static Destination nearest(class_5455 registries, class_243 position, double days) {
		// Signed distance means being inside one cube always beats being outside another. Null
		// when no destination exists.
		return destinations(registries).stream().min(Comparator.comparingDouble(d -> d.distance(position, days))).orElse(null);
	}

	/** The loaded registry view's target for {@link #preloadTarget(class_243, class_243)}. */
	@Nullable
	public static Destination preloadTarget(class_5455 registries, class_243 position, class_243 velocity) {
		return preloadTarget(destinations(registries), position, velocity);
	}

	/** Static-config nearest destination, for call sites without registries. */
	public static Destination nearest(class_243 position, double days) {
		// Throws if DESTINATIONS is empty.
		return DESTINATIONS.stream().min(Comparator.comparingDouble(d -> d.distance(position, days))).orElseThrow();
	}

	/** The destination the current heading is aimed at, or null: nothing when
	 * nearly still, otherwise the nearest destination ahead within 3072 blocks
	 * whose corridor (corner radius plus {@link #ENTRY_DISTANCE}) contains the
	 * flight line. */
	@Nullable
	public static Destination preloadTarget(class_243 position, class_243 velocity) {
		return preloadTarget(DESTINATIONS, position, velocity);
	}

	@Nullable
	private static Destination preloadTarget(List<Destination> destinations, class_243 position, class_243 velocity) {
		// A squared length below 0.01 means a speed under 0.1 blocks per tick.
		if (velocity.method_1027() < 0.01) return null;
		var direction = velocity.method_1029();
		var best = (Destination) null;
		var bestDistance = 3072.0;
		for (var destination : destinations) {
			var toCenter = destination.center().method_1020(position);
			// Projection onto the unit heading; only positive values are ahead.
			var along = toCenter.method_1026(direction);
			var width = destination.radius() * Math.sqrt(3) + ENTRY_DISTANCE;
			// Squared perpendicular distance from the flight line is |toCenter|² − along². Radius
			// 100 gives a width of about 301. Shrinking bestDistance keeps the nearest hit ahead.
			if (along > 0
				&& along < bestDistance
				&& toCenter.method_1027() - along * along <= width * width) {
				best = destination;
				bestDistance = along;
			}
		}
		return best;
	}

	/**
	 * Adds a flight ticket around {@code center} and reports whether every chunk
	 * within the radius (2 in the solar system, 7 elsewhere) is already loaded.
	 */
	public static boolean prepareArrival(class_3218 destination, class_243 center, int rocketId) {
		var origin = new class_1923(class_2338.method_49638(center));
		// The scan covers (2r+1)² chunks: 25 in the solar system, 225 elsewhere.
		var radius = destination.method_27983().equals(GCDimensions.SOLAR_SYSTEM) ? 2 : 7;
		// The ticket is added before the scan on every call, so loading proceeds even when false
		// is returned.
		destination.method_14178().method_17297(FLIGHT_TICKET, origin, radius + 1, rocketId);
		for (var x = -radius; x <= radius; x++) {
			for (var z = -radius; z <= radius; z++) {
				// Returns at the first chunk not yet present.
				if (destination.method_14178().field_17254.method_53688(
					class_1923.method_8331(origin.field_9181 + x, origin.field_9180 + z)) == null) return false;
			}
		}
		return true;
	}

	/**
	 * Sky height for arrivals: 250 in the Overworld, 310 on asteroids, 900
	 * elsewhere, and at least 64 above the destination's terrain.
	 */
	public static double landingHeight(class_5321<class_1937> destination, int terrain) {
		var base = destination.equals(class_1937.field_25179) ? 250
			: destination.equals(GCDimensions.ASTEROID) ? 310
			: 900;
		// Terrain at 300 in the Overworld gives 364, not 250.
		return Math.max(base, terrain + 64.0);
	}

	/** Unit vector for pitch/yaw. */
	public static class_243 forward(float pitch, float yaw) {
		var pitchRad = Math.toRadians(pitch);
		var yawRad = Math.toRadians(yaw);
		// Pitch is measured from straight up: pitch 0 gives (0,1,0). The result always has unit
		// length.
		return new class_243(
			-Math.sin(pitchRad) * Math.sin(yawRad),
			Math.cos(pitchRad),
			Math.sin(pitchRad) * Math.cos(yawRad));
	}

	/** One tick of acceleration toward a piloting target; exact at the target. */
	public static class_243 accelerate(class_243 velocity, class_243 target) {
		return accelerate(velocity, target, ACCELERATION);
	}

	public static class_243 accelerate(class_243 velocity, class_243 target, double acceleration) {
		var delta = target.method_1020(velocity);
		// When the remaining gap fits in one step, the target is returned exactly. This also
		// avoids normalizing a zero delta.
		return velocity.method_1019(delta.method_1033() <= acceleration
			? delta
			: delta.method_1029().method_1021(acceleration));
	}

	/** Speed tiers 1-3 scale {@link #BOOST_SPEED} by quarters. */
	public static double boostSpeed(int tier) {
		// Out-of-range tiers are clamped, so tier 0 acts as 1 and tier 5 acts as 3.
		return BOOST_SPEED * (1 + 0.25 * (Math.clamp(tier, 1, 3) - 1));
	}

	/** Acceleration tiers keep proportion: a faster ship still reaches speed in ~53 ticks. */
	public static double acceleration(int tier) {
		// Tiers give 0.15, 0.1875 and 0.225. Speed divided by acceleration stays at about 53
		// ticks.
		return ACCELERATION * boostSpeed(tier) / BOOST_SPEED;
	}
}
