// Stand-in for Minecraft's ServerLevel, not the real one: a level of the stand-in server, with its
// saved data and its noises.
package net.minecraft;

import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final long seed;
    private final class_26 dataStorage;
    private final class_3215 chunkSource;

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension, long seed, Map<String, class_2487> savedData) {
        super(dimension, false);
        this.server = server;
        this.seed = seed;
        this.dataStorage = new class_26(savedData, server.method_30611());
        this.chunkSource = new class_3215(new class_7138(seed, key -> server.registryEntry(key)));
    }

    public MinecraftServer method_8503() {
        return this.server;
    }

    public long method_8412() {
        return this.seed;
    }

    public class_26 method_17983() {
        return this.dataStorage;
    }

    public class_3215 method_14178() {
        return this.chunkSource;
    }

    /** One game tick: time moves on. */
    public void method_18765(java.util.function.BooleanSupplier hasTime) {
        this.gameTime++;
        this.dayTime++;
    }
}
