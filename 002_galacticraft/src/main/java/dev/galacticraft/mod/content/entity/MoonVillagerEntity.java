package dev.galacticraft.mod.content.entity;

import dev.galacticraft.mod.accessor.MoonVillagerMarker;
import dev.galacticraft.mod.content.GCEntityTypes;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MoonVillagerEntity extends Villager {
    public MoonVillagerEntity(EntityType<? extends MoonVillagerEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Converts a carried vanilla villager that is marked as a moon villager back into a moon villager.
     *
     * @return the converted entity, or {@code null} if the given entity was not a moon villager.
     */
    @Nullable
    public static MoonVillagerEntity restoreCarried(ServerLevel level, Entity carried) {
        // Only entities of the plain villager type that carry the moon marker qualify; any other
        // entity type is left untouched and yields null.
        if (carried.getType() != EntityType.VILLAGER
                || !(carried instanceof MoonVillagerMarker marker)
                || !marker.galacticraft$isMoonVillager()) return null;
        MoonVillagerEntity villagerEntity = GCEntityTypes.MOON_VILLAGER.create(level);
        if (villagerEntity == null) return null;
        // Saved data without the id is copied into the new entity. The new entity is not added to
        // the level here.
        villagerEntity.load(carried.saveWithoutId(new CompoundTag()));
        // Reached only after creation succeeded, so the carried entity survives when null is
        // returned.
        carried.discard();
        return villagerEntity;
    }

}
