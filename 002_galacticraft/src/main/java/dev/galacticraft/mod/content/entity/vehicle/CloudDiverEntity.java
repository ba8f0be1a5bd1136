/*
 * Implements a two-seat flying vehicle entity. Its server tick turns the latest rider input into
 * smoothed yaw and velocity, drains oxygen and energy once a second, and damages a 300-point hull
 * on fast collisions and on excess gas-giant pressure. Hull, energy, oxygen, the emergency flag
 * and a dock position are kept in synced entity data so the client can read them, and the client
 * tick only derives lean, bank, the docking blend and exhaust particles from position deltas.
 * Interaction refuels from batteries and oxygen tanks, repairs with salvage, mounts the player or
 * opens a 27-slot cargo inventory, while collect() breaks targeted crystal clusters and stores
 * their drops. A hull of zero is a wreck state that ejects riders and empties both stores.
 */
package dev.galacticraft.mod.content.entity.vehicle;

import dev.galacticraft.api.entity.ControllableEntity;
import dev.galacticraft.api.entity.IgnoreShift;
import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.machinelib.api.component.MLDataComponents;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.item.BatteryItem;
import dev.galacticraft.mod.content.item.InfiniteOxygenTankItem;
import dev.galacticraft.mod.content.item.OxygenTankItem;
import dev.galacticraft.mod.content.item.jupiter.JupiterItems;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterEnvironment;
import dev.galacticraft.mod.world.dimension.jupiter.SurveyBeacons;

import it.unimi.dsi.fastutil.ints.IntArraySet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_747;

/**
 * A pilotable salvage diver for Jupiter's hydrogen seas.
 *
 * <p>Up to two riders sit side by side. The visual attitude (lean and bank) is derived
 * on the client from the vessel's motion, while flight, hull, energy and oxygen are
 * handled on the server.</p>
 */
public final class CloudDiverEntity extends GCVehicle implements ControllableEntity, IgnoreShift {
	/**
	 * Synced integers for stored energy, oxygen and hull points. The server writes them and the
	 * client reads them for alarms, exhaust and rendering.
	 */
	private static final class_2940<Integer> ENERGY = class_2945.method_12791(CloudDiverEntity.class, class_2943.field_13327);
	private static final class_2940<Integer> OXYGEN = class_2945.method_12791(CloudDiverEntity.class, class_2943.field_13327);
	private static final class_2940<Integer> HULL = class_2945.method_12791(CloudDiverEntity.class, class_2943.field_13327);
	private static final class_2940<Boolean> EMERGENCY = class_2945.method_12791(CloudDiverEntity.class, class_2943.field_13323);
	/**
	 * Position of the dock currently holding the diver, empty when free; the server clears it
	 * DOCK_HOLD_TICKS ticks after the last dockWith call.
	 */
	private static final class_2940<Optional<class_2338>> DOCK = class_2945.method_12791(CloudDiverEntity.class, class_2943.field_13315);
	private static final int DOCK_HOLD_TICKS = 25;
	/**
	 * Socket offsets are in sixteenths of a block, because servicePort scales them by 0.0625, so
	 * 23.2 becomes 1.45 blocks to either side.
	 */
	private static final double SOCKET_X = 23.2;
	private static final double SOCKET_Y = 27.5;
	private static final double SOCKET_Z = 7.0;
	/**
	 * Status byte broadcast after a successful collect; the client stores its age in collectTick
	 * to drive collectProgress over COLLECT_TICKS ticks.
	 */
	public static final byte COLLECT_EVENT = 61;
	private static final int COLLECT_TICKS = 24;
	/**
	 * Starting far in the past keeps collectProgress well above 1, and so returning -1, before any
	 * collect event, while age minus this value still fits in an int.
	 */
	private int collectTick = Integer.MIN_VALUE / 2;

	public static final int ENERGY_CAPACITY = 96_000;
	/**
	 * 18,000 times 18 is 324,000 units.
	 */
	public static final int OXYGEN_CAPACITY = 18_000 * 18;
	public static final float MAX_SPEED = 0.36F;
	public static final float CLIMB_SPEED = 0.28F;
	public static final float TURN_SPEED = 2.5F;

	/**
	 * Bit set packed by inputTick: 1 forward, 2 reverse, 4 left, 8 right, 16 climb, 32 descend.
	 */
	private int controls;
	/**
	 * Ticks since the last inputTick; tickFlight drops all controls once this passes 10, so a
	 * rider whose input stops does not keep flying.
	 */
	private int inputAge;
	private int actionCooldown;
	private boolean emergency;
	private float yawRate;
	/**
	 * Yaw change of the current tick, applied once to each rider listed in ridersToTurn and then
	 * removed from the set, so a rider is turned at most once per tick.
	 */
	private float riderTurn;
	private final IntSet ridersToTurn = new IntArraySet();
	/**
	 * Lean, bank and docking hold current and previous client values for interpolation by partial
	 * tick; lastForward is the previous forward fraction used to estimate acceleration.
	 */
	private float lean;
	private float leanO;
	private float bank;
	private float bankO;
	private float lastForward;
	private float docking;
	private float dockingO;
	private int dockTicks;

	/**
	 * Cargo stays usable while the diver exists and the player either rides it or stands within 8
	 * blocks (64 squared).
	 */
	private final class_1277 cargo = new class_1277(27) {
		@Override
		public boolean method_5443(class_1657 player) {
			return !CloudDiverEntity.this.method_31481() && (player.method_5854() == CloudDiverEntity.this || player.method_5858(CloudDiverEntity.this) < 64.0);
		}
	};

	public CloudDiverEntity(class_1299<?> type, class_1937 level) {
		super(type, level);
		this.method_5875(true);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(ENERGY, 0);
		builder.method_56912(OXYGEN, 0);
		// A new diver has a full 300-point hull but no energy or oxygen.
		builder.method_56912(HULL, 300);
		builder.method_56912(EMERGENCY, false);
		builder.method_56912(DOCK, Optional.empty());
	}

	public int energy() {
		return this.field_6011.method_12789(ENERGY);
	}

	public int oxygen() {
		return this.field_6011.method_12789(OXYGEN);
	}

	public int hull() {
		return this.field_6011.method_12789(HULL);
	}

	/**
	 * On gas giants, ambient pressure above this rating damages the hull.
	 */
	public float pressureRating() {
		return 24.0F;
	}

	public boolean hasCabinOxygen() {
		return this.hull() > 0 && this.oxygen() > 0;
	}

	/**
	 * True only for a live hull, either while the emergency latch is set or once the hull falls to
	 * 90 or below, which is 30% of 300.
	 */
	public boolean alarm() {
		return this.hull() > 0 && (this.field_6011.method_12789(EMERGENCY) || this.hull() <= 90);
	}

	public float collectProgress(float partial) {
		// Example: a collect event at age 100 seen at age 112 with partial 0.5 gives (12.5)/24 ≈
		// 0.52; from age 124 progress reaches 1 and -1 is returned.
		float progress = (this.field_6012 - this.collectTick + partial) / COLLECT_TICKS;
		return progress >= 0.0F && progress < 1.0F ? progress : -1.0F;
	}

	public float lean(float partial) {
		return class_3532.method_16439(partial, this.leanO, this.lean);
	}

	public float docking(float partial) {
		return class_3532.method_16439(partial, this.dockingO, this.docking);
	}

	public Optional<class_2338> dock() {
		return this.field_6011.method_12789(DOCK);
	}

	/**
	 * Each call re-arms the 25-tick hold; the synced position is written, as an immutable copy,
	 * only when it differs from the stored one.
	 */
	public void dockWith(class_2338 dock) {
		this.dockTicks = DOCK_HOLD_TICKS;
		if (!dock.equals(this.field_6011.method_12789(DOCK).orElse(null)))
			this.field_6011.method_12778(DOCK, Optional.of(dock.method_10062()));
	}

	/**
	 * Places two mirrored sockets 1.45 blocks to each side, about 1.72 up and 0.44 along the hull,
	 * rotates them by the interpolated yaw, and returns the one nearer to toward; a tie goes to
	 * the starboard socket.
	 */
	public class_243 servicePort(class_243 toward, float partial) {
		class_243 origin = method_30950(partial);
		float yaw = (180.0F - method_5705(partial)) * 0.017453292F;
		class_243 starboard = origin.method_1019(new class_243(SOCKET_X, SOCKET_Y, SOCKET_Z).method_1021(0.0625).method_1024(yaw));
		class_243 port = origin.method_1019(new class_243(-SOCKET_X, SOCKET_Y, SOCKET_Z).method_1021(0.0625).method_1024(yaw));
		return starboard.method_1025(toward) <= port.method_1025(toward) ? starboard : port;
	}

	public float bank(float partial) {
		return class_3532.method_16439(partial, this.bankO, this.bank);
	}

	@Override
	public void method_5711(byte id) {
		// The collect event is handled here; every other status byte goes to the parent.
		if (id == COLLECT_EVENT) this.collectTick = this.field_6012;
		else super.method_5711(id);
	}

	public class_1277 cargo() {
		return this.cargo;
	}

	/**
	 * Accepts no more than the free space and never a negative amount: with 95,500 stored, an
	 * offer of 1,000 accepts 500, and a negative offer accepts 0.
	 */
	public int acceptEnergy(int amount) {
		int accepted = Math.max(0, Math.min(amount, ENERGY_CAPACITY - this.energy()));
		this.field_6011.method_12778(ENERGY, this.energy() + accepted);
		return accepted;
	}

	public int acceptOxygen(int amount) {
		int accepted = Math.max(0, Math.min(amount, OXYGEN_CAPACITY - this.oxygen()));
		this.field_6011.method_12778(OXYGEN, this.oxygen() + accepted);
		return accepted;
	}

	public void repair(int amount) {
		// A wreck cannot be repaired, and the hull is capped at 300.
		if (this.hull() > 0) this.field_6011.method_12778(HULL, Math.min(300, this.hull() + amount));
	}

	@Override
	public boolean method_5787() {
		// Returns true only on the server, which is where tickFlight moves the diver.
		return !this.method_37908().field_9236;
	}

	@Override
	public class_1309 method_5642() {
		// The first passenger pilots, but only when it is a living entity.
		return this.method_31483() instanceof class_1309 living ? living : null;
	}

	@Override
	protected boolean method_5818(class_1297 passenger) {
		// Boarding is refused for a wreck and once two passengers are aboard.
		return this.hull() > 0 && this.method_5685().size() < 2;
	}

	@Override
	public boolean shouldIgnoreShiftExit() {
		return true;
	}

	@Override
	public boolean method_5863() {
		return !this.method_31481();
	}

	@Override
	public boolean method_30948() {
		return !this.method_31481();
	}

	@Override
	public void inputTick(float side, float forward, boolean up, boolean down, boolean left, boolean right, boolean jump, boolean descend, boolean invert) {
		// Input is stored only on the server, as bits in controls, and resets the staleness
		// counter.
		if (this.method_37908().field_9236) return;
		this.controls = (up ? 1 : 0) | (down ? 2 : 0) | (left ? 4 : 0) | (right ? 8 : 0) | (jump ? 16 : 0) | (descend ? 32 : 0);
		this.inputAge = 0;
	}

	@Override
	protected void method_5865(class_1297 passenger, class_1297.class_4738 move) {
		if (!this.method_5626(passenger)) return;
		// The first passenger sits 0.5 to one side and any other 0.5 to the other, 0.45 up, with
		// the offset rotated by the vehicle yaw.
		double side = this.method_5685().indexOf(passenger) == 0 ? -0.5 : 0.5;
		class_243 offset = new class_243(side, 0.45, 0.0).method_1024(-this.method_36454() * 0.017453292F);
		move.accept(passenger, this.method_23317() + offset.field_1352, this.method_23318() + offset.field_1351, this.method_23321() + offset.field_1350);
		// Removing the id before turning ensures each rider receives this tick's riderTurn only
		// once, in both body and head yaw.
		if (this.ridersToTurn.remove(passenger.method_5628())) {
			passenger.method_36456(passenger.method_36454() + this.riderTurn);
			passenger.method_5847(passenger.method_5791() + this.riderTurn);
		}
	}

	@Override
	protected int interpolationSteps(int requested) {
		return requested;
	}

	@Override
	public class_243 method_24829(class_1309 passenger) {
		// Tries four points 3 blocks out at 90-degree steps and returns the first where the
		// passenger's box fits; if none fits, the rider is placed 2.5 blocks above.
		for (int i = 0; i < 4; i++) {
			class_243 offset = new class_243(3.0, 0.0, 0.0).method_1024(i * 1.5707964F);
			class_243 point = this.method_19538().method_1019(offset);
			if (this.method_37908().method_8587(passenger, passenger.method_5829().method_997(point.method_1020(passenger.method_19538())))) return point;
		}
		return this.method_19538().method_1031(0.0, 2.5, 0.0);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (this.method_37908().field_9236) {
			tickAttitude();
		} else {
			tickFlight();
		}
		// On the client the docking blend moves 0.05 per tick, so a full dock or undock takes 20
		// ticks; on the server the hold counter clears DOCK only when it ticks down from a
		// positive value to zero.
		if (this.method_37908().field_9236) {
			this.dockingO = this.docking;
			this.docking = class_3532.method_15348(this.docking, this.dock().isPresent() ? 1.0F : 0.0F, 0.05F);
		} else if (this.dockTicks > 0 && --this.dockTicks == 0) {
			this.field_6011.method_12778(DOCK, Optional.empty());
		}
		// Computed after tickFlight has changed yaw, so the riders are turned by this tick's
		// rotation on their next position update.
		this.riderTurn = class_3532.method_15393(this.method_36454() - this.field_5982);
		this.ridersToTurn.clear();
		if (this.riderTurn != 0.0F)
			for (class_1297 passenger : this.method_5685()) this.ridersToTurn.add(passenger.method_5628());
	}

	private void tickAttitude() {
		this.leanO = this.lean;
		this.bankO = this.bank;
		float yaw = this.method_36454() * 0.017453292F;
		// Forward speed along the facing, as a fraction of MAX_SPEED: moving 0.18 blocks forward
		// in one tick gives 0.5.
		float forward = (float) ((-(this.method_23317() - this.field_6014) * class_3532.method_15374(yaw) + (this.method_23321() - this.field_5969) * class_3532.method_15362(yaw)) / MAX_SPEED);
		float accel = (forward - this.lastForward) / 0.08F;
		this.lastForward = forward;
		float climb = (float) ((this.method_23318() - this.field_6036) / CLIMB_SPEED);
		float turn = class_3532.method_15393(this.method_36454() - this.field_5982) / TURN_SPEED;
		float leanTarget = class_3532.method_15363(climb * 0.45F - forward * 0.35F - class_3532.method_15363(accel, -1.0F, 1.0F) * 0.5F, -1.0F, 1.0F);
		// Banking grows with speed: a full turn (turn 1) at forward 0.5 gives 1 × (0.35 + 0.325) =
		// 0.675.
		float bankTarget = class_3532.method_15363(turn * (0.35F + 0.65F * Math.min(1.0F, Math.abs(forward))), -1.0F, 1.0F);
		// Both angles close 15% of the gap to their targets each tick, which smooths out sudden
		// changes in motion.
		this.lean += (leanTarget - this.lean) * 0.15F;
		this.bank += (bankTarget - this.bank) * 0.15F;
		spawnExhaust();
	}

	private void spawnExhaust() {
		// Exhaust appears only while someone rides a powered, intact diver.
		if (this.method_5685().isEmpty() || this.energy() <= 0 || this.hull() <= 0) return;
		class_243 motion = new class_243(this.method_23317() - this.field_6014, this.method_23318() - this.field_6036, this.method_23321() - this.field_5969);
		float thrust = (float) Math.min(1.0, motion.method_1033() / MAX_SPEED);
		float yaw = this.method_36454() * 0.017453292F;
		double fx = -class_3532.method_15374(yaw);
		double fz = class_3532.method_15362(yaw);
		double rx = -class_3532.method_15362(yaw);
		double rz = -class_3532.method_15374(yaw);
		for (int side = -1; side <= 1; side += 2) {
			// Each of the two nozzles sits about 1.72 blocks to one side and 1.94 blocks behind
			// the centre, with y 60/64 of a block above the base.
			double x = this.method_23317() + rx * side * 27.5 / 16.0 - fx * 31.0 / 16.0;
			double y = this.method_23318() + 60.0 / 64.0;
			double z = this.method_23321() + rz * side * 27.5 / 16.0 - fz * 31.0 / 16.0;
			double push = 0.06 + 0.12 * thrust;
			// The main trail fires with chance 0.25 at rest, rising to 1 at full speed, and its
			// push grows from 0.06 to 0.18.
			if (this.field_5974.method_43057() < 0.25F + 0.75F * thrust)
				this.method_37908().method_8406(class_2398.field_11240, x + this.jitter(0.15), y + this.jitter(0.15), z + this.jitter(0.15),
						motion.field_1352 * 0.6 - fx * push + this.jitter(0.01), motion.field_1351 * 0.6 + this.jitter(0.01), motion.field_1350 * 0.6 - fz * push + this.jitter(0.01));
			// A second, sparser trail scales with thrust.
			if (this.field_5974.method_43057() < 0.4F * thrust)
				this.method_37908().method_8406(class_2398.field_11251, x - fx * 0.5 + this.jitter(0.2), y + this.jitter(0.2), z - fz * 0.5 + this.jitter(0.2),
						motion.field_1352 * 0.4 - fx * push * 0.6, motion.field_1351 * 0.4 + 0.01, motion.field_1350 * 0.4 - fz * push * 0.6);
		}
	}

	private double jitter(double size) {
		// Uniform random offset between -size and size.
		return (this.field_5974.method_43058() - 0.5) * 2.0 * size;
	}

	private void tickFlight() {
		// Stale input expires after 10 ticks; the cooldown gates collect.
		if (++this.inputAge > 10) this.controls = 0;
		if (this.actionCooldown > 0) this.actionCooldown--;
		boolean wreck = this.hull() <= 0;
		if (wreck) {
			this.yawRate = 0.0F;
			// A wreck drifts upward at 0.12 per tick below y=240 and holds still above it, and
			// cannot be steered.
			this.method_18800(0.0, this.method_23318() < 240.0 ? 0.12 : 0.0, 0.0);
			this.method_5784(class_1313.field_6308, this.method_18798());
			return;
		}
		boolean occupied = !this.method_5685().isEmpty();
		boolean powered = this.energy() > 0;
		// The emergency latch sets while occupied with low energy or oxygen, and clears only
		// once the diver is above y=240 with both restored.
		if (occupied && (this.energy() < 1_000 || this.oxygen() < 2_000)) this.emergency = true;
		if (this.method_23318() >= 240.0 && this.energy() >= 1_000 && this.oxygen() >= 2_000) this.emergency = false;
		this.field_6011.method_12778(EMERGENCY, this.emergency);
		boolean piloted = occupied && powered;
		// Right minus left gives -1, 0 or 1, and only a powered, occupied diver can steer.
		float turn = piloted ? (((this.controls & 8) != 0 ? 1 : 0) - ((this.controls & 4) != 0 ? 1 : 0)) : 0.0F;
		// yawRate eases 15% toward ±2.5 degrees per tick and snaps to zero below 0.01 so the diver
		// stops turning.
		this.yawRate += (turn * TURN_SPEED - this.yawRate) * 0.15F;
		if (Math.abs(this.yawRate) < 0.01F) this.yawRate = 0.0F;
		this.method_36456(this.method_36454() + this.yawRate);

		double thrust = piloted ? (((this.controls & 1) != 0 ? 1 : 0) - ((this.controls & 2) != 0 ? 1 : 0)) * MAX_SPEED : 0.0;
		double vertical = piloted ? (((this.controls & 16) != 0 ? 1 : 0) - ((this.controls & 32) != 0 ? 1 : 0)) * CLIMB_SPEED : 0.0;
		// Below y=240, an occupied diver in emergency ignores the pilot and climbs at 0.35 with no
		// forward thrust until the latch clears.
		if (this.emergency && occupied && this.method_23318() < 240.0) {
			vertical = 0.35;
			thrust = 0.0;
		}
		class_243 target = new class_243(0.0, vertical, thrust).method_1024(-this.method_36454() * 0.017453292F);
		class_243 current = this.method_18798();
		// Velocity closes 8% of the gap horizontally and 12% vertically each tick: from rest at
		// full thrust, the first tick reaches 0.36 × 0.08 = 0.0288.
		class_243 velocity = new class_243(
				current.field_1352 + (target.field_1352 - current.field_1352) * 0.08,
				current.field_1351 + (target.field_1351 - current.field_1351) * 0.12,
				current.field_1350 + (target.field_1350 - current.field_1350) * 0.08);
		// Snapping near-zero velocity to zero lets the energy drain below count the diver as
		// stopped.
		if (velocity.method_1027() < 1e-5) velocity = class_243.field_1353;
		this.method_18799(velocity);
		this.method_5784(class_1313.field_6308, velocity);

		// A collision faster than 0.22 damages the hull every 10th tick: at speed 0.3 that is 2 +
		// 2 = 4 points.
		if ((this.field_5976 || this.field_5992) && velocity.method_1033() > 0.22 && this.field_6012 % 10 == 0)
			this.damageHull(2 + (int) (velocity.method_1033() * 8.0));

		if (this.field_6012 % 20 == 0) {
			// Each living rider drains at least 20 oxygen per second, 20 times its own rate when
			// higher, and the stored value never falls below zero.
			long rate = this.method_5685().stream().filter(class_1309.class::isInstance).map(class_1309.class::cast)
					.mapToLong(living -> Math.max(1L, living.galacticraft$oxygenConsumptionRate()) * 20L).sum();
			this.field_6011.method_12778(OXYGEN, (int) Math.max(0L, this.oxygen() - rate));
			// Energy drops by 1 per second while occupied plus 20 while moving.
			this.field_6011.method_12778(ENERGY, Math.max(0, this.energy() - (occupied ? 1 : 0) - (velocity.method_1027() > 0.001 ? 20 : 0)));
			if (CelestialBodyTags.is(this.method_37908(), CelestialBodyTags.GAS_GIANT)) {
				// Pressure beyond the hull's rating damages it.
				float excess = JupiterEnvironment.pressure(this.method_23318()) - this.pressureRating();
				// Example: 3 units of excess pressure deal 5 + 6 = 11 hull points per second.
				if (excess > 0.001) this.damageHull(5 + (int) (excess * 2.0F));
			}
			// Show the status line with the nearest survey beacon to every riding player.
			class_2561 beacon = this.beaconBearing();
			for (class_1297 entity : this.method_5685()) {
				if (entity instanceof class_3222 player)
					player.method_7353(class_2561.method_43469("gui.galacticraft.jupiter.diver",
							this.hull(), Math.round(this.energy() * 100f / ENERGY_CAPACITY), Math.round(this.oxygen() * 100f / OXYGEN_CAPACITY), this.emergency ? " !" : "")
							.method_10852(beacon), true);
			}
		}
	}

	/** Name, distance and bearing of the nearest survey beacon, or empty text if there is none. */
	private class_2561 beaconBearing() {
		// Beacon data is only read on the server; a client level yields empty text.
		if (!(this.method_37908() instanceof class_3218 server)) return class_2561.method_43473();
		List<SurveyBeacons.Beacon> nearest = SurveyBeacons.get(server).nearest(this.method_19538(), null, 1);
		if (nearest.isEmpty()) return class_2561.method_43473();
		SurveyBeacons.Beacon beacon = nearest.get(0);
		return class_2561.method_43469(JupiterText.DIVER_BEACON,
				beacon.name(), SurveyBeacons.distance(this.method_19538(), beacon.pos()),
				SurveyBeacons.bearing(this.method_19538(), beacon.pos()));
	}

	private void damageHull(int damage) {
		// Negative damage counts as zero, and the hull never goes below zero.
		this.field_6011.method_12778(HULL, Math.max(0, this.hull() - Math.max(0, damage)));
		// At zero the diver becomes a wreck: input is cleared, riders are ejected, both stores are
		// emptied and the wreck name is set.
		if (this.hull() == 0) {
			this.controls = 0;
			this.method_5772();
			this.field_6011.method_12778(ENERGY, 0);
			this.field_6011.method_12778(OXYGEN, 0);
			this.method_5665(class_2561.method_43471("entity.galacticraft.cloud_diver.wreck"));
		}
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Returns false on the client, for damage it is immune to, and for a wreck.
		if (this.method_37908().field_9236 || this.method_5679(source) || this.hull() <= 0) return false;
		// Fractional damage rounds up, so 0.2 costs a full hull point.
		this.damageHull((int) Math.ceil(amount));
		this.method_5785();
		return true;
	}

	@Override
	public class_1269 method_5688(class_1657 player, class_1268 hand) {
		if (this.method_37908().field_9236) return class_1269.field_5812;
		class_1799 held = player.method_5998(hand);
		if (held.method_7909() instanceof BatteryItem battery && this.hull() > 0) {
			// The battery moves the smallest of its stored energy, its output limit and the
			// diver's free space, and it loses only what was accepted.
			long moved = Math.min(battery.getStoredEnergy(held), Math.min(battery.getEnergyMaxOutput(held), ENERGY_CAPACITY - this.energy()));
			int accepted = this.acceptEnergy((int) moved);
			battery.setStoredEnergy(held, battery.getStoredEnergy(held) - accepted);
			return class_1269.field_21466;
		} else if (held.method_7909() instanceof OxygenTankItem && this.hull() > 0) {
			// Oxygen moves up to the free space, and infinite tanks are not drained.
			long moved = Math.min(OXYGEN_CAPACITY - this.oxygen(), OxygenTankItem.getStorage(held).getAmount());
			if (!(held.method_7909() instanceof InfiniteOxygenTankItem))
				held.method_57379(MLDataComponents.AMOUNT.get(), OxygenTankItem.getStorage(held).getAmount() - moved);
			this.acceptOxygen((int) moved);
			return class_1269.field_21466;
		} else if (held.method_31574(JupiterItems.AEROSTAT_SALVAGE) && this.hull() > 0 && this.hull() < 300) {
			this.repair(30);
			if (!player.method_7337()) held.method_7934(1);
			return class_1269.field_21466;
		}
		// Without sneaking, an intact diver is boarded; sneaking, or interacting with a wreck,
		// opens the cargo.
		if (!player.method_21823() && this.hull() > 0) return player.method_5804(this)
				? class_1269.field_21466 : class_1269.field_5811;
		// The cast holds because client calls returned at the top of this method.
		this.openCargo((class_3222) player);
		return class_1269.field_21466;
	}

	public void openCargo(class_3222 player) {
		// The same 8-block or riding rule as the cargo's own use check guards opening the 9×3
		// container view.
		if (player.method_5854() == this || player.method_5858(this) <= 64.0)
			player.method_17355(new class_747((id, inv, p) -> class_1707.method_19245(id, inv, this.cargo),
					class_2561.method_43471("container.galacticraft.cloud_diver")));
	}

	public void collect(class_3222 player) {
		// Only the pilot of an intact diver with at least 100 energy and no cooldown can collect,
		// and only on the server.
		if (this.method_5642() != player || this.hull() <= 0 || this.energy() < 100 || this.actionCooldown > 0
				|| !(this.method_37908() instanceof class_3218 level)) return;
		this.actionCooldown = 10;
		class_243 start = player.method_33571();
		// The ray runs 8 blocks from the pilot's eyes along the look direction, against block
		// outlines, ignoring fluids.
		class_243 end = start.method_1019(player.method_5720().method_1021(8.0));
		class_3965 hit = level.method_17742(new class_3959(start, end,
				class_3959.class_3960.field_17559,
				class_3959.class_242.field_1348, player));
		class_2338 pos = hit.method_17777();
		class_2680 state = level.method_8320(pos);
		if (hit.method_17783() != class_239.class_240.field_1332 || (!state.method_27852(JupiterBlocks.HYDROSULFIDE_CRYSTAL_CLUSTER) && !state.method_27852(JupiterBlocks.CHARGED_CONDENSATE_CLUSTER))
				|| !level.method_8505(player, pos) || !player.method_7343(pos, hit.method_17780(), this.heldTool(player))) return;
		// Drops are taken before the block is removed, because its state and block entity are gone
		// afterwards.
		List<class_1799> drops = class_2248.method_9609(state, level, pos, level.method_8321(pos), player, this.heldTool(player));
		// The block is broken without world drops, and energy is charged only once the break
		// succeeds.
		if (!level.method_8651(pos, false, player)) return;
		this.field_6011.method_12778(ENERGY, this.energy() - 100);
		level.method_8421(this, COLLECT_EVENT);
		for (class_1799 drop : drops) {
			// Drops that do not fit in the 27 cargo slots fall at the diver.
			class_1799 remainder = this.cargo.method_5491(drop);
			if (!remainder.method_7960()) this.method_5775(remainder);
		}
	}

	private class_1799 heldTool(class_1657 player) {
		return player.method_6047();
	}

	@Override
	protected void method_5749(class_2487 tag) {
		// Saved values are clamped back into their ranges, so an edited or corrupt save cannot
		// exceed capacity or a 300-point hull.
		this.field_6011.method_12778(ENERGY, class_3532.method_15340(tag.method_10550("Energy"), 0, ENERGY_CAPACITY));
		this.field_6011.method_12778(OXYGEN, class_3532.method_15340(tag.method_10550("Oxygen"), 0, OXYGEN_CAPACITY));
		this.field_6011.method_12778(HULL, class_3532.method_15340(tag.method_10550("Hull"), 0, 300));
		this.cargo.method_7659(tag.method_10554("Cargo", 10), this.method_56673());
		// The latch is restored and resynced; pending controls and dock state are not saved.
		this.emergency = tag.method_10577("Emergency");
		this.field_6011.method_12778(EMERGENCY, this.emergency);
	}

	@Override
	protected void method_5652(class_2487 tag) {
		tag.method_10569("Energy", this.energy());
		tag.method_10569("Oxygen", this.oxygen());
		tag.method_10569("Hull", this.hull());
		tag.method_10566("Cargo", this.cargo.method_7660(this.method_56673()));
		tag.method_10556("Emergency", this.emergency);
	}
}
