/*
 * Defines a rocket storage upgrade measured in chests, where every stack tagged
 * ROCKET_STORAGE_UPGRADE_ITEMS counts as one chest in whatever slot it sits. canPlace controls
 * which slots accept a stack, and isInstalledBy and createData both use the same count, which
 * StorageRocketData carries. Slot capacity comes from RocketCargoLogic.storageSlots with the
 * config's chest limit, so getSlots and getMaxSlots differ only in the count they pass. The
 * constructor also registers the data codec under "storage".
 */
package dev.galacticraft.mod.content.rocket.part.type;

import dev.galacticraft.api.rocket.RocketUpgradeData;
import dev.galacticraft.api.rocket.entity.Rocket;
import dev.galacticraft.api.rocket.part.type.RocketUpgradeType;
import dev.galacticraft.api.rocket.recipe.RocketPartRecipe;
import dev.galacticraft.api.rocket.travelpredicate.ConfiguredTravelPredicate;
import dev.galacticraft.api.rocket.travelpredicate.TravelPredicateType;
import dev.galacticraft.impl.rocket.travelpredicate.config.ConstantTravelPredicateConfig;
import dev.galacticraft.impl.rocket.travelpredicate.type.ConstantTravelPredicateType;
import dev.galacticraft.mod.content.entity.vehicle.RocketCargoLogic;
import dev.galacticraft.mod.content.rocket.part.config.StorageUpgradeConfig;
import dev.galacticraft.mod.content.rocket.part.data.StorageRocketData;
import dev.galacticraft.mod.tag.GCItemTags;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StorageUpgradeType extends RocketUpgradeType<StorageUpgradeConfig> {
    public static final StorageUpgradeType INSTANCE = new StorageUpgradeType();

    protected StorageUpgradeType() {
        super(StorageUpgradeConfig.CODEC);
        RocketUpgradeData.register("storage", StorageRocketData.MAP_CODEC);
    }

    @Override
    public boolean canPlace(@NotNull StorageUpgradeConfig config, int slot, @NotNull class_1799 stack, @NotNull List<class_1799> slots) {
        // The stack must carry the tag. It is then accepted in slot 0, or in a later slot only
        // when slot 0 is empty or also tagged. For example, slot 1 is refused while slot 0 holds
        // an untagged item.
        if (!stack.method_31573(GCItemTags.ROCKET_STORAGE_UPGRADE_ITEMS)) return false;
        return slot == 0
                || slots.isEmpty()
                || slots.get(0).method_7960()
                || slots.get(0).method_31573(GCItemTags.ROCKET_STORAGE_UPGRADE_ITEMS);
    }

    @Override
    public boolean isInstalledBy(@NotNull StorageUpgradeConfig config, @NotNull List<class_1799> slots) {
        return installedChests(slots) > 0;
    }

    @Override
    public @NotNull Optional<RocketUpgradeData> createData(@NotNull StorageUpgradeConfig config, @NotNull List<class_1799> slots) {
        return Optional.of(new StorageRocketData(installedChests(slots)));
    }

    /**
     * Counts tagged stacks rather than their sizes, so one slot holding several chests still adds
     * 1. A result of 0 means isInstalledBy reports the upgrade as not installed.
     */
    private static int installedChests(List<class_1799> slots) {
        int chests = 0;
        for (class_1799 stack : slots) {
            if (stack.method_31573(GCItemTags.ROCKET_STORAGE_UPGRADE_ITEMS)) chests++;
        }
        return chests;
    }

    public int getSlots(@NotNull StorageUpgradeConfig config, int chests) {
        return RocketCargoLogic.storageSlots(chests, config.chests());
    }

    public int getMaxSlots(@NotNull StorageUpgradeConfig config) {
        // Passing config.chests() as both arguments gives the slot count for the full number of
        // chests.
        return RocketCargoLogic.storageSlots(config.chests(), config.chests());
    }

    @Override
    public void tick(@NotNull Rocket rocket, @NotNull StorageUpgradeConfig config) {

    }

    @Override
    public @NotNull ConfiguredTravelPredicate<?, ?> travelPredicate(@NotNull StorageUpgradeConfig config) {
        // The PASS result is fixed and does not depend on the config.
        return ConstantTravelPredicateType.INSTANCE.configure(new ConstantTravelPredicateConfig(TravelPredicateType.Result.PASS));
    }

    @Override
    public @Nullable RocketPartRecipe<?, ?> getRecipe(StorageUpgradeConfig config) {
        return config.recipe();
    }
}
