/*
 * Builds a fixed list of spawn-placement descriptors for Galacticraft mobs and hands it out
 * through all(). Each descriptor pairs an entity type with a placement constant, a heightmap
 * constant and a spawn predicate. The burrower and rover use their own checkSpawnRules, while the
 * six evolved monsters share one predicate through monster(). Every entry uses the same placement
 * and heightmap constants.
 */
package dev.galacticraft.mod.content;

import dev.galacticraft.mod.content.entity.LunarBurrowerEntity;
import dev.galacticraft.mod.content.entity.mars.CuriosityRoverEntity;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_2902;
import net.minecraft.class_9168;
import net.minecraft.class_9169;

/**
 * Spawn-placement registrations for Galacticraft entities.
 */
public final class GCSpawnPlacements {
    private GCSpawnPlacements() {}

    /** A spawn-placement registration descriptor. */
    public record Placement<T extends class_1308>(
            class_1299<T> type,
            class_9168 placement,
            class_2902.class_2903 heightmap,
            class_1317.class_4306<T> predicate) {}

    /**
     * List.of makes this list unmodifiable, so its entries are fixed once the class initializes.
     * Because it is built during static initialization, the GCEntityTypes constants are read at
     * that point.
     */
    private static final List<Placement<?>> PLACEMENTS = List.of(
            new Placement<>(GCEntityTypes.LUNAR_BURROWER,
                    class_9169.field_48745,
                    class_2902.class_2903.field_13203,
                    LunarBurrowerEntity::checkSpawnRules),
            new Placement<>(GCEntityTypes.CURIOSITY_ROVER,
                    class_9169.field_48745,
                    class_2902.class_2903.field_13203,
                    CuriosityRoverEntity::checkSpawnRules),
            monster(GCEntityTypes.EVOLVED_ZOMBIE),
            monster(GCEntityTypes.EVOLVED_CREEPER),
            monster(GCEntityTypes.EVOLVED_SKELETON),
            monster(GCEntityTypes.EVOLVED_SPIDER),
            monster(GCEntityTypes.EVOLVED_ENDERMAN),
            monster(GCEntityTypes.EVOLVED_WITCH));

    /**
     * Returns the shared list itself rather than a copy, and callers cannot modify it.
     */
    public static List<Placement<?>> all() {
        return PLACEMENTS;
    }

    /**
     * The bound on class_1588 lets class_1588::method_20680 type-check as the predicate for T.
     */
    private static <T extends class_1588> Placement<T> monster(class_1299<T> type) {
        return new Placement<>(type, class_9169.field_48745,
                class_2902.class_2903.field_13203, class_1588::method_20680);
    }
}
