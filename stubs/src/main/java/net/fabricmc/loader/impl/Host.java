// Stand-in for the Fabric loader with the Minecraft server, not the real ones: reads each mod's
// fabric.mod.json from the class path, calls its entrypoints as the loader does (main, then
// client; with -Dgalacticraft.platform=neoforge, NeoForge's loader stand-in starts the mods instead), checks that the agent (dev.galacticraft.agent.MixinAgent, which this JVM must run with)
// wove every mixin, builds the registries, loads the client's resources, starts the stand-in server
// and joins the client to it as a local player; from main, it ticks the server and its client 20
// times a second and runs console lines as commands of its local player between ticks.
// Tests use its small entry of its own: start(), command(line), server(), tick(), play(player).
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import dev.architectury.registry.ReloadListenerRegistry;
import dev.galacticraft.agent.MixinAgent;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_4013;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_6862;
import net.minecraft.class_7871;
import net.minecraft.class_7877;
import net.minecraft.class_7891;
import net.minecraft.class_7923;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Host {
    private static final Logger LOGGER = LoggerFactory.getLogger("Host");
    private static final Map<String, JsonObject> MODS = new LinkedHashMap<>();
    public static final FabricLoader LOADER = new FabricLoader() {
        @Override
        public boolean isModLoaded(String id) {
            return mods().containsKey(id) || reportedLoaded().contains(id);
        }

        @Override
        public EnvType getEnvironmentType() {
            return EnvType.CLIENT;
        }

        @Override
        public Path getGameDir() {
            return Path.of(System.getProperty("galacticraft.gameDir", "."));
        }

        @Override
        public Path getConfigDir() {
            return getGameDir().resolve("config");
        }
    };
    private static MinecraftServer server;
    /** The UUID of the player that the start joins its client as. */
    private static java.util.UUID localPlayer;

    private Host() {
    }

    public static void main(String[] args) throws InterruptedException {
        MinecraftServer server = start();
        LOGGER.info("Server started; type a command");
        // The console is read on a thread of its own; its lines run as commands between ticks.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        AtomicBoolean closed = new AtomicBoolean();
        Thread console = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                LOGGER.error("Could not read the console", e);
            }
            closed.set(true);
        }, "Console");
        console.setDaemon(true);
        console.start();
        LOGGER.info("Ticking the server and its client, 20 times a second");
        int ticks = 0;
        for (long next = System.nanoTime(); ; ) {
            boolean last = closed.get();
            for (String line; (line = lines.poll()) != null; ) {
                if (!line.isBlank()) command(line.strip()).forEach(System.out::println);
            }
            if (last) break;
            tick();
            ticks++;
            next += 50_000_000L;
            Thread.sleep(Math.max(0L, (next - System.nanoTime()) / 1_000_000L));
        }
        LOGGER.info("Stopped after {} ticks", ticks);
        server.method_39218();
    }

    /** One tick of the host: the server's, then its client's (its queued tasks, its tick, then a frame with its HUD). */
    public static void tick() {
        server().method_3748(() -> true);
        class_310 client = class_310.method_1551();
        client.method_1523(false);
        client.method_1574();
        client.frame();
    }

    /** Loads the mods and starts the server, once; later calls return the same server. */
    public static synchronized MinecraftServer start() {
        if (server != null) return server;
        LOGGER.info("Loading {} mods: {}", mods().size(), String.join(", ", mods().keySet()));
        if ("neoforge".equals(System.getProperty("galacticraft.platform"))) {
            // NeoForge's loader stand-in constructs the mods' @Mod classes instead.
            net.neoforged.fml.ModLoader.load();
        } else {
            entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            for (ClientModInitializer client : entrypoints("client", ClientModInitializer.class)) {
                LOGGER.info("Client entrypoint {}", client.getClass().getName());
                client.onInitializeClient();
            }
            // The mod's client set-up that comes before the client's resources load.
            dev.galacticraft.mod.GalacticraftClient.init();
            startOtherMods();
        }
        // Every mixin target is loaded now, so that a mixin that does not apply stops the start.
        List<Throwable> failures = MixinAgent.audit();
        if (!failures.isEmpty()) throw new IllegalStateException("Mixins failed to apply: " + failures);
        class_5455 registries = registries();
        Set<class_5321<class_1937>> dimensions = new LinkedHashSet<>();
        dimensions.add(class_1937.field_25179);
        registries.method_30530(class_7924.field_41224).method_40270()
                .forEach(stem -> dimensions.add(class_5321.method_29179(class_7924.field_41223, stem.method_40237().method_29177())));
        long seed = Long.getLong("galacticraft.seed", new Random().nextLong());
        reloadClientResources();
        server = new MinecraftServer(seed, dimensions, registries);
        reloadData();
        joinLocalPlayer();
        return server;
    }

    /** The client's resources load: its entity renderers are made from the registered providers, then its reload listeners run. */
    public static void reloadClientResources() {
        class_310.method_1551().method_1521();
    }

    /** The host's client joins its server in the same process, as a player at the overworld's spawn. */
    private static void joinLocalPlayer() {
        class_3218 overworld = server.method_30002();
        class_2338 spawn = overworld.method_43126();
        class_3222 player = server.join(overworld, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, true);
        // An operator, as the player of a single-player world with cheats on.
        player.permissionLevel = 4;
        localPlayer = player.method_5667();
        LOGGER.info("Local player {} joined the overworld at {}, {}, {}", player.method_7334().getName(), spawn.method_10263(), spawn.method_10264(), spawn.method_10260());
    }

    /**
     * The host's client plays as a player of its server: as a client does by a new connection, it leaves
     * the one it played on (the disconnect listeners run), then shows the player's level, joins as that
     * player (the join listeners run), standing where the player stands, and the level's entities come.
     */
    public static void play(class_3222 player) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) client.method_18099();
        client.field_1687 = new class_638(player.method_51469());
        client.field_1769.method_3244(client.field_1687);
        client.join(player);
        client.field_1724.method_33574(player.method_19538());
        client.field_1687.sync();
    }

    /** Runs the server data reload listeners over the data folders on the class path. */
    public static void reloadData() {
        class_3300 data = new class_3300() {
            @Override
            public Map<class_2960, class_3298> method_14488(String path, java.util.function.Predicate<class_2960> filter) {
                Map<class_2960, class_3298> found = new java.util.TreeMap<>();
                forEachDataFolder(namespace -> {
                    Path dir = namespace.resolve(path);
                    if (!Files.isDirectory(dir)) return;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            class_2960 id = class_2960.method_60655(namespace.getFileName().toString(), namespace.relativize(file).toString().replace('\\', '/'));
                            if (filter.test(id)) found.put(id, new class_3298(file.toUri().toURL()));
                        }
                    }
                });
                return found;
            }

            @Override
            public java.util.Optional<class_3298> method_14486(class_2960 id) {
                List<class_3298> found = new ArrayList<>();
                forEachDataFolder(namespace -> {
                    Path file = namespace.resolve(id.method_12832());
                    if (namespace.getFileName().toString().equals(id.method_12836()) && Files.isRegularFile(file)) found.add(new class_3298(file.toUri().toURL()));
                });
                return found.stream().findFirst();
            }
        };
        for (class_3302 listener : ReloadListenerRegistry.listeners(class_3264.field_14190)) {
            if (listener instanceof class_4013 reloads) reloads.method_14491(data);
        }
    }

    private interface DataFolderVisitor {
        void visit(Path namespace) throws IOException;
    }

    /** Visits each namespace folder of the data folders on the class path. */
    private static void forEachDataFolder(DataFolderVisitor visitor) {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("data"))) {
                if (!url.getProtocol().equals("file")) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path namespace : namespaces.toList()) visitor.visit(namespace);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Could not read the data folders", e);
        }
    }

    /**
     * The built-in registries, and the data-driven ones made by running the mods' registry
     * bootstraps in order; then every registry's tags, read from data/NAMESPACE/tags/ on the class path.
     */
    private static class_5455 registries() {
        Map<class_5321<?>, class_2370<?>> registries = new LinkedHashMap<>();
        registries.put(class_7923.field_41173.method_46765(), class_7923.field_41173);
        registries.put(class_7923.field_41175.method_46765(), class_7923.field_41175);
        registries.put(class_7923.field_41178.method_46765(), class_7923.field_41178);
        registries.put(class_7923.field_41177.method_46765(), class_7923.field_41177);
        // As the game's bootstrap does, the vanilla items are registered before tags bind to them.
        try {
            java.lang.invoke.MethodHandles.lookup().ensureInitialized(class_1802.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        class_7877 builder = new class_7877();
        entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.buildRegistry(builder));
        for (class_7877.Entry<?> entry : builder.entries) bootstrap(entry, registries);
        registries.values().forEach(Host::bindTags);
        return new class_5455() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
                return (class_2378<T>) registries.computeIfAbsent(key, k -> new class_2370<>((class_5321) k));
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> java.util.Optional<class_2378<T>> method_33310(class_5321<? extends class_2378<? extends T>> key) {
                return java.util.Optional.ofNullable((class_2378<T>) registries.get(key));
            }
        };
    }

    /** Runs a registry's bootstrap; its lookups find the entries of the registries bootstrapped before it. */
    @SuppressWarnings("unchecked")
    private static <T> void bootstrap(class_7877.Entry<T> entry, Map<class_5321<?>, class_2370<?>> registries) {
        class_2370<T> registry = (class_2370<T>) registries.computeIfAbsent(entry.key(), k -> new class_2370<>(entry.key()));
        entry.bootstrap().run(new class_7891<>() {
            @Override
            public void method_46838(class_5321<T> key, T value) {
                registry.register(key, value);
            }

            @Override
            public <S> class_7871<S> method_46799(class_5321<? extends class_2378<? extends S>> key) {
                return ((class_2370<S>) registries.computeIfAbsent(key, k -> new class_2370<>((class_5321) k))).bootstrapLookup();
            }
        });
    }

    private static <T> void bindTags(class_2370<T> registry) {
        class_2960 id = registry.method_46765().method_29177();
        String dir = "tags/" + (id.method_12836().equals("minecraft") ? "" : id.method_12836() + "/") + id.method_12832();
        dataFiles(dir, (name, json) -> {
            class_6862<T> tag = class_6862.method_40092(registry.method_46765(), name);
            for (JsonElement value : json.getAsJsonArray("values")) {
                registry.bindTag(tag, class_5321.method_29179(registry.method_46765(), class_2960.method_60654(value.getAsString())));
            }
        });
    }

    /** Reads each data/NAMESPACE/DIR/PATH.json on the class path, as the id NAMESPACE:PATH. */
    public static void dataFiles(String dir, BiConsumer<class_2960, JsonObject> reader) {
        try {
            // The mod's data lies in a class folder on the class path.
            for (URL url : Collections.list(ClassLoader.getSystemResources("data"))) {
                if (!url.getProtocol().equals("file")) continue;
                Path data = Path.of(url.toURI());
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : namespaces.toList()) {
                        Path folder = namespace.resolve(dir);
                        if (!Files.isDirectory(folder)) continue;
                        try (Stream<Path> files = Files.walk(folder)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String name = folder.relativize(file).toString().replace('\\', '/');
                                try (Reader in = Files.newBufferedReader(file)) {
                                    reader.accept(class_2960.method_60655(namespace.getFileName().toString(), name.substring(0, name.length() - 5)),
                                            JsonParser.parseReader(in).getAsJsonObject());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Could not read data/*/" + dir, e);
        }
    }

    public static MinecraftServer server() {
        return start();
    }

    /** The stand-ins of the other mods reported loaded load their plug-ins. */
    public static void startOtherMods() {
        if (LOADER.isModLoaded("journeymap")) journeymap.client.JourneymapClient.start();
        if (LOADER.isModLoaded("voicechat")) de.maxhenkel.voicechat.plugins.VoicechatServer.start();
        if (LOADER.isModLoaded("thermoo")) com.github.thedeathlycow.thermoo.impl.Thermoo.start();
        if (LOADER.isModLoaded("jade")) snownee.jade.Jade.start();
    }

    /** Runs a console line as a command of the start's local player, as the game's chat does, and returns what it told the player, a line each. */
    public static List<String> command(String line) {
        class_3222 player = server().method_3760().method_14602(localPlayer);
        int told = player.messages.size();
        server().method_3734().method_44252(player.method_5671(), line);
        return player.messages.subList(told, player.messages.size()).stream().map(class_2561::getString).toList();
    }

    /**
     * The other mods that the start is told are loaded, which have no metadata on the class path:
     * the comma-separated ids of the setting {@code galacticraft.loadedMods}, read at each call.
     */
    public static List<String> reportedLoaded() {
        return List.of(System.getProperty("galacticraft.loadedMods", "").split(","));
    }

    static synchronized Map<String, JsonObject> mods() {
        if (MODS.isEmpty()) {
            try {
                for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                        MODS.put(mod.get("id").getAsString(), mod);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Could not read the mods' metadata", e);
            }
        }
        return MODS;
    }

    /** Instantiates each mod's entrypoints of one kind, in load order. */
    public static <T> List<T> entrypoints(String kind, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (JsonObject mod : mods().values()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(kind)) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    found.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entrypoint " + name, e);
                }
            }
        }
        return found;
    }
}
