package dev.galacticraft.mod.misc.cape;

import dev.galacticraft.mod.Constant;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * The cape each player wears, by the player's UUID: a cape named {@code name} is the texture
 * {@code textures/cape/<name>.png}.
 */
public final class CapeRegistry {
    private static final Map<UUID, class_2960> CAPES = new ConcurrentHashMap<>();

    private CapeRegistry() {
    }

    /** Nobody wears a cape until a list is loaded or the server assigns them. */
    public static void bootstrap() {
        CAPES.clear();
    }

    /** Replaces every player's cape with these, by cape name. */
    public static void assign(Map<UUID, String> capes) {
        CAPES.clear();
        capes.forEach((player, name) -> CAPES.put(player, Constant.id("textures/cape/" + name + ".png")));
    }

    /** The player's cape texture, or null for none. */
    public static @Nullable class_2960 cape(UUID player) {
        return CAPES.get(player);
    }
}
