package dev.galacticraft.mod.api.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The mod's settings, read from {@code config/galacticraft.json} under the game folder when it
 * exists. A setting that the file leaves out keeps its default.
 */
public final class Config {
    public static final String FILE = "galacticraft.json";

    private final JsonObject values;

    private Config(JsonObject values) {
        this.values = values;
    }

    public static Config load(Path configDir) {
        Path file = configDir.resolve(FILE);
        if (!Files.isRegularFile(file)) return new Config(new JsonObject());
        try (Reader reader = Files.newBufferedReader(file)) {
            return new Config(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    /** Whether Venus's volcanoes go through their eruption cycle. */
    public boolean volcanoEruptionsEnabled() {
        return bool("volcanoEruptionsEnabled", true);
    }

    /** Scales how long a volcano stays dormant between eruptions. */
    public float volcanoIntervalScale() {
        return this.values.has("volcanoIntervalScale") ? this.values.get("volcanoIntervalScale").getAsFloat() : 1.0F;
    }

    /** Whether lava bombs break blocks where they land. */
    public boolean volcanoBlockDamage() {
        return bool("volcanoBlockDamage", true);
    }

    /** Whether eruptions shake the camera. */
    public boolean volcanoCameraShake() {
        return bool("volcanoCameraShake", true);
    }

    /** The energy that a machine's own buffer holds. */
    public long machineEnergyStorageSize() {
        return this.values.has("machineEnergyStorageSize") ? this.values.get("machineEnergyStorageSize").getAsLong() : 30_000L;
    }

    /** The energy that an energy storage module holds. */
    public long energyStorageModuleStorageSize() {
        return this.values.has("energyStorageModuleStorageSize") ? this.values.get("energyStorageModuleStorageSize").getAsLong() : 500_000L;
    }

    /** Whether /gchouston, which brings a stranded player home, is registered. */
    public boolean enableGcHouston() {
        return bool("enableGcHouston", true);
    }

    /** Whether mobs that appear on a body without breathable air become space evolved. */
    public boolean evolveMobsInSpace() {
        return bool("evolveMobsInSpace", true);
    }

    /** How many times its maximum health a space-evolved mob has. */
    public float evolvedHealthMultiplier() {
        return this.values.has("evolvedHealthMultiplier") ? this.values.get("evolvedHealthMultiplier").getAsFloat() : 1.5F;
    }

    /** Whether a player must have observed a body through a telescope before travelling to it. */
    public boolean telescopeRequiredForTravel() {
        return bool("telescopeRequiredForTravel", false);
    }

    /** Whether Jupiter's cloud layers are drawn as volumes rather than blocks. */
    public boolean jupiterVolumetricClouds() {
        return bool("jupiterVolumetricClouds", true);
    }

    /** How many screen pixels, across and down, share one sample of Jupiter's volumetric clouds. */
    public int jupiterCloudResolutionDivisor() {
        return this.values.has("jupiterCloudResolutionDivisor") ? this.values.get("jupiterCloudResolutionDivisor").getAsInt() : 2;
    }

    /** How strongly the Moon's surface shader shades the ground; 0 turns it off. */
    public float moonSurfaceShaderStrength() {
        return this.values.has("moonSurfaceShaderStrength") ? this.values.get("moonSurfaceShaderStrength").getAsFloat() : 1.0F;
    }

    /**
     * Where the capes list is read from: an address (with its scheme, such as {@code https://}) or a
     * file, relative to the game folder.
     */
    public String capesLocation() {
        return this.values.has("capesLocation") ? this.values.get("capesLocation").getAsString() : "galacticraft/capes.json";
    }

    private boolean bool(String name, boolean fallback) {
        return this.values.has(name) ? this.values.get(name).getAsBoolean() : fallback;
    }
}
