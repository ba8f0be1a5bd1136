package dev.galacticraft.mod.machine.workbench;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.api.rocket.part.RocketPart;
import dev.galacticraft.impl.internal.accessor.AdvancementRewardsAccessor;
import dev.galacticraft.impl.network.s2c.ResearchSourcesPayload;
import dev.galacticraft.mod.data.ResearchSourceData;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_185;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves, for a research node, a hint describing how to unlock it.
 * <p>
 * Hints come from three places:
 * <ul>
 * <li>tier schematics: the parts a schematic unlocks are answered with
 * "craft &lt;schematic&gt;";</li>
 * <li>advancement rewards ({@link AdvancementRewardsAccessor});</li>
 * <li>explicit entries in {@link ResearchSourceData}, which override the
 * derived hints.</li>
 * </ul>
 * The hints are computed on the server and synced to the client.
 */
public final class ResearchSources {
    /**
     * Client-side copy, replaced whole by accept. It is empty until the first sync, so source
     * returns null for every node before then.
     */
    private static Map<class_2960, class_2561> synced = Map.of();

    private ResearchSources() {
    }

    /**
     * Every research node's source hint, from the current server state.
     */
    public static Map<class_2960, class_2561> describe(MinecraftServer server) {
        Map<class_2960, class_2561> sources = new HashMap<>();

        // tier schematics -> the parts they unlock
        for (class_1792 schematic : WorkbenchPages.tierSchematics()) {
            class_2561 how = class_2561.method_43469("ui.galacticraft.rocket_workbench.unlock_by_schematic", schematic.method_7848());
            for (class_5321<?> part : WorkbenchPages.rocketPartsUnlockedBy(schematic)) {
                // putIfAbsent keeps the first hint. A part unlocked by several schematics takes
                // the earliest in tierSchematics order, and schematic hints beat advancement hints
                // for the same node.
                sources.putIfAbsent(RocketPart.researchId(part), how);
            }
        }

        // advancement rewards
        for (class_8779 advancement : server.method_3851().method_12893()) {
            class_2960[] rewarded = ((AdvancementRewardsAccessor) advancement.comp_1920().comp_1914()).getRocketPartRecipeRewards();
            Optional<class_185> display = advancement.comp_1920().comp_1913();
            // Advancements without rocket part rewards or without display info add no hint.
            if (rewarded == null || display.isEmpty()) continue;
            class_2561 how = class_2561.method_43469("ui.galacticraft.rocket_workbench.unlock_by_advancement", display.get().method_811(), display.get().method_817());
            for (class_2960 research : rewarded) {
                sources.putIfAbsent(research, how);
            }
        }

        // explicit datapack registry — wins over the derived sources
        sources.putAll(ResearchSourceData.INSTANCE.sources());

        return sources;
    }

    public static void sync(class_3222 player) {
        // Recomputed from the live server on every call; nothing is cached server-side.
        NetworkManager.sendToPlayer(player, new ResearchSourcesPayload(describe(player.field_13995)));
    }

    public static void accept(Map<class_2960, class_2561> sources) {
        // Map.copyOf yields an immutable map and throws NullPointerException on null keys or
        // values.
        ResearchSources.synced = Map.copyOf(sources);
    }

    /**
     * The hint for a research node, or {@code null} if none was synced.
     */
    @Nullable
    public static class_2561 source(class_2960 research) {
        return ResearchSources.synced.get(research);
    }
}
