package dev.galacticraft.mod.data;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galacticraft.mod.Constant;

import java.io.BufferedReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/**
 * Holds a snapshot of research-to-description entries, replaced as a whole on each resource
 * reload.
 */
public final class ResearchSourceData implements ResourceManagerReloadListener {

    public static final ResearchSourceData INSTANCE = new ResearchSourceData();

    public record Source(
        List<ResourceLocation> research,
        Component description
    ) {
        public static final Codec<Source> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.CODEC.listOf().fieldOf("research").forGetter(Source::research),
            ComponentSerialization.CODEC.fieldOf("description").forGetter(Source::description)
        ).apply(i, Source::new));
    }

    /**
     * Volatile plus a fresh immutable map per reload, so readers see either the old set or the new
     * set and never a half-built one.
     */
    private volatile Map<ResourceLocation, Component> sources = Map.of();

    private ResearchSourceData() {
    }

    public Map<ResourceLocation, Component> sources() {
        return this.sources;
    }

    @Override
    public void onResourceManagerReload(ResourceManager manager) {
        Map<ResourceLocation, Component> loaded = new LinkedHashMap<>();
        // Sorted by resource id so the same research id named in several files always ends up with
        // the description from the last file in id order.
        manager.listResources("galacticraft/research_source", id -> id.getPath().endsWith(".json")).entrySet().stream()
            .sorted(Map.Entry.comparingByKey())
            .forEach(entry -> {
                try (BufferedReader reader = entry.getValue().openAsReader()) {
                    // A file that fails to parse adds nothing and is only logged; the other files
                    // still load.
                    Source source = Source.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader)).getOrThrow();
                    for (ResourceLocation research : source.research()) {
                        loaded.put(research, source.description());
                    }
                } catch (Exception exception) {
                    Constant.LOGGER.error("Failed to load research source {}", entry.getKey(), exception);
                }
            });
        this.sources = Map.copyOf(loaded);
    }
}
