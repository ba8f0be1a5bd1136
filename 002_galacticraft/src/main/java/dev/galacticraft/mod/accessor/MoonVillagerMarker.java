package dev.galacticraft.mod.accessor;

/**
 * Whether a villager counts as a moon villager, added to every villager by VillagerMixin.
 */
public interface MoonVillagerMarker {
    boolean galacticraft$isMoonVillager();
}
