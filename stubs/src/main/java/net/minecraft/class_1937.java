// Stand-in for Minecraft's Level, not the real one: block states and biomes by position, time and
// the dimension key. It implements the mod's injected interfaces, as the toolchain does for the real one,
// and NeoForge's extension (a block's capability), as NeoForge's patches do.
package net.minecraft;

import dev.galacticraft.api.accessor.LevelAtmosphereAccessor;
import dev.galacticraft.api.accessor.LevelBodyAccessor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public abstract class class_1937 implements class_1922, LevelBodyAccessor, LevelAtmosphereAccessor,
        net.neoforged.neoforge.common.extensions.ILevelExtension {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "the_end"));

    private final class_5321<class_1937> dimension;
    private final boolean client;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    /** Each chunk's heightmap: by column (x fastest), the first y above its highest non-air block. */
    private final Map<Long, int[]> heightmaps = new HashMap<>();
    /** The positions of the blocks that take random ticks. */
    final java.util.Set<Long> randomTicking = new java.util.HashSet<>();
    private final Map<Long, class_2586> blockEntities = new HashMap<>();
    private final Map<Long, class_5321<class_1959>> biomes = new HashMap<>();
    protected long gameTime;
    protected long dayTime;
    /** The level's random source. */
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_2784 worldBorder = new class_2784();
    /** isClientSide */
    public final boolean field_9236;
    /** The entities added to the level; its players are the server's. */
    final List<class_1297> entities = new ArrayList<>();
    private final class_1267 difficulty = class_1267.field_5802;
    private class_8109 damageSources;

    protected class_1937(class_5321<class_1937> dimension, boolean client) {
        this.dimension = dimension;
        this.client = client;
        this.field_9236 = client;
    }

    public class_5321<class_1937> method_27983() {
        return this.dimension;
    }

    public abstract class_5455 method_30349();

    /** The holder of this level's dimension type. */
    public abstract class_6880<class_2874> method_40134();

    public boolean method_8608() {
        return this.client;
    }

    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 320;
    }

    /** isOutsideBuildHeight */
    public boolean method_31606(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600();
    }

    /** Whether a position is inside the world's height and horizontal border. */
    public boolean method_8477(class_2338 pos) {
        return pos.method_10264() >= method_31607() && pos.method_10264() < method_31600()
                && Math.abs(pos.method_10263()) < 30_000_000 && Math.abs(pos.method_10260()) < 30_000_000;
    }

    public class_2680 method_8320(class_2338 pos) {
        need(pos.method_10263() >> 4, pos.method_10260() >> 4);
        return this.blocks.getOrDefault(pos.method_10063(), class_2246.field_10124.method_9564());
    }

    /**
     * setBlock: on the server the old state is told it was removed first; then a block entity there
     * of the same block takes the new state, and a block that makes a block entity gets its own where
     * there is none of its block; then, on the server, the new state is told it was placed.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12010(pos, state, false);
        if (state.method_26204().method_9542(state)) this.randomTicking.add(pos.method_10063());
        else this.randomTicking.remove(pos.method_10063());
        if (!this.field_9236 && old != state) old.method_26204().method_9536(old, this, pos.method_10062(), state, false);
        class_2586 blockEntity = this.blockEntities.get(pos.method_10063());
        if (blockEntity != null && blockEntity.method_11010().method_27852(state.method_26204())) blockEntity.method_31664(state);
        else if (state.method_26204() instanceof class_2343 block) {
            class_2586 made = block.method_10123(pos.method_10062(), state);
            if (made != null) method_8438(made);
        }
        if (!this.field_9236 && old != state) state.method_26204().method_9615(state, this, pos.method_10062(), old, false);
        return true;
    }

    /**
     * Keeps a block state by position, as a chunk of this level sets it: air is kept as none. The
     * chunk's heightmap follows, as the game's does: a block above its column's height raises it, and
     * air at its column's top lowers it to the next block down.
     */
    void store(class_2338 pos, class_2680 state) {
        if (state.method_26215()) this.blocks.remove(pos.method_10063());
        else this.blocks.put(pos.method_10063(), state);
        int[] heights = this.heightmaps.computeIfAbsent(class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4), chunk -> {
            int[] bottom = new int[256];
            java.util.Arrays.fill(bottom, method_31607());
            return bottom;
        });
        int column = (pos.method_10260() & 15) << 4 | pos.method_10263() & 15, y = pos.method_10264();
        if (!state.method_26215()) heights[column] = Math.max(heights[column], y + 1);
        else if (y + 1 == heights[column]) {
            while (y > method_31607() && !this.blocks.containsKey(class_2338.method_10064(pos.method_10263(), y - 1, pos.method_10260()))) y--;
            heights[column] = y;
        }
    }

    /** Readies a chunk whose blocks are read or set; a server level generates it the first time. */
    protected void need(int chunkX, int chunkZ) {
    }

    /** Keeps a block that world generation made, as a chunk of this level sets it, with its random ticks. */
    void generated(class_2338 pos, class_2680 state) {
        store(pos, state);
        if (state.method_26204().method_9542(state)) this.randomTicking.add(pos.method_10063());
    }

    /** hasNeighborSignal: the stand-in has no redstone. */
    public boolean method_49803(class_2338 pos) {
        return false;
    }

    /** setBlockAndUpdate */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /** playSound: sounds are heard by clients, and the stand-in has none. */
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {
    }

    /** playSound, at a point: sounds are heard by clients, and the stand-in has none. */
    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch) {
    }

    /** hasChunkAt: every chunk of the stand-in is loaded. */
    public boolean method_22340(class_2338 pos) {
        return true;
    }

    /** ExplosionInteraction: what an explosion may break; only those that the mod names. */
    public enum class_7867 {
        /** NONE */
        field_40888,
        /** MOB */
        field_40890
    }

    /**
     * explode: breaks the blocks within its radius that its calculator lets it (any block, with
     * none), unless its interaction is NONE. The stand-in's explosion hurts no one and lights no fire.
     */
    public void method_55117(class_1297 source, class_1282 damage, class_5362 calculator, double x, double y, double z,
                             float radius, boolean fire, class_7867 interaction) {
        if (interaction == class_7867.field_40888) return;
        class_1927 explosion = new class_1927();
        class_5362 rules = calculator != null ? calculator : new class_5362();
        class_243 centre = new class_243(x, y, z);
        class_2338 min = class_2338.method_49637(x - radius, y - radius, z - radius);
        class_2338 max = class_2338.method_49637(x + radius, y + radius, z + radius);
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            class_2680 state = method_8320(pos);
            if (state.method_26215() || pos.method_46558().method_1025(centre) > radius * radius) continue;
            if (rules.method_29554(explosion, this, pos, state, radius)) method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    public class_2586 method_8321(class_2338 pos) {
        return this.blockEntities.get(pos.method_10063());
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        this.blockEntities.put(blockEntity.method_11016().method_10063(), blockEntity);
    }

    public void method_8544(class_2338 pos) {
        this.blockEntities.remove(pos.method_10063());
    }

    /**
     * tickBlockEntities: each block entity still in place, of a type valid for its block, runs the
     * ticker that its block gives for its type.
     */
    @SuppressWarnings("unchecked")
    public void method_18471() {
        for (class_2586 entity : List.copyOf(this.blockEntities.values())) {
            class_2680 state = entity.method_11010();
            if (entity.method_11015() || method_8321(entity.method_11016()) != entity || entity.method_11017() == null
                    || !entity.method_11017().method_20526(state) || !(state.method_26204() instanceof class_2343 block)) continue;
            class_5558<class_2586> ticker = block.method_31645(this, state, (class_2591<class_2586>) entity.method_11017());
            if (ticker != null) ticker.tick(this, entity.method_11016(), state, entity);
        }
    }

    public abstract class_2802 method_8398();

    /** hasChunk: every chunk of the stand-in level is loaded. */
    public boolean method_8393(int chunkX, int chunkZ) {
        return true;
    }

    /** getChunk */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        return method_8398().method_21730(chunkX, chunkZ);
    }

    public class_2784 method_8621() {
        return this.worldBorder;
    }

    /** getHeight: from its chunk's heightmap, the first y above the highest non-air block of a column, or the bottom of the world. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        need(x >> 4, z >> 4);
        int[] heights = this.heightmaps.get(class_1923.method_8331(x >> 4, z >> 4));
        return heights == null ? method_31607() : heights[(z & 15) << 4 | x & 15];
    }

    /** Sky light is full at or above a column's top and dark beneath it; there is no block light. */
    public int method_8314(class_1944 layer, class_2338 pos) {
        if (layer != class_1944.field_9284) return 0;
        return pos.method_10264() >= method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260()) ? 15 : 0;
    }

    /** Whether a position sees the sky: at or above its column's top. */
    public boolean method_8311(class_2338 pos) {
        return pos.method_10264() >= method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260());
    }

    /**
     * The biome at a position: the registered biome set there, or a holder of its key alone when the
     * registries lack it; where none was set, the level's own biome there.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        class_5321<class_1959> key = this.biomes.get(pos.method_10063());
        if (key == null) return method_22387(pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2);
        return java.util.Optional.ofNullable(key).flatMap(k -> method_30349().method_30530(class_7924.field_41236).method_40264(k))
                .<class_6880<class_1959>>map(holder -> holder).orElseGet(() -> new class_6880.class_6883<>(key, null));
    }

    /** getUncachedNoiseBiome: none (a holder of no key); a server level asks its generator's biome source. */
    public class_6880<class_1959> method_22387(int x, int y, int z) {
        return new class_6880.class_6883<>(null, null);
    }

    /** getGameRules: every rule at its default; a server level gives the server's. */
    public class_1928 method_8450() {
        return new class_1928();
    }

    /**
     * dimensionType: the type of the level's holder; a level whose type is not registered (the
     * host has no vanilla types) gets one like the overworld's, with sky, neither ultra-warm nor
     * ceilinged.
     */
    public class_2874 method_8597() {
        class_2874 type = method_40134().comp_349();
        return type != null ? type : new class_2874(java.util.OptionalLong.empty(), true, false, false, true, 1.0, true, false,
                -64, 384, 384, null, null, 0f, null);
    }

    /** isRainingAt: the stand-in has no weather, so it rains nowhere. */
    public boolean method_8520(class_2338 pos) {
        return false;
    }

    public void setBiome(class_2338 pos, class_5321<class_1959> biome) {
        this.biomes.put(pos.method_10063(), biome);
    }

    /** players */
    public abstract List<? extends class_1657> method_18456();

    /** getPlayerByUUID: null for none. */
    public class_1657 method_18470(java.util.UUID uuid) {
        return method_18456().stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * clip: the first block along the ray that stops it (for an outline, any block that is not air; for
     * a collider, a block that collides), in steps of 1/16 block, the point where the ray enters it
     * and the face it entered by.
     */
    public class_3965 method_17742(class_3959 clip) {
        class_243 step = clip.to.method_1020(clip.from);
        int steps = (int) Math.ceil(step.method_1033() * 16);
        class_2338 last = class_2338.method_49637(clip.from.field_1352, clip.from.field_1351, clip.from.field_1350);
        for (int i = 0; i <= steps; i++) {
            class_243 at = clip.from.method_1019(step.method_1021(steps == 0 ? 0 : (double) i / steps));
            class_2338 pos = class_2338.method_49637(at.field_1352, at.field_1351, at.field_1350);
            class_2680 state = method_8320(pos);
            if (clip.block == class_3959.class_3960.field_17558 ? state.method_51367() : !state.method_26215()) {
                class_2350 face = class_2350.field_11036;
                for (class_2350 direction : class_2350.values())
                    if (pos.method_10263() + direction.method_10148() == last.method_10263() && pos.method_10264() + direction.method_10164() == last.method_10264()
                            && pos.method_10260() + direction.method_10165() == last.method_10260()) face = direction;
                // The hit is where the ray enters the block.
                return new class_3965(class_239.class_240.field_1332, new class_238(pos).method_992(clip.from, clip.to).orElse(at), pos, face);
            }
            last = pos;
        }
        return new class_3965(class_239.class_240.field_1333, clip.to, last, class_2350.field_11036);
    }

    /** mayInteract: the stand-in protects no blocks. */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return true;
    }

    /**
     * destroyBlock: makes the block air, then emits BLOCK_DESTROY by the breaker; false when it was
     * air already. The stand-in drops nothing.
     */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        if (method_8320(pos).method_26215()) return false;
        method_8501(pos, class_2246.field_10124.method_9564());
        method_43276(class_5712.field_28165, pos, new class_5712.class_7397(breaker));
        return true;
    }

    /** gameEvent: at the middle of the block. */
    public void method_43276(class_6880<class_5712> event, class_2338 pos, class_5712.class_7397 context) {
        method_32888(event, pos.method_46558(), context);
    }

    /** gameEvent: heard by the listeners of a server level; a client level has none. */
    public void method_32888(class_6880<class_5712> event, class_243 pos, class_5712.class_7397 context) {
    }

    /** isEmptyBlock: air. */
    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /** addFreshEntity: unless a listener of the entity-add event keeps it out. */
    public boolean method_8649(class_1297 entity) {
        if (dev.architectury.event.events.common.EntityEvent.ADD.invoker().add(entity, this).isFalse()) return false;
        this.entities.add(entity);
        return true;
    }

    /** Ticks each entity added to the level that is still in it (not moved to another level) and rides nothing; what a tick adds waits for the next. */
    void tickEntities() {
        tickEntities(class_1297::method_5773);
    }

    /**
     * Gives each entity that tickEntities ticks to the tick given, then its passengers ride along; a
     * removed entity leaves the level.
     */
    void tickEntities(java.util.function.Consumer<class_1297> tick) {
        this.entities.removeIf(class_1297::method_31481);
        for (class_1297 entity : List.copyOf(this.entities)) {
            if (entity.method_37908() == this && !entity.method_31481() && entity.method_5854() == null) {
                tick.accept(entity);
                ridePassengers(entity);
            }
        }
    }

    /**
     * Each passenger of a vehicle ticks as it rides (rideTick; a player ticks with its server), then sits in its
     * seat (positionRider), and so on for its own passengers.
     */
    private static void ridePassengers(class_1297 vehicle) {
        for (class_1297 passenger : List.copyOf(vehicle.method_5685())) {
            passenger.method_5842();
            if (passenger.method_5854() != vehicle) continue;
            vehicle.method_5865(passenger, class_1297::method_5814);
            ridePassengers(passenger);
        }
    }

    /** Takes an entity out of the level's entities, as it leaves for another level; false when it was not there. */
    boolean leave(class_1297 entity) {
        return this.entities.remove(entity);
    }

    /** The level's players and its entities that are not removed. */
    Stream<class_1297> entitiesAndPlayers() {
        return Stream.concat(method_18456().stream(), this.entities.stream().filter(e -> !e.method_31481()));
    }

    /** getEntities: the entities whose boxes touch a box, but one. */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return entitiesAndPlayers().filter(e -> e != except && e.method_5829().method_994(box)).toList();
    }

    /** getEntitiesOfClass: the entities of a class whose boxes touch a box. */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return entitiesAndPlayers().filter(type::isInstance).map(type::cast).filter(e -> e.method_5829().method_994(box)).toList();
    }

    /** getEntitiesOfClass: those in the box that pass the test. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, java.util.function.Predicate<? super T> test) {
        return method_18467(type, box).stream().filter(test).toList();
    }

    /** The block entities of a chunk, by position. */
    /** The block entities placed in this level. */
    List<class_2586> blockEntityList() {
        return List.copyOf(this.blockEntities.values());
    }

    Map<class_2338, class_2586> blockEntitiesIn(int chunkX, int chunkZ) {
        Map<class_2338, class_2586> found = new HashMap<>();
        for (class_2586 entity : this.blockEntities.values()) {
            class_2338 pos = entity.method_11016();
            if (pos.method_10263() >> 4 == chunkX && pos.method_10260() >> 4 == chunkZ) found.put(pos, entity);
        }
        return found;
    }

    /** noCollision: no block that collides within a box. */
    public boolean method_18026(class_238 box) {
        for (class_2338 pos : box.blocks()) {
            if (method_8320(pos).method_51367()) return false;
        }
        return true;
    }

    /** noCollision: for an entity, no block that collides within a box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        return method_18026(box);
    }

    /** getNearestPlayer: to a point within a distance (any when negative), not spectating, and, if asked, not in creative. */
    public class_1657 method_18459(double x, double y, double z, double distance, boolean noCreative) {
        class_243 at = new class_243(x, y, z);
        return method_18456().stream().filter(p -> !p.method_7325() && !(noCreative && p.method_7337()))
                .filter(p -> distance < 0 || p.method_19538().method_1025(at) <= distance * distance)
                .min(Comparator.comparingDouble(p -> p.method_19538().method_1025(at))).orElse(null);
    }

    /** getNearestPlayer: within a distance of an entity; any distance when it is negative. */
    public class_1657 method_18460(class_1297 entity, double distance) {
        return method_18456().stream().filter(p -> distance < 0 || p.method_5739(entity) <= distance)
                .min(Comparator.comparingDouble(p -> p.method_5739(entity))).orElse(null);
    }

    /** addAlwaysVisibleParticle: particles are shown by clients; the stand-in has none. */
    public void method_17452(class_2394 particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** playLocalSound: sounds are heard by clients, and the stand-in has none. */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch, boolean distanceDelay) {
    }

    /** addParticle: particles are shown by clients; the stand-in has none. */
    public void method_8406(class_2394 particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** broadcastEntityEvent: events are sent to clients; the stand-in has none. */
    public void method_8421(class_1297 entity, byte event) {
    }

    /** getFluidState */
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    /** getDifficulty */
    public class_1267 method_8407() {
        return this.difficulty;
    }

    /** getCurrentDifficultyAt */
    public class_1266 method_8404(class_2338 pos) {
        return new class_1266(method_8407());
    }

    /** damageSources */
    public class_8109 method_48963() {
        if (this.damageSources == null) this.damageSources = new class_8109(method_30349());
        return this.damageSources;
    }

    public long method_8510() {
        return this.gameTime;
    }

    public long method_8532() {
        return this.dayTime;
    }

    /** getTimeOfDay: the sun's turn through the day, 0 at noon, eased at dawn and dusk. */
    public float method_30274(float partialTicks) {
        long time = method_8597().fixedTime().orElse(this.dayTime);
        double day = time / 24000.0 - 0.25;
        day -= Math.floor(day);
        double eased = 0.5 - Math.cos(day * Math.PI) / 2.0;
        return (float) (day * 2.0 + eased) / 3.0F;
    }

    /** getSharedSpawnPos: the stand-in's levels spawn at the origin. */
    public class_2338 method_43126() {
        return class_2338.field_10980;
    }

    /** getSectionsCount */
    public int method_32890() {
        return (method_31600() - method_31607()) >> 4;
    }

    /** getRandom */
    public class_5819 method_8409() {
        return this.field_9229;
    }

    private final class_3568 lightEngine = new class_3568();

    /** getLightEngine */
    public class_3568 method_22336() {
        return this.lightEngine;
    }

    /**
     * updateSkyBrightness: the stand-in keeps no sky darkness; its sky is worked out from the time as
     * it is read.
     */
    public void method_8533() {
    }
}
