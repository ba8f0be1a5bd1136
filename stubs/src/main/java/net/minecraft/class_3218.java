// Stand-in for Minecraft's ServerLevel, not the real one: a level of the stand-in server, with its
// saved data, its noises, its game event listeners (those of its block entities) and the chunks
// it has generated.
package net.minecraft;

import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final long seed;
    private final class_26 dataStorage;
    private final class_3215 chunkSource;
    private final class_6880<class_2874> dimensionType;
    private final class_5711 gameEventListeners = new class_5711(this);
    /** The chunks with their terrain (noise, surface), and those also decorated with their features. */
    private final it.unimi.dsi.fastutil.longs.LongOpenHashSet terrain = new it.unimi.dsi.fastutil.longs.LongOpenHashSet(),
            decorated = new it.unimi.dsi.fastutil.longs.LongOpenHashSet();
    /** How deep generation runs: a chunk that it reaches gets its terrain only, as the game's neighbours do. */
    private int generating;
    /** The chunks around a player that generate: within this many chunks of the player's. */
    public static final int VIEW_DISTANCE = 1;

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension, long seed, Map<String, class_2487> savedData) {
        super(dimension, false);
        this.server = server;
        this.seed = seed;
        this.dataStorage = new class_26(savedData, server.method_30611());
        class_2378<class_2874> types = server.method_30611().method_30530(class_7924.field_41241);
        class_5363 stem = server.method_30611().method_30530(class_7924.field_41224).method_29107(class_5321.method_29179(class_7924.field_41224, dimension.method_29177()));
        // The stem's generator; a dimension without a stem gets one with no biome source, but for the
        // overworld, which is vanilla's default flat world: plains over bedrock, two dirt and grass.
        this.chunkSource = new class_3215(this, new class_7138(seed, key -> server.method_30611().method_30530(class_7924.field_41244).method_29107(key)),
                stem != null ? stem.comp_1013() : dimension == field_25179 ? new class_2897(new class_3232(java.util.Optional.empty(), PLAINS, java.util.List.of(),
                        java.util.List.of(new class_3229(1, class_2246.field_9987), new class_3229(2, class_2246.field_10566), new class_3229(1, class_2246.field_10219))))
                        : new class_2794(null) {
                });
        // The type of the dimension's stem; without a stem, the type registered under the
        // dimension's own id; the host has no vanilla dimension types.
        this.dimensionType = stem != null ? stem.comp_1012() : types.method_40264(class_5321.method_29179(class_7924.field_41241, dimension.method_29177()))
                .<class_6880<class_2874>>map(h -> h).orElseGet(() -> class_6880.method_40223(null));
    }

    /**
     * A chunk first needed is generated once, in the game's order: the generator fills it, lays its
     * surface, then places its biomes' features. With the server's generation off, it stays empty.
     */
    @Override
    protected void need(int chunkX, int chunkZ) {
        long chunk = class_1923.method_8331(chunkX, chunkZ);
        if (this.decorated.contains(chunk) || this.generating > 0 && this.terrain.contains(chunk)) return;
        if (!this.server.generatesChunks()) {
            this.terrain.add(chunk);
            this.decorated.add(chunk);
            return;
        }
        class_2791 access = new class_2791(this, new class_1923(chunkX, chunkZ));
        class_2794 generator = this.chunkSource.method_12129();
        // Generation claims the chunk's holder while it runs.
        class_3193 holder = this.chunkSource.field_17254.holder(chunk);
        holder.method_60468();
        this.generating++;
        try {
            if (this.terrain.add(chunk)) {
                generator.method_12088(this.chunkSource.method_41248(), access);
                generator.method_12110(this.chunkSource.method_41248(), access);
            }
            if (this.generating == 1 && this.decorated.add(chunk)) generator.method_12102(new class_5281(this), access);
        } finally {
            this.generating--;
            holder.method_60469();
        }
    }

    /** The chunks within the view distance of an entity's are needed. */
    public void loadAround(class_1297 entity) {
        int x = class_3532.method_15357(entity.method_23317()) >> 4, z = class_3532.method_15357(entity.method_23321()) >> 4;
        for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++) {
            for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++) need(x + dx, z + dz);
        }
    }

    /** Vanilla's plains, which the host's registries do not hold: rain at 0.8 and vanilla's colours. */
    private static final class_6880<class_1959> PLAINS = new class_6880.class_6883<>(class_5321.method_29179(class_7924.field_41236, class_2960.method_60656("plains")),
            new class_1959(true, 0.8F, 0.4F, new class_4763(0xC0D8FF, 0x78A7FF, 0x3F76E4, 0x050533), new class_5483.class_5496().method_31007(), new class_5485(Map.of())));

    /**
     * getUncachedNoiseBiome: the biome that the generator's biome source names at a quarter position,
     * if it names one; it samples the climate only while the server generates chunks.
     */
    @Override
    public class_6880<class_1959> method_22387(int x, int y, int z) {
        class_2794 generator = this.chunkSource.method_12129();
        class_1966 source = generator.method_12098();
        class_6880<class_1959> biome = source == null ? null
                : source.method_38109(x, y, z, this.server.generatesChunks() ? generator.sampler(this.chunkSource.method_41248()) : null);
        return biome != null ? biome : super.method_22387(x, y, z);
    }

    /** getEntity: the entity or player of the level with a UUID, null for none. */
    public class_1297 method_14190(java.util.UUID uuid) {
        return entitiesAndPlayers().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** getSharedSpawnPos: the top of the column at the origin. */
    public class_2338 method_43126() {
        return new class_2338(0, method_8624(class_2902.class_2903.field_13197, 0, 0), 0);
    }

    /** setDayTime */
    public void method_29199(long time) {
        this.dayTime = time;
    }

    public MinecraftServer method_8503() {
        return this.server;
    }

    public long method_8412() {
        return this.seed;
    }

    /** The players in this level. */
    @Override
    public java.util.List<class_3222> method_18456() {
        return this.server.method_3760().method_14571().stream().filter(p -> p.method_37908() == this).toList();
    }

    /** sendParticles: shown to each player of the level within 32 blocks; returns how many. */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        class_243 at = new class_243(x, y, z);
        return (int) method_18456().stream().filter(p -> p.method_19538().method_1025(at) < 32 * 32).count();
    }

    /** isPositionEntityTicking: every position of the stand-in's loaded chunks, which are all of them. */
    public boolean method_37118(class_2338 pos) {
        return true;
    }

    /** resetEmptyTime: the stand-in ticks each level, empty or not, so there is nothing to reset. */
    public void method_14197() {
    }

    /** getGameRules: the server's. */
    public class_1928 method_8450() {
        return this.server.method_3767();
    }

    public class_26 method_17983() {
        return this.dataStorage;
    }

    public class_3215 method_14178() {
        return this.chunkSource;
    }

    @Override
    public class_2802 method_8398() {
        return this.chunkSource;
    }

    @Override
    public class_5455 method_30349() {
        return this.server.method_30611();
    }

    @Override
    public class_6880<class_2874> method_40134() {
        return this.dimensionType;
    }

    @Override
    public void method_8438(class_2586 blockEntity) {
        super.method_8438(blockEntity);
        if (blockEntity instanceof class_5714.class_8513<?> provider) this.gameEventListeners.method_32944(provider.method_51358());
    }

    @Override
    public void method_8544(class_2338 pos) {
        if (method_8321(pos) instanceof class_5714.class_8513<?> provider) this.gameEventListeners.method_32945(provider.method_51358());
        super.method_8544(pos);
    }

    /** gameEvent: each listener that the event at pos reaches handles it. */
    @Override
    public void method_32888(class_6880<class_5712> event, class_243 pos, class_5712.class_7397 context) {
        this.gameEventListeners.method_32943(pos, (listener, at) -> listener.method_32947(this, event, context, pos));
    }

    /**
     * One game tick: time moves on, each block that takes random ticks gets one with the chance
     * that the default random tick speed (3 picks in each 4096-block section) gives it, then the
     * level's entities tick, then its block entities; a client level that shows this level takes
     * the entities' changes.
     */
    public void method_18765(java.util.function.BooleanSupplier hasTime) {
        this.chunkSource.tick();
        method_18456().forEach(this::loadAround);
        for (long packed : java.util.List.copyOf(this.randomTicking)) {
            if (this.field_9229.method_43048(4096) >= 3) continue;
            class_2338 pos = class_2338.method_10092(packed);
            class_2680 state = method_8320(pos);
            state.method_26204().method_9514(state, this, pos, this.field_9229);
        }
        this.gameTime++;
        this.dayTime++;
        tickEntities();
        method_18471();
        class_638 client = class_310.method_1551().field_1687;
        if (client != null && client.shows(this)) client.sync();
    }
}
