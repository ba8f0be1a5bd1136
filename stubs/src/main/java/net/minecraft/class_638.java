// Stand-in for Minecraft's ClientLevel, not the real one: the client's level, made for a level of
// the stand-in server (in the same process), whose registries, dimension type, chunks, blocks (with their
// heights) it shows; its time takes the server level's when made and every 20 ticks. It keeps its own copies of the server level's entities,
// other players and block entities, as the game's packets would bring them; its players are the
// client's own and those copies. Particles added to it go to the client's particle engine.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class class_638 extends class_1937 {
    private final class_3218 shown;
    private final class_2802 chunkSource = new class_2802(this);
    /** The client's copy of each entity of the shown level, by the server's entity. */
    private final Map<class_1297, class_1297> copies = new IdentityHashMap<>();

    public class_638(class_3218 shown) {
        super(shown.method_27983(), true);
        this.shown = shown;
        syncTime();
    }

    /** The game's time packet: the shown level's game time and day time. */
    public void syncTime() {
        method_29089(this.shown.method_8510());
        method_8435(this.shown.method_8532());
    }

    @Override
    public class_5455 method_30349() {
        return this.shown.method_30349();
    }

    @Override
    public class_6880<class_2874> method_40134() {
        return this.shown.method_40134();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return this.shown.method_8320(pos);
    }

    @Override
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return this.shown.method_8624(type, x, z);
    }

    /** Its own chunks, which show the server level's blocks. */
    @Override
    public class_2802 method_8398() {
        return this.chunkSource;
    }

    /** A block set on the client's level is set in the level that it shows. */
    @Override
    void store(class_2338 pos, class_2680 state) {
        this.shown.store(pos, state);
    }

    /** Whether this level shows that level of the server. */
    public boolean shows(class_3218 level) {
        return this.shown == level;
    }

    /**
     * The server's entity updates, as the game sends them after each tick of the shown level: a copy
     * of each of its entities, made by the entity's type (a remote player for another player) with its
     * id and UUID, takes its position, facing, movement, synched values and save data, and rides the
     * copy of what it rides; a player's copy, and the client's player, take the stacks of their server
     * player, and the client's player rides the copy of what its server player rides and takes its
     * motion when the server marked it (hurtMarked, the game's motion packet). The copies of
     * entities gone from the shown level are removed.
     */
    public void sync() {
        class_746 player = class_310.method_1551().field_1724;
        class_1657 server = player == null ? null : this.shown.method_18470(player.method_5667());
        java.util.Set<class_1297> shownEntities = new java.util.LinkedHashSet<>(this.shown.entities);
        this.shown.method_18456().stream().filter(p -> p != server).forEach(shownEntities::add);
        for (class_1297 entity : shownEntities) {
            if (entity.method_31481() || this.copies.containsKey(entity)) continue;
            class_1297 copy = entity instanceof class_1657 other ? new class_745(this, other.method_7334())
                    : entity.method_5864() == null ? null : entity.method_5864().method_5883(this);
            if (copy == null) continue;
            copy.method_5838(entity.method_5628());
            copy.useUuid(entity.method_5667());
            this.copies.put(entity, copy);
            this.entities.add(copy);
        }
        this.copies.entrySet().removeIf(entry -> {
            if (!entry.getKey().method_31481() && shownEntities.contains(entry.getKey())) return false;
            entry.getValue().method_5772();
            entry.getValue().method_31472();
            this.entities.remove(entry.getValue());
            return true;
        });
        this.copies.forEach((entity, copy) -> {
            copy.field_6014 = entity.field_6014;
            copy.field_6036 = entity.field_6036;
            copy.field_5969 = entity.field_5969;
            copy.field_5982 = entity.field_5982;
            copy.field_6004 = entity.field_6004;
            copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
            copy.method_36456(entity.method_36454());
            copy.method_36457(entity.method_36455());
            copy.method_18799(entity.method_18798());
            copy.field_6011.assign(entity.field_6011);
            copy.method_5651(entity.method_5647(new class_2487()));
            ride(copy, entity);
            if (copy instanceof class_745 other) other.take((class_1657) entity);
        });
        if (server == null) return;
        ride(player, server);
        player.take(server);
        if (!server.field_6037) return;
        player.method_18799(server.method_18798());
        server.field_6037 = false;
    }

    /** The client's entity rides the copy of what the server's rides, or nothing. */
    private void ride(class_1297 copy, class_1297 entity) {
        class_1297 vehicle = this.copies.get(entity.method_5854());
        if (copy.method_5854() == vehicle) return;
        if (vehicle == null) copy.method_5848();
        else copy.method_5873(vehicle, true);
    }

    /** entitiesForRendering: the level's own entities, with the other players' copies (the client's own player is not drawn). */
    public Iterable<class_1297> method_18112() {
        return List.copyOf(this.entities);
    }

    /**
     * getBlockEntity: its own, made by the block where the shown level has one (of a new type, made
     * anew) and loaded from the shown one's update tag, as the chunk data sent to the client makes it;
     * none where the shown level has none.
     */
    @Override
    public class_2586 method_8321(class_2338 pos) {
        class_2586 shownEntity = this.shown.method_8321(pos);
        class_2586 own = super.method_8321(pos);
        if (shownEntity == null) {
            if (own != null) method_8544(pos);
            return null;
        }
        if (own != null && own.method_11017() == shownEntity.method_11017()) return own;
        class_2680 state = method_8320(pos);
        own = state.method_26204() instanceof class_2343 block ? block.method_10123(pos.method_10062(), state) : null;
        if (own != null) {
            own.method_11014(shownEntity.method_16887(method_30349()), method_30349());
            method_8438(own);
        }
        return own;
    }

    /** The copies of the shown level's block entities. */
    java.util.List<class_2586> shownBlockEntities() {
        return this.shown.blockEntityList().stream().map(entity -> method_8321(entity.method_11016())).filter(java.util.Objects::nonNull).toList();
    }

    /** players: the client's own player while it is in this level, then the other players' copies. */
    @Override
    public List<? extends class_1657> method_18456() {
        class_746 own = class_310.method_1551().field_1724;
        return java.util.stream.Stream.concat(own != null && own.method_37908() == this ? java.util.stream.Stream.of(own) : java.util.stream.Stream.empty(),
                this.entities.stream().filter(class_745.class::isInstance).map(class_1657.class::cast)).toList();
    }

    /** The level's entities, with the players among them, and the client's own player. */
    @Override
    java.util.stream.Stream<class_1297> entitiesAndPlayers() {
        return java.util.stream.Stream.concat(method_18456().stream().filter(class_746.class::isInstance), this.entities.stream().filter(e -> !e.method_31481()));
    }

    /** addParticle: made by the client's particle engine. */
    @Override
    public void method_8406(class_2394 particle, double x, double y, double z, double dx, double dy, double dz) {
        class_310.method_1551().field_1713.method_3056(particle, x, y, z, dx, dy, dz);
    }

    /** addAlwaysVisibleParticle: made by the client's particle engine, as any other. */
    @Override
    public void method_17452(class_2394 particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        method_8406(particle, x, y, z, dx, dy, dz);
    }

    private final class_5271 levelData = new class_5271();
    /** lightUpdateQueue */
    private final java.util.Deque<Runnable> field_34804 = new java.util.ArrayDeque<>();

    /** effects: those registered for the effects id of the level's dimension type. */
    public class_5294 method_28103() {
        return net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry.getDimensionEffects(method_8597().effectsLocation());
    }

    /** getStarBrightness: the effects' own when a body gives them, else none at noon and half at midnight. */
    public float method_23787(float partialTicks) {
        if (method_28103() instanceof dev.galacticraft.mod.api.dimension.GalacticDimensionEffects effects) {
            return effects.getStarBrightness(this, partialTicks);
        }
        float night = class_3532.method_15363(1.0F - ((float) Math.cos(method_30274(partialTicks) * Math.PI * 2) * 2.0F + 0.25F), 0.0F, 1.0F);
        return night * night * 0.5F;
    }

    /** getSkyColor: the effects' own when a body gives them, else a blue sky dimmed by night. */
    public class_243 method_23777(class_243 camera, float partialTicks) {
        if (method_28103() instanceof dev.galacticraft.mod.api.dimension.GalacticDimensionEffects effects) {
            class_243 color = effects.getSkyColor(this, partialTicks);
            if (color != null) return color;
        }
        return class_243.method_24457(0x78A7FF).method_1021(1.0 - 2.0 * method_23787(partialTicks));
    }

    /** getLevelData */
    public class_5271 method_28104() {
        return this.levelData;
    }

    /** getChunkSource */
    public class_2802 method_2935() {
        return method_8398();
    }

    /** tick: the level's time moves on. */
    public void method_8441(java.util.function.BooleanSupplier hasTime) {
        method_29090();
    }

    /** tickTime: a tick more of game time, and of the day's, as the daylight rule is never turned off here. */
    private void method_29090() {
        method_29089(method_8510() + 1L);
        method_8435(method_8532() + 1L);
    }

    /** setGameTime */
    public void method_29089(long time) {
        this.gameTime = time;
    }

    /** setDayTime */
    public void method_8435(long time) {
        this.dayTime = time;
    }

    /** tickEntities: each of the level's entities that rides nothing, through tickNonPassenger. */
    public void method_18116() {
        tickEntities(this::method_18646);
    }

    /** tickNonPassenger: the entity's tick. */
    public void method_18646(class_1297 entity) {
        entity.method_5773();
    }

    /** animateTick: each block within 16 of the position shows its ambient effects. */
    public void method_2941(int x, int y, int z) {
        for (int dx = -16; dx <= 16; dx++) {
            for (int dy = -16; dy <= 16; dy++) {
                for (int dz = -16; dz <= 16; dz++) {
                    class_2338 pos = new class_2338(x + dx, y + dy, z + dz);
                    class_2680 state = method_8320(pos);
                    if (!state.method_26215()) state.method_26204().method_9496(state, this, pos, this.field_9229);
                }
            }
        }
    }

    /** queueLightUpdate */
    public void method_38536(Runnable update) {
        this.field_34804.add(update);
    }

    /** pollLightUpdates: the queued light updates run. */
    public void method_38534() {
        Runnable update;
        while ((update = this.field_34804.poll()) != null) update.run();
    }

    /** isLightUpdateQueueEmpty */
    public boolean method_38743() {
        return this.field_34804.isEmpty();
    }

    /** ClientLevelData */
    public static class class_5271 {
        /** getHorizonHeight: the sea level, where the void below the horizon starts. */
        public double method_28105(class_5539 level) {
            return 63.0;
        }
    }
}
