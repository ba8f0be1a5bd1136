// Stand-in for Minecraft's Entity, not the real one: a position in a level, with its eyes at
// 85% of its height as the game places them; its save data is what its kind adds, and it can be
// discarded.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private class_1937 level;
    private double x, y, z;
    protected float height = 1.8f;
    protected float width = 0.6f;
    private boolean removed;
    private java.util.UUID uuid = java.util.UUID.randomUUID();
    /** random */
    protected final class_5819 field_5974 = class_5819.method_43047();
    /** entityData: the synched values that the entity's kind defines as it is made. */
    protected final class_2945 field_6011 = defineSynchedData();
    /** tickCount */
    public int field_6012;
    /** hasImpulse: its movement was changed from outside its own move. */
    public boolean field_6007;
    /** hurtMarked: its movement changed and is to be sent to the clients. */
    public boolean field_6037;
    /** verticalCollision: its last move was stopped by a block above or below. */
    public boolean field_5992;
    /** fallDistance */
    public float field_6017;
    /** invulnerableTime: the ticks left of the cooldown that a hit gives a living entity. */
    public int field_6008;
    /** horizontalCollision: its last move was stopped by a block beside it. */
    public boolean field_5976;
    /** xo, yo, zo: the position at the start of the tick. */
    public double field_6014, field_6036, field_5969;
    /** yRotO: the facing at the start of the tick. */
    public float field_5982;
    /** xRotO: the pitch at the start of the tick. */
    public float field_6004;
    private static int nextId;
    private int id = ++nextId;
    private class_1297 vehicle;
    private final java.util.List<class_1297> passengers = new java.util.ArrayList<>();
    private boolean shiftKeyDown;
    private class_2561 customName;
    private class_243 deltaMovement = class_243.field_1353;
    private float yRot, xRot;
    private boolean noGravity;
    private int remainingFireTicks;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
    }

    /** noPhysics */
    public boolean field_5960;

    /** getDisplayName: its custom name, or else the name of its type. */
    public class_2561 method_5476() {
        if (this.customName != null) return this.customName;
        class_2960 id = class_7923.field_41177.method_10221(this.type);
        return class_2561.method_43471(id == null ? "entity.unknown" : "entity." + id.method_12836() + "." + id.method_12832());
    }

    /** hasCustomName */
    public boolean method_16914() {
        return this.customName != null;
    }

    /** startSeenByPlayer */
    public void method_5837(class_3222 player) {
    }

    /** stopSeenByPlayer */
    public void method_5742(class_3222 player) {
    }

    /** getUUID */
    public java.util.UUID method_5667() {
        return this.uuid;
    }

    /** The UUID that the entity goes by, given by whoever makes it. */
    void useUuid(java.util.UUID uuid) {
        this.uuid = uuid;
    }

    public class_1299<?> method_5864() {
        return this.type;
    }

    public class_1937 method_37908() {
        return this.level;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * teleportTo: moves the entity into a level at a position, facing the given way; into another
     * level, its passengers go along with it, still riding.
     */
    public boolean method_48105(class_3218 level, double x, double y, double z, java.util.Set<class_2709> relatives, float yRot, float xRot) {
        moveInto(level, x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        return true;
    }

    private void moveInto(class_3218 level, double x, double y, double z) {
        boolean changed = level != this.level;
        if (changed) {
            if (this.level.leave(this)) level.method_8649(this);
            for (class_1297 passenger : this.passengers) passenger.moveInto(level, x, y, z);
        }
        this.level = level;
        method_5814(x, y, z);
        if (changed && this instanceof class_3222 player) player.changedLevel(level);
    }

    public class_243 method_19538() {
        return new class_243(this.x, this.y, this.z);
    }

    /** teleportTo: a position in its own level. */
    public void method_5859(double x, double y, double z) {
        method_5808(x, y, z, this.yRot, this.xRot);
    }

    /** getRandom */
    public class_5819 method_59922() {
        return this.field_5974;
    }

    /** setPos */
    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    /** getBlockX: the x of the block the entity is in. */
    public int method_31477() {
        return class_3532.method_15357(this.x);
    }

    /** getBlockZ */
    public int method_31479() {
        return class_3532.method_15357(this.z);
    }

    /** getBoundingBox: the entity's width around its position, and its height up from it. */
    public class_238 method_5829() {
        return new class_238(this.x - this.width / 2, this.y, this.z - this.width / 2, this.x + this.width / 2, this.y + this.height, this.z + this.width / 2);
    }

    public float method_5751() {
        return this.height * 0.85f;
    }

    public class_243 method_33571() {
        return new class_243(this.x, this.y + method_5751(), this.z);
    }

    /** saveWithoutId */
    public class_2487 method_5647(class_2487 tag) {
        method_5652(tag);
        return tag;
    }

    /** load */
    public void method_5651(class_2487 tag) {
        method_5749(tag);
    }

    /** addAdditionalSaveData: what a kind of entity adds to its save data. */
    protected void method_5652(class_2487 tag) {
    }

    /** readAdditionalSaveData */
    protected void method_5749(class_2487 tag) {
    }

    /** discard */
    public void method_31472() {
        this.removed = true;
    }

    /** isRemoved */
    public boolean method_31481() {
        return this.removed;
    }

    private class_2945 defineSynchedData() {
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        return builder.build();
    }

    /** defineSynchedData: what a kind of entity syncs. */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** onSyncedDataUpdated */
    public void method_5674(class_2940<?> key) {
    }

    /** tick: counts its ticks; the stand-in's server levels tick their mobs. */
    public void method_5773() {
        this.field_6012++;
    }

    /** playStepSound: sounds are heard by clients, and the stand-in has none. */
    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    /** getDeltaMovement */
    public class_243 method_18798() {
        return this.deltaMovement;
    }

    /** setDeltaMovement */
    public void method_18799(class_243 movement) {
        this.deltaMovement = movement;
    }

    /** setDeltaMovement */
    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    /** blockPosition */
    public class_2338 method_24515() {
        return class_2338.method_49637(this.x, this.y, this.z);
    }

    /** onGround: standing on a block that collides. */
    public boolean method_24828() {
        return this.level.method_8320(class_2338.method_49637(this.x, this.y - 1.0E-3, this.z)).method_51367();
    }

    /** setOnGround: standing is read from the block below, so there is nothing to keep. */
    public void method_24830(boolean onGround) {
    }

    /** moveTo: a position and a facing. */
    public void method_5808(double x, double y, double z, float yRot, float xRot) {
        method_5814(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** moveTo: a position, keeping the facing. */
    public void method_24203(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /** moveTo: a position, keeping the facing. */
    public void method_29495(class_243 pos) {
        method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** getYRot */
    public float method_36454() {
        return this.yRot;
    }

    /** getXRot */
    public float method_36455() {
        return this.xRot;
    }

    /** setYRot */
    public void method_36456(float yRot) {
        this.yRot = yRot;
    }

    /** setXRot */
    public void method_36457(float xRot) {
        this.xRot = xRot;
    }

    /** isInvulnerableTo: a removed entity takes no damage. */
    public boolean method_5679(class_1282 source) {
        return this.removed;
    }

    /** isPickable */
    public boolean method_5863() {
        return false;
    }

    /** isPushable */
    public boolean method_5810() {
        return false;
    }

    /** handleEntityEvent: events are shown by clients; the stand-in has none. */
    public void method_5711(byte id) {
    }

    /** fireImmune */
    public boolean method_5753() {
        return false;
    }

    /** isPushedByFluid */
    public boolean method_5675() {
        return true;
    }

    /** isEyeInFluid: the fluid in the block at the entity's eyes is in the tag. */
    public boolean method_5777(class_6862<class_3611> tag) {
        return this.level.method_8316(class_2338.method_49638(method_33571())).method_15767(tag);
    }

    /** isInLava */
    public boolean method_5771() {
        return this.level.method_8316(method_24515()).method_15767(class_3486.field_15518);
    }

    /** setNoGravity */
    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** hurt: an entity that is not living takes no damage. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** causeFallDamage: an entity that is not living takes no fall damage. */
    public boolean method_5747(float distance, float multiplier, class_1282 source) {
        return false;
    }

    /** damageSources */
    public class_8109 method_48923() {
        return this.level.method_48963();
    }

    /** displayFireAnimation: while it burns. */
    public boolean method_5862() {
        return this.remainingFireTicks > 0;
    }

    /** isOnFire: while it burns, unless fire cannot hurt it. */
    public boolean method_5809() {
        return !method_5753() && this.remainingFireTicks > 0;
    }

    /** igniteForSeconds */
    public void method_5639(float seconds) {
        this.remainingFireTicks = Math.max(this.remainingFireTicks, (int) (seconds * 20));
    }

    /** spawnAtLocation: drops the stack where the entity is. */
    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || this.level.field_9236) return null;
        class_1542 item = new class_1542(this.level, this.x, this.y, this.z, stack);
        this.level.method_8649(item);
        return item;
    }

    /** getYHeadRot: an entity with no head faces nowhere of its own. */
    public float method_5791() {
        return 0.0F;
    }

    /** setYHeadRot */
    public void method_5847(float rot) {
    }

    /** getId: told apart from every other entity of the process, but for a client's copy of one, which takes its id. */
    public int method_5628() {
        return this.id;
    }

    /** setId */
    public void method_5838(int id) {
        this.id = id;
    }

    /** getPassengerAttachmentPoint: where a passenger sits, from the vehicle's position: on its top. */
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scale) {
        return new class_243(0.0, this.height * scale, 0.0);
    }

    /** getPassengers */
    public java.util.List<class_1297> method_5685() {
        return java.util.Collections.unmodifiableList(this.passengers);
    }

    /** getFirstPassenger */
    public class_1297 method_31483() {
        return this.passengers.isEmpty() ? null : this.passengers.get(0);
    }

    /** hasPassenger */
    public boolean method_5626(class_1297 passenger) {
        return this.passengers.contains(passenger);
    }

    /** startRiding: gets on the vehicle if it takes this passenger. */
    public boolean method_5804(class_1297 vehicle) {
        return method_5873(vehicle, false);
    }

    /** startRiding: gets on the vehicle if it takes this passenger, or anyway when forced. */
    public boolean method_5873(class_1297 vehicle, boolean force) {
        if (vehicle == this.vehicle || !force && !vehicle.method_5818(this)) return false;
        if (this.vehicle != null) this.vehicle.passengers.remove(this);
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    /** stopRiding: gets off its vehicle, if it rides one. */
    public void method_5848() {
        if (this.vehicle != null) this.vehicle.passengers.remove(this);
        this.vehicle = null;
    }

    /** ejectPassengers */
    public void method_5772() {
        for (class_1297 passenger : java.util.List.copyOf(this.passengers)) passenger.vehicle = null;
        this.passengers.clear();
    }

    /** canAddPassenger: one passenger at a time. */
    protected boolean method_5818(class_1297 passenger) {
        return this.passengers.isEmpty();
    }

    /** getControllingPassenger: none, unless a kind of entity is steered. */
    public class_1309 method_5642() {
        return null;
    }

    /** positionRider: puts the passenger in its seat (getPassengerAttachmentPoint), by the move given. */
    protected void method_5865(class_1297 passenger, class_4738 move) {
        class_243 seat = method_52533(passenger, null, 1.0F);
        if (method_5626(passenger)) move.accept(passenger, this.x + seat.field_1352, this.y + seat.field_1351, this.z + seat.field_1350);
    }

    /** Entity.MoveFunction */
    @FunctionalInterface
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    /** getDismountLocationForPassenger: on top of the vehicle's box. */
    public class_243 method_24829(class_1309 passenger) {
        return new class_243(this.x, this.y + this.height, this.z);
    }

    /** isControlledByLocalInstance: an entity is moved by the side that runs its AI, the server. */
    public boolean method_5787() {
        return !this.level.field_9236;
    }

    /** canBeCollidedWith */
    public boolean method_30948() {
        return false;
    }

    /** interact: an entity with no use of its own passes. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** getViewYRot: the facing eased from the start of the tick. */
    public float method_5705(float partial) {
        return partial == 1.0F ? this.yRot : class_3532.method_16439(partial, this.field_5982, this.yRot);
    }

    /** setOldPosAndRot: the start of the tick is where it is now. */
    public void method_22862() {
        this.field_6014 = this.x;
        this.field_6036 = this.y;
        this.field_5969 = this.z;
        this.field_5982 = this.yRot;
        this.field_6004 = this.xRot;
    }

    /** getViewVector: the unit vector of the eased facing; pitch 0 and yaw 0 look along +Z. */
    public class_243 method_5828(float partial) {
        double pitch = Math.toRadians(method_5695(partial)), yaw = Math.toRadians(method_5705(partial));
        return new class_243(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** turn: the facing turns by these degrees, the pitch staying within straight up and down. */
    public void method_5872(double yaw, double pitch) {
        method_36456(method_36454() + (float) yaw);
        method_36457(class_3532.method_15363(method_36455() + (float) pitch, -90.0F, 90.0F));
    }

    /** getViewXRot: the pitch eased from the start of the tick. */
    public float method_5695(float partial) {
        return partial == 1.0F ? this.xRot : class_3532.method_16439(partial, this.field_6004, this.xRot);
    }

    /** getPosition: the position eased from the start of the tick. */
    public class_243 method_30950(float partial) {
        return new class_243(class_3532.method_16436(partial, this.field_6014, this.x), class_3532.method_16436(partial, this.field_6036, this.y),
                class_3532.method_16436(partial, this.field_5969, this.z));
    }

    /** getLookAngle: the unit vector of its facing. */
    public class_243 method_5720() {
        float pitch = this.xRot * 0.017453292F, yaw = -this.yRot * 0.017453292F;
        return new class_243(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** markHurt */
    public void method_5785() {
        this.field_6037 = true;
    }

    /** setCustomName */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** registryAccess: its level's. */
    public class_5455 method_56673() {
        return this.level.method_30349();
    }

    /** getVehicle: what it rides, or null. */
    public class_1297 method_5854() {
        return this.vehicle;
    }

    /** getRootVehicle: the vehicle at the bottom of what it rides, or itself when it rides nothing. */
    public class_1297 method_5668() {
        return this.vehicle == null ? this : this.vehicle.method_5668();
    }

    /** rideTick: a passenger's tick. */
    public void method_5842() {
        method_5773();
    }

    /** isPassenger */
    public boolean method_5765() {
        return this.vehicle != null;
    }

    /** isShiftKeyDown */
    public boolean method_5715() {
        return this.shiftKeyDown;
    }

    /** isSteppingCarefully: sneaking. */
    public boolean method_21749() {
        return method_5715();
    }

    /** setShiftKeyDown */
    public void method_5660(boolean down) {
        this.shiftKeyDown = down;
    }

    /** isAlive */
    public boolean method_5805() {
        return !this.removed;
    }

    /** distanceTo */
    /** distanceToSqr: to another entity. */
    public double method_5858(class_1297 other) {
        return method_19538().method_1025(other.method_19538());
    }

    /** distanceToSqr: to a point. */
    public double method_5707(class_243 pos) {
        return method_19538().method_1025(pos);
    }

    /** push: adds to the entity's movement. */
    public void method_5762(double x, double y, double z) {
        method_18799(method_18798().method_1031(x, y, z));
    }

    /** checkFallDamage: a fall adds up while the entity drops (this move too, as one move may take the whole fall); landing hands it to the block below (fallOn) and ends it. */
    protected void method_5623(double y, boolean onGround, class_2680 state, class_2338 pos) {
        if (y < 0.0) this.field_6017 -= (float) y;
        if (onGround) {
            if (this.field_6017 > 0.0F) state.method_26204().method_9554(this.level, state, pos, this, this.field_6017);
            this.field_6017 = 0.0F;
        }
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_19538().method_1025(other.method_19538()));
    }

    /** distanceToSqr */
    public double method_5649(double x, double y, double z) {
        return method_19538().method_1025(new class_243(x, y, z));
    }

    /** getBbWidth */
    public float method_17681() {
        return this.width;
    }

    /** getBbHeight */
    public float method_17682() {
        return this.height;
    }

    /**
     * move: a fall stops on top of the first block below its column that collides (a vertical
     * collision); nothing else collides, so otherwise the entity moves the whole way. Its fall is
     * checked; standing on a block after the move, it steps on it.
     */
    public void method_5784(class_1313 type, class_243 by) {
        double dy = by.field_1351;
        this.field_5992 = false;
        for (int blockY = class_3532.method_15357(this.y) - 1; dy < 0 && blockY + 1 >= this.y + dy; blockY--) {
            if (this.level.method_8320(new class_2338(method_31477(), blockY, method_31479())).method_51367()) {
                dy = blockY + 1 - this.y;
                this.field_5992 = true;
            }
        }
        method_5814(this.x + by.field_1352, this.y + dy, this.z + by.field_1350);
        class_2338 below = class_2338.method_49637(this.x, this.y - 1.0E-3, this.z);
        class_2680 ground = this.level.method_8320(below);
        method_5623(dy, method_24828(), ground, below);
        if (method_24828()) ground.method_26204().method_9591(this.level, below, ground, this);
    }

    /** playSound: sounds are heard by clients; the stand-in has none. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    /** getSoundSource */
    public class_3419 method_5634() {
        return class_3419.field_15254;
    }
}
