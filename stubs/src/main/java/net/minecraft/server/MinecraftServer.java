// Stand-in for Minecraft's MinecraftServer, not the real one: a level for each dimension, the
// data-driven registry entries, the advancements, the commands and the tick.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.TickEvent;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2989;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
    private final class_5455 registries;
    private final long seed;
    private final Map<class_5321<class_1937>, Map<String, class_2487>> savedData = new HashMap<>();
    private final class_2170 commands = new class_2170();
    private final class_3324 playerList = new class_3324();
    private final class_2989 advancements = new class_2989();
    private final class_3312 profileCache = new class_3312();
    private final class_1928 gameRules = new class_1928();
    private int tickCount;
    private int joined;

    /** Makes a level for each dimension, over the given registries. */
    public MinecraftServer(long seed, Collection<class_5321<class_1937>> dimensions, class_5455 registries) {
        this.seed = seed;
        this.registries = registries;
        for (class_5321<class_1937> dimension : dimensions) createLevel(dimension);
        CommandRegistrationEvent.EVENT.invoker().register(this.commands.method_9235(), new class_7157() {
        }, class_2170.class_5364.ALL);
    }

    /**
     * Whether the levels generate their chunks as they are first needed: on, as in the game, unless
     * the setting {@code galacticraft.generateChunks} is false; then each chunk first needed stays empty.
     */
    public boolean generatesChunks() {
        return Boolean.parseBoolean(System.getProperty("galacticraft.generateChunks", "true"));
    }

    /** Makes the level of a dimension, or returns the one already made. */
    public class_3218 createLevel(class_5321<class_1937> dimension) {
        return this.levels.computeIfAbsent(dimension, d -> new class_3218(this, d, this.seed, this.savedData.computeIfAbsent(d, k -> new HashMap<>())));
    }

    public class_5455 method_30611() {
        return this.registries;
    }

    public class_3218 method_3847(class_5321<class_1937> dimension) {
        return this.levels.get(dimension);
    }

    public class_3218 method_30002() {
        return this.levels.get(class_1937.field_25179);
    }

    public Iterable<class_3218> method_3738() {
        return this.levels.values();
    }

    public class_1928 method_3767() {
        return this.gameRules;
    }

    /** getAdvancements */
    public class_2989 method_3851() {
        return this.advancements;
    }

    public class_3324 method_3760() {
        return this.playerList;
    }

    /** getProfileCache */
    public class_3312 method_3793() {
        return this.profileCache;
    }

    /** A player joins, in a level, at a position (PlayerEvent.PLAYER_JOIN fires), listening for the advancements' criteria; the Nth to join is named PlayerN. */
    public class_3222 join(class_3218 level, double x, double y, double z) {
        return join(level, x, y, z, false);
    }

    /** A player joins; with hostClient, the host's client plays as it before PLAYER_JOIN fires, as a client connects before the server places its player. */
    public class_3222 join(class_3218 level, double x, double y, double z, boolean hostClient) {
        GameProfile profile = new GameProfile(java.util.UUID.randomUUID(), "Player" + ++this.joined);
        this.profileCache.method_14508(profile);
        class_3222 player = new class_3222(this, level, profile);
        player.method_5814(x, y, z);
        level.loadAround(player);
        player.method_14236().listen(this.advancements);
        this.playerList.method_14571().add(player);
        if (hostClient) net.fabricmc.loader.impl.Host.play(player);
        dev.architectury.event.events.common.PlayerEvent.PLAYER_JOIN.invoker().join(player);
        return player;
    }

    public class_2170 method_3734() {
        return this.commands;
    }

    /** The console's command source: all permissions, in the overworld at its origin. */
    public class_2168 method_3739() {
        return createCommandSourceStack(c -> System.out.println(c.getString()));
    }

    public class_2168 createCommandSourceStack(Consumer<class_2561> output) {
        return new class_2168(output, class_243.field_1353, method_30002(), 4, this);
    }

    public int method_3780() {
        return this.tickCount;
    }

    /** One server tick: every level ticks (its client level first taking its time every 20 ticks, as the game's time packet), then each of its players (counting the player's ticks and its hurt cooldown down, its open menu syncing its changes). */
    public void method_3748(java.util.function.BooleanSupplier hasTime) {
        this.tickCount++;
        for (class_3218 level : this.levels.values()) {
            if (this.tickCount % 20 == 0 && net.minecraft.class_310.method_1551().field_1687 instanceof net.minecraft.class_638 client && client.shows(level)) client.syncTime();
            level.method_18765(hasTime);
            TickEvent.SERVER_LEVEL_POST.invoker().tick(level);
        }
        for (class_3222 player : List.copyOf(this.playerList.method_14571())) {
            player.field_6012++;
            if (player.field_6008 > 0) player.field_6008--;
            if (player.field_7512 != null) player.field_7512.method_7623();
            TickEvent.PLAYER_POST.invoker().tick(player);
        }
    }

    /** Saves every level's saved data. */
    public void method_39218() {
        for (class_3218 level : this.levels.values()) level.method_17983().method_125();
    }
}
