package dev.galacticraft.mod.content.entity;

import dev.galacticraft.mod.accessor.MoonVillagerMarker;
import dev.galacticraft.mod.content.GCEntityTypes;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class MoonVillagerEntity extends class_1646 {
    public MoonVillagerEntity(class_1299<? extends MoonVillagerEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Converts a carried vanilla villager that is marked as a moon villager back into a moon villager.
     *
     * @return the converted entity, or {@code null} if the given entity was not a moon villager.
     */
    @Nullable
    public static MoonVillagerEntity restoreCarried(class_3218 level, class_1297 carried) {
        // Only entities of the plain villager type that carry the moon marker qualify; any other
        // entity type is left untouched and yields null.
        if (carried.method_5864() != class_1299.field_6077
                || !(carried instanceof MoonVillagerMarker marker)
                || !marker.galacticraft$isMoonVillager()) return null;
        MoonVillagerEntity villagerEntity = GCEntityTypes.MOON_VILLAGER.method_5883(level);
        if (villagerEntity == null) return null;
        // Saved data without the id is copied into the new entity. The new entity is not added to
        // the level here.
        villagerEntity.method_5651(carried.method_5647(new class_2487()));
        // Reached only after creation succeeded, so the carried entity survives when null is
        // returned.
        carried.method_31472();
        return villagerEntity;
    }

}
