package dev.galacticraft.mod.content.entity.vehicle;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.entity.ControllableEntity;
import dev.galacticraft.api.entity.IgnoreShift;
import dev.galacticraft.api.event.CelestialEvents;
import dev.galacticraft.api.event.RocketEvents;
import dev.galacticraft.api.registry.AddonRegistries;
import dev.galacticraft.api.rocket.LaunchStage;
import dev.galacticraft.api.rocket.RocketData;
import dev.galacticraft.api.rocket.entity.Rocket;
import dev.galacticraft.api.rocket.part.RocketBody;
import dev.galacticraft.api.rocket.part.RocketBooster;
import dev.galacticraft.api.rocket.part.RocketCone;
import dev.galacticraft.api.rocket.part.RocketEngine;
import dev.galacticraft.api.rocket.part.RocketFin;
import dev.galacticraft.api.rocket.part.RocketUpgrade;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.landable.Landable;
import dev.galacticraft.mod.api.entity.Dockable;
import dev.galacticraft.mod.attachments.GCServerPlayer;
import dev.galacticraft.mod.content.advancements.GCTriggers;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.content.rocket.RocketPrefabs;
import dev.galacticraft.mod.content.rocket.part.config.ExplosiveUpgradeConfig;
import dev.galacticraft.mod.content.rocket.part.config.StorageUpgradeConfig;
import dev.galacticraft.mod.content.rocket.part.type.ExplosiveUpgradeType;
import dev.galacticraft.mod.content.rocket.part.data.StorageRocketData;
import dev.galacticraft.mod.util.Tier1RocketAnimationState;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.dimension.SpaceTravel;
import dev.galacticraft.mod.world.dimension.SpaceflightHandoff;
import dev.galacticraft.mod.network.s2c.SpaceflightArrivalPayload;
import dev.galacticraft.mod.particle.EntityParticleOption;
import dev.galacticraft.mod.particle.GCParticleTypes;
import dev.galacticraft.mod.network.s2c.SpaceflightHandoffPayload;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_9288;
import net.minecraft.class_9334;
import net.minecraft.class_9791;

import org.jetbrains.annotations.Nullable;

/**
 * A rocket built from parts. Its pilot (the first passenger) ignites it, or a launch controller
 * does; it counts down, launches and climbs on its fuel to {@link #SPACE_HEIGHT}, then takes its
 * crew into the solar system, where the pilot steers it to another body. Inside that body's cube
 * it moves into the body's level and hands its crew to the body's teleporter type. Each move
 * between levels waits for every player aboard to acknowledge it.
 */
public class RocketEntity extends GCVehicle implements Rocket, ControllableEntity, IgnoreShift, Dockable, ContainerVehicle {
    /** Ticks from ignition to launch. */
    public static final int PRE_LAUNCH_WAIT = 400;
    /** The height at which a climbing rocket leaves its level for the solar system. */
    public static final double SPACE_HEIGHT = 1200;
    private static final double CLIMB_ACCELERATION = 0.02;
    private static final double CLIMB_SPEED = 1.5;
    /** Fall speed at no thrust while landing; full thrust holds the rocket still. */
    private static final double LANDING_SPEED = 1.0;
    private static final double GRAVITY = 0.08;
    /** Degrees a tick that the pilot turns the rocket in space: 24 a second, as the client turns it in a handoff. */
    private static final float TURN_SPEED = 1.2F;
    /** The blast of the TNT that an explosive upgrade holds, before its config's multiplier. */
    private static final float TNT_POWER = 4.0F;

    private RocketData data = RocketPrefabs.MISSING;
    private long fuel;
    private LaunchStage stage = LaunchStage.IDLE;
    private int timeBeforeLaunch;
    private float thrust;
    private boolean landing;
    private boolean boostLocked;
    /** The body it left for the solar system, asked about again on arrival. */
    private @Nullable class_5321<CelestialBody<?, ?>> departedFrom;
    private class_1277 cargo = new class_1277(0);
    /** The items of its upgrade, as the workbench's three upgrade slots held them. */
    private final class_1277 upgradeItems = new class_1277(3);
    private int hurtTime;
    private int hurtDir = 1;
    private float damage;
    /** Ticks left until an explosive rocket blows up; -1 while unlit. */
    private int fuse = -1;
    private float blastRadius;
    private final Tier1RocketAnimationState tier1Animation = new Tier1RocketAnimationState();
    /** The pilot's keys, as last sent. */
    private boolean up, down, left, right, jump, descend, invert;
    /** The move between levels that the crew has still to acknowledge. */
    private @Nullable SpaceflightHandoff handoff;
    /** The body whose level it moved into for that handoff; null for the move into space. */
    private @Nullable CelestialBody<?, ?> arrivingAt;
    /** Where in space it was before it moved into that body's level. */
    private @Nullable class_243 approach;

    public RocketEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.method_5875(true);
    }

    @Override
    public RocketData getRocketData() {
        return this.data;
    }

    /** Builds it of these parts; its cargo has the slots of the chests that a storage upgrade holds. */
    public void setData(RocketData data) {
        this.data = data;
        int chests = data.upgradeData().map(upgrade -> upgrade instanceof StorageRocketData storage ? storage.chests() : 0).orElse(0);
        this.cargo = new class_1277(data.upgrade().flatMap(upgrade -> upgrade.method_60739(this.method_56673())).map(class_6880::comp_349)
                .map(upgrade -> upgrade.config() instanceof StorageUpgradeConfig config ? RocketCargoLogic.storageSlots(chests, config.chests()) : 0)
                .orElse(0));
    }

    /** Takes the items of its upgrade from its item's container component. */
    public void setUpgradeItems(class_9288 items) {
        items.method_57492(this.upgradeItems.method_54454());
    }

    @Override
    public LaunchStage getLaunchStage() {
        return this.stage;
    }

    public long getFuel() {
        return this.fuel;
    }

    public void setFuel(long fuel) {
        this.fuel = fuel;
    }

    @Override
    public long getFuelTankAmount() {
        return this.fuel;
    }

    @Override
    public long getFuelTankCapacity() {
        return this.data.fuelCapacity(this.method_56673());
    }

    public int getTimeBeforeLaunch() {
        return this.timeBeforeLaunch;
    }

    public int getPreLaunchWait() {
        return PRE_LAUNCH_WAIT;
    }

    /** 1 while climbing; while landing, what the pilot sets; 0 otherwise. */
    public float getThrust() {
        return this.thrust;
    }

    public boolean isLanding() {
        return this.landing;
    }

    public boolean isBoostLocked() {
        return this.boostLocked;
    }

    public boolean isInSpaceflight() {
        return this.method_37908().method_27983().equals(GCDimensions.SOLAR_SYSTEM);
    }

    public int getHurtTime() {
        return this.hurtTime;
    }

    public int getHurtDir() {
        return this.hurtDir;
    }

    public float getDamage() {
        return this.damage;
    }

    /** The rocket does not spin about its long axis. */
    public float getViewZRot(float partialTick) {
        return 0.0F;
    }

    /** The hatch is open while it stands idle and empty; the gear is down until it flies, and again while landing. */
    public Tier1RocketAnimationState getTier1AnimationState() {
        return this.tier1Animation;
    }

    public @Nullable class_6880<RocketEngine<?, ?>> engine() {
        return this.part(this.data.engine());
    }

    public @Nullable class_6880<RocketBooster<?, ?>> booster() {
        return this.part(this.data.booster());
    }

    public @Nullable class_6880<RocketFin<?, ?>> fin() {
        return this.part(this.data.fin());
    }

    public @Nullable class_6880<RocketBody<?, ?>> body() {
        return this.part(this.data.body());
    }

    public @Nullable class_6880<RocketCone<?, ?>> cone() {
        return this.part(this.data.cone());
    }

    /** The part in this level's registries; null for none. */
    private <P> @Nullable class_6880<P> part(Optional<class_9791<P>> part) {
        return part.flatMap(holder -> holder.method_60739(this.method_56673())).orElse(null);
    }

    /** The token of the move that the crew has still to acknowledge, or null. */
    public @Nullable UUID getHandoffToken() {
        return this.handoff == null ? null : this.handoff.token();
    }

    @Override
    public boolean inFlight() {
        return this.stage.ordinal() >= LaunchStage.LAUNCHED.ordinal();
    }

    @Override
    public class_1297 asEntity() {
        return this;
    }

    @Override
    public class_1263 getVehicleInventory() {
        return this.cargo;
    }

    @Override
    public int getCargoSlotCount() {
        return this.cargo.method_5439();
    }

    /** Starts the countdown of an idle rocket with fuel; false otherwise. */
    public boolean igniteFromController() {
        return this.ignite();
    }

    private boolean ignite() {
        if (this.stage != LaunchStage.IDLE || this.fuel <= 0) return false;
        this.stage = LaunchStage.IGNITED;
        this.timeBeforeLaunch = PRE_LAUNCH_WAIT;
        return true;
    }

    /**
     * The pilot's keys: jump ignites an idle rocket; the landing key (sent as invert) switches a
     * launched rocket in its level between climbing and landing. The rest steer in {@link #method_5773}.
     */
    @Override
    public void inputTick(float side, float forward, boolean up, boolean down, boolean left, boolean right, boolean jump, boolean descend, boolean invert) {
        if (this.method_37908().field_9236) return;
        if (jump && this.stage == LaunchStage.IDLE) this.ignite();
        if (invert && !this.invert && this.stage == LaunchStage.LAUNCHED && !this.isInSpaceflight()) this.landing = !this.landing;
        this.up = up;
        this.down = down;
        this.left = left;
        this.right = right;
        this.jump = jump;
        this.descend = descend;
        this.invert = invert;
    }

    /** Riders stay aboard when they sneak once the rocket is ignited: sneaking is a control then. */
    @Override
    public boolean shouldIgnoreShiftExit() {
        return this.stage != LaunchStage.IDLE;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (this.method_37908().field_9236) return class_1269.field_5812;
        return player.method_5804(this) ? class_1269.field_21466 : class_1269.field_5811;
    }

    @Override
    public boolean method_5863() {
        return !this.method_31481();
    }

    @Override
    protected int interpolationSteps(int requested) {
        return requested;
    }

    /**
     * A hit rocks it and adds ten times its damage, which wears off by one a tick; past 40 the
     * rocket breaks into its item, with its fuel, and its cargo, or, with the explosive upgrade, lights its fuse.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_37908().field_9236 || this.method_5679(source)) return false;
        this.hurtDir = -this.hurtDir;
        this.hurtTime = 10;
        this.damage += amount * 10.0F;
        if (this.damage > 40.0F && !this.prime()) {
            class_1799 stack = this.toStack();
            if (this.fuel > 0) stack.method_57379(GCDataComponents.ROCKET_FUEL, this.fuel);
            this.method_5775(stack);
            for (int i = 0; i < this.cargo.method_5439(); i++) {
                if (!this.cargo.method_5438(i).method_7960()) this.method_5775(this.cargo.method_5438(i));
            }
            this.method_5772();
            this.method_31472();
        }
        return true;
    }

    /** The rocket as an item: its parts and its upgrade's items, without its fuel. */
    private class_1799 toStack() {
        class_1799 stack = new class_1799(GCItems.ROCKET);
        stack.method_57379(GCDataComponents.ROCKET_DATA, this.data);
        stack.method_57379(class_9334.field_49622, class_9288.method_57493(this.upgradeItems.method_54454()));
        return stack;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.tier1Animation.tick(this.stage == LaunchStage.IDLE && this.method_5685().isEmpty(), !this.inFlight() || this.landing);
        if (this.method_37908().field_9236) {
            this.makeFlame();
            return;
        }
        if (this.hurtTime > 0) this.hurtTime--;
        if (this.damage > 0.0F) this.damage -= 1.0F;
        if (this.fuse >= 0 && this.fuse-- == 0) {
            this.method_37908().method_55117(this, null, null, this.method_23317(), this.method_23318(), this.method_23321(), this.blastRadius, false, class_1937.class_7867.field_40890);
            this.method_5772();
            this.method_31472();
            return;
        }
        if (this.handoff != null) {
            this.tickHandoff();
            return;
        }
        switch (this.stage) {
            case IGNITED -> {
                if (--this.timeBeforeLaunch <= 0) {
                    this.stage = LaunchStage.LAUNCHED;
                    this.thrust = 1.0F;
                    this.crew().forEach(GCTriggers.LAUNCH_ROCKET::trigger);
                }
            }
            case LAUNCHED -> {
                if (this.isInSpaceflight()) this.fly();
                else if (this.landing) this.land();
                else this.climb();
            }
            case FAILED -> {
                this.method_18800(0.0, this.method_18798().field_1351 - GRAVITY, 0.0);
                this.moveOrTouchDown();
            }
            default -> {
            }
        }
    }

    /** On the client: the engine's flame below it, small while it counts down, full once launched; it follows the pilot's view in space. */
    private void makeFlame() {
        if (this.stage != LaunchStage.IGNITED && this.stage != LaunchStage.LAUNCHED) return;
        class_1297 pilot = this.method_31483();
        EntityParticleOption flame = new EntityParticleOption(this.stage == LaunchStage.LAUNCHED ? GCParticleTypes.LAUNCH_FLAME_LAUNCHED : GCParticleTypes.LAUNCH_FLAME,
                (pilot == null ? this : pilot).method_5667());
        this.method_37908().method_8406(flame, this.method_23317(), this.method_23318() - 0.4, this.method_23321(), 0.0, -1.0, 0.0);
    }

    /** Burns the engine's use at this thrust; false, with the tank emptied, when there is not that much left. */
    private boolean burn(float thrust) {
        long use = (long) Math.ceil(this.data.fuelUsagePerTick(this.method_56673()) * (double) thrust);
        if (this.fuel < use || this.fuel == 0) {
            this.fuel = 0;
            return false;
        }
        this.fuel -= use;
        return true;
    }

    private void climb() {
        if (!this.burn(this.thrust)) {
            this.fail();
            return;
        }
        this.method_18800(0.0, Math.min(CLIMB_SPEED, this.method_18798().field_1351 + CLIMB_ACCELERATION), 0.0);
        this.moveOrTouchDown();
        if (this.method_23318() >= SPACE_HEIGHT) this.leaveAtmosphere();
    }

    /** Jump raises the thrust, sneaking lowers it; the rocket eases toward the fall speed that the thrust allows. */
    private void land() {
        this.thrust = class_3532.method_15363(this.thrust + (this.jump ? 0.05F : 0.0F) - (this.descend ? 0.05F : 0.0F), 0.0F, 1.0F);
        if (!this.burn(this.thrust)) {
            this.fail();
            return;
        }
        double target = (this.thrust - 1.0) * LANDING_SPEED;
        double vy = this.method_18798().field_1351;
        this.method_18800(0.0, vy + class_3532.method_15350(target - vy, -0.05, 0.05), 0.0);
        this.moveOrTouchDown();
    }

    private void fail() {
        this.stage = LaunchStage.FAILED;
        this.landing = false;
        this.thrust = 0.0F;
        this.prime();
    }

    /** Lights the fuse of a rocket with the explosive upgrade installed, once; false for a rocket without it. */
    private boolean prime() {
        class_6880<RocketUpgrade<?, ?>> upgrade = this.part(this.data.upgrade());
        if (upgrade == null || this.data.upgradeData().isEmpty() || !(upgrade.comp_349().config() instanceof ExplosiveUpgradeConfig config)) return false;
        if (this.fuse < 0) {
            this.fuse = ExplosiveUpgradeType.INSTANCE.getFuseTicks(config);
            this.blastRadius = TNT_POWER * ExplosiveUpgradeType.INSTANCE.getBlastRadiusMultiplier(config);
        }
        return true;
    }

    /** Moves by its motion, or, when that reaches the top of its column, sets down there: LANDED fires. */
    private void moveOrTouchDown() {
        class_243 motion = this.method_18798();
        int ground = this.method_37908().method_8624(class_2902.class_2903.field_13203, this.method_31477(), this.method_31479());
        if (motion.field_1351 < 0 && this.method_23318() + motion.field_1351 <= ground) {
            this.method_5814(this.method_23317(), ground, this.method_23321());
            this.method_18799(class_243.field_1353);
            this.stage = LaunchStage.IDLE;
            this.landing = false;
            this.thrust = 0.0F;
            RocketEvents.LANDED.invoker().onLanded(this);
            return;
        }
        this.method_5784(class_1313.field_6308, motion);
    }

    /**
     * At the top of the climb: if no player aboard is refused the trip into the system of its
     * body's star, it moves with its crew to its body's departure point in the solar system;
     * otherwise it holds where it is, landing at full thrust.
     */
    private void leaveAtmosphere() {
        class_5455 registries = this.method_56673();
        SpaceTravel.Destination from = SpaceTravel.fromLevel(this.method_37908());
        class_3218 space = ((class_3218) this.method_37908()).method_8503().method_3847(GCDimensions.SOLAR_SYSTEM);
        CelestialBody<?, ?> fromBody = from == null ? null : from.resolve(registries);
        CelestialBody<?, ?> star = from == null ? null
                : registries.method_30530(AddonRegistries.CELESTIAL_BODY).method_29107(SpaceTravel.rootStar(registries, from.body()));
        if (space == null || fromBody == null || star == null || !this.mayTravel(star, fromBody)) {
            this.landing = true;
            this.method_18799(class_243.field_1353);
            return;
        }
        this.departedFrom = from.body();
        this.transfer(space, from.departurePosition(), null);
    }

    /**
     * In the solar system: the pilot turns it (left and right, and the forward and back keys for
     * the nose) as it flies at cruise speed, or at its tier's boost speed while the boost is
     * locked on (jump locks it, sneaking or an empty tank unlocks it; boosting burns fuel). It
     * loads the arrival of the body ahead, and enters a body once inside its cube.
     */
    private void fly() {
        this.method_36456(this.method_36454() + (this.left ? TURN_SPEED : 0.0F) - (this.right ? TURN_SPEED : 0.0F));
        this.method_36457(class_3532.method_15363(this.method_36455() + (this.down ? TURN_SPEED : 0.0F) - (this.up ? TURN_SPEED : 0.0F), 0.0F, 180.0F));
        if (this.jump && this.fuel > 0) this.boostLocked = true;
        if (this.descend || this.boostLocked && !this.burn(1.0F)) this.boostLocked = false;
        class_5455 registries = this.method_56673();
        int tier = this.data.flightTier(registries);
        double speed = this.boostLocked ? SpaceTravel.boostSpeed(tier) : SpaceTravel.CRUISE_SPEED;
        this.method_18799(SpaceTravel.accelerate(this.method_18798(),
                SpaceTravel.forward(this.method_36455(), this.method_36454()).method_1021(speed), SpaceTravel.acceleration(tier)));
        class_243 before = this.method_19538();
        this.method_5784(class_1313.field_6308, this.method_18798());

        class_3218 space = (class_3218) this.method_37908();
        SpaceTravel.Destination ahead = SpaceTravel.preloadTarget(registries, this.method_19538(), this.method_18798());
        class_3218 aheadLevel = ahead == null ? null : ahead.level(space);
        if (aheadLevel != null) SpaceTravel.prepareArrival(aheadLevel, arrivalPosition(aheadLevel), this.method_5628());
        SpaceTravel.Destination inside = SpaceTravel.nearest(registries, this.method_19538(), SpaceTravel.days(space));
        if (inside != null && inside.distance(this.method_19538(), SpaceTravel.days(space)) <= 0) this.arrive(inside, before);
    }

    /** Into the body's level, in its sky over its spawn, unless a player aboard is refused: then it stops where it was. */
    private void arrive(SpaceTravel.Destination destination, class_243 before) {
        class_5455 registries = this.method_56673();
        CelestialBody<?, ?> body = destination.resolve(registries);
        class_3218 level = destination.level((class_3218) this.method_37908());
        if (body == null || level == null || !this.mayTravel(body, this.departure())) {
            this.method_33574(before);
            this.method_18799(class_243.field_1353);
            return;
        }
        this.approach = before;
        this.transfer(level, arrivalPosition(level), body);
    }

    /** The body it left for the solar system, or null. */
    private @Nullable CelestialBody<?, ?> departure() {
        return this.departedFrom == null ? null : this.method_56673().method_30530(AddonRegistries.CELESTIAL_BODY).method_29107(this.departedFrom);
    }

    private static class_243 arrivalPosition(class_3218 level) {
        class_2338 spawn = level.method_43126();
        return new class_243(spawn.method_10263() + 0.5, SpaceTravel.landingHeight(level.method_27983(), spawn.method_10264()), spawn.method_10260() + 0.5);
    }

    /** Asks {@link CelestialEvents#BEFORE_TRAVEL} for each player aboard; false at the first veto. */
    private boolean mayTravel(CelestialBody<?, ?> to, @Nullable CelestialBody<?, ?> from) {
        for (class_3222 player : this.crew()) {
            if (CelestialEvents.BEFORE_TRAVEL.invoker().beforeTravel(player, to, from).isFalse()) return false;
        }
        return true;
    }

    private List<class_3222> crew() {
        return this.method_5685().stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    /** Moves with its crew into a level, where it waits, still, until each player aboard acknowledges the move. */
    private void transfer(class_3218 level, class_243 pos, @Nullable CelestialBody<?, ?> arriving) {
        this.handoff = new SpaceflightHandoff(UUID.randomUUID(), this.crewIds());
        this.arrivingAt = arriving;
        this.method_18799(class_243.field_1353);
        SpaceflightHandoffPayload handoff = new SpaceflightHandoffPayload(this.method_5667(), this.handoff.token(), level.method_27983(),
                this.method_19538(), pos, this.method_36454(), this.method_36455(), false);
        NetworkManager.sendToPlayers(this.crew(), handoff);
        this.method_48105(level, pos.field_1352, pos.field_1351, pos.field_1350, Set.of(), this.method_36454(), this.method_36455());
    }

    private Set<UUID> crewIds() {
        return this.crew().stream().map(class_1297::method_5667).collect(Collectors.toSet());
    }

    /**
     * A player aboard acknowledges the move with the handoff's token once their view of the new
     * level is ready; false for any other acknowledgement.
     */
    public boolean acknowledgeSpaceflight(class_3222 player, UUID token, boolean terrainReady) {
        return terrainReady && this.handoff != null && this.handoff.acknowledge(player.method_5667(), token);
    }

    /**
     * Once everyone aboard has acknowledged: in space the flight goes on; at a body, the pilot's
     * parked data takes the rocket as its item, its cargo and its fuel, and each player aboard
     * enters the body through its teleporter type, the rocket gone. If the body turns its crew
     * away, they stay aboard: it takes back what it parked and goes back to where it was in space.
     */
    private void tickHandoff() {
        this.handoff.retainPassengers(this.crewIds());
        if (!this.handoff.ready()) return;
        UUID token = this.handoff.token();
        this.handoff = null;
        CelestialBody<?, ?> body = this.arrivingAt;
        if (body == null) {
            NetworkManager.sendToPlayers(this.crew(), new SpaceflightArrivalPayload(token, this.method_5667()));
            return;
        }
        this.arrivingAt = null;
        List<class_3222> crew = this.crew();
        GCServerPlayer pilot = crew.isEmpty() ? null : GCServerPlayer.get(crew.get(0));
        if (pilot != null) this.park(pilot);
        for (class_3222 player : crew) {
            ((Landable) body.type()).teleporter(body.config()).onEnterAtmosphere((class_3218) this.method_37908(), player, body, this.departure());
            // The pilot's client waits for what they arrive in: a lander, a pod, the rocket or themselves.
            class_1297 vehicle = player.method_5854() == null ? player : player.method_5854();
            NetworkManager.sendToPlayer(player, new SpaceflightArrivalPayload(token, vehicle.method_5667()));
        }
        if (this.crew().isEmpty()) {
            this.method_5772();
            this.method_31472();
            return;
        }
        if (pilot != null) {
            pilot.getRocketStacks().clear();
            pilot.setFuel(0);
        }
        this.transfer(((class_3218) this.method_37908()).method_8503().method_3847(GCDimensions.SOLAR_SYSTEM), this.approach, null);
    }

    /** The rocket as its item, its cargo and its fuel, parked with the pilot as they come down. */
    private void park(GCServerPlayer pilot) {
        pilot.getRocketStacks().add(this.toStack());
        for (int i = 0; i < this.cargo.method_5439(); i++) {
            if (!this.cargo.method_5438(i).method_7960()) pilot.getRocketStacks().add(this.cargo.method_5438(i));
        }
        pilot.setFuel(this.fuel);
    }

    @Override
    protected void method_5652(class_2487 tag) {
        // The parts are kept as the text of their codec's JSON.
        tag.method_10582("Data", RocketData.CODEC.encodeStart(JsonOps.INSTANCE, this.data).getOrThrow().toString());
        tag.method_10544("Fuel", this.fuel);
        tag.method_10569("Stage", this.stage.ordinal());
        tag.method_10569("Countdown", this.timeBeforeLaunch);
        tag.method_10548("Thrust", this.thrust);
        tag.method_10556("Landing", this.landing);
        tag.method_10556("BoostLocked", this.boostLocked);
        if (this.departedFrom != null) tag.method_10582("DepartedFrom", this.departedFrom.method_29177().toString());
        tag.method_10566("Cargo", this.cargo.method_7660(this.method_56673()));
        tag.method_10566("UpgradeItems", this.upgradeItems.method_7660(this.method_56673()));
    }

    @Override
    protected void method_5749(class_2487 tag) {
        this.setData(RocketData.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(tag.method_10558("Data"))).result().orElse(RocketPrefabs.MISSING));
        this.fuel = tag.method_10537("Fuel");
        this.stage = LaunchStage.values()[class_3532.method_15340(tag.method_10550("Stage"), 0, LaunchStage.values().length - 1)];
        this.timeBeforeLaunch = tag.method_10550("Countdown");
        this.thrust = tag.method_10583("Thrust");
        this.landing = tag.method_10577("Landing");
        this.boostLocked = tag.method_10577("BoostLocked");
        this.departedFrom = tag.method_10545("DepartedFrom")
                ? class_5321.method_29179(AddonRegistries.CELESTIAL_BODY, class_2960.method_60654(tag.method_10558("DepartedFrom"))) : null;
        this.cargo.method_7659(tag.method_10554("Cargo", 10), this.method_56673());
        this.upgradeItems.method_7659(tag.method_10554("UpgradeItems", 10), this.method_56673());
    }
}
