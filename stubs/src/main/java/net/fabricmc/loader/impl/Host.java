// Stand-in for the Fabric loader with the Minecraft server, not the real ones: reads each mod's
// fabric.mod.json from the class path, calls its entrypoints as the loader does (main, then
// client), then starts the stand-in server and, from main, answers console lines as commands.
// Tests use its small entry of its own: start(), command(line), server().
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Host {
    private static final Logger LOGGER = LoggerFactory.getLogger("Host");
    private static final Map<String, JsonObject> MODS = new LinkedHashMap<>();
    /** The data-driven registries' values by key, as the data generator would have written them. */
    public static final Map<class_5321<?>, Object> REGISTRY_ENTRIES = new LinkedHashMap<>();
    public static final FabricLoader LOADER = new FabricLoader() {
        @Override
        public boolean isModLoaded(String id) {
            return mods().containsKey(id);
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

    private Host() {
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = start();
        LOGGER.info("Server started; type a command");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            if (!line.isBlank()) server.method_3734().method_44252(server.method_3739(), line.strip());
        }
        server.method_39218();
    }

    /** Loads the mods and starts the server, once; later calls return the same server. */
    public static synchronized MinecraftServer start() {
        if (server != null) return server;
        LOGGER.info("Loading {} mods: {}", mods().size(), String.join(", ", mods().keySet()));
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        Set<class_5321<class_1937>> dimensions = new LinkedHashSet<>();
        dimensions.add(class_1937.field_25179);
        for (class_5321<?> key : REGISTRY_ENTRIES.keySet()) {
            if (key.method_41185().equals(class_7924.field_41223.method_29177())) dimensions.add(class_5321.method_29179(class_7924.field_41223, key.method_29177()));
        }
        long seed = Long.getLong("galacticraft.seed", new Random().nextLong());
        server = new MinecraftServer(seed, dimensions, REGISTRY_ENTRIES);
        return server;
    }

    public static MinecraftServer server() {
        return start();
    }

    /** Runs a console line as a command and returns its feedback, a line each. */
    public static List<String> command(String line) {
        List<String> feedback = new ArrayList<>();
        Consumer<class_2561> output = c -> feedback.add(c.getString());
        server().method_3734().method_44252(server().createCommandSourceStack(output), line);
        return feedback;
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
