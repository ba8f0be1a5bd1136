package dev.galacticraft.mod.misc.cape;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_310;

/**
 * Reads the capes list, {@code {"<player UUID>": "<cape name>"}}, from where the {@code capesLocation}
 * setting points (by default a file in the game folder) and assigns its capes. With no list there,
 * nobody wears a cape.
 */
public final class CapesLoader {
    private CapesLoader() {
    }

    public static CompletableFuture<Void> loadAsync() {
        return CompletableFuture.supplyAsync(CapesLoader::read).thenAccept(CapeRegistry::assign);
    }

    private static Map<UUID, String> read() {
        String location = Galacticraft.CONFIG.capesLocation();
        Map<UUID, String> capes = new HashMap<>();
        try (InputStream in = location.contains("://") ? URI.create(location).toURL().openStream()
                : Files.newInputStream(class_310.method_1551().field_1697.toPath().resolve(location))) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                capes.put(UUID.fromString(entry.getKey()), entry.getValue().getAsString());
            }
        } catch (NoSuchFileException e) {
            // No list: no capes.
        } catch (IOException | RuntimeException e) {
            Constant.LOGGER.warn("Could not read the capes list at {}", location, e);
            capes.clear();
        }
        return capes;
    }
}
