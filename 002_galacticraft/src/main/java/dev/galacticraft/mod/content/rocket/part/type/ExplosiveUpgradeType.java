/*
 * Defines a rocket upgrade that accepts one block item whose block is a class_2530, placed in slot
 * 0 while every later slot is empty. The constructor of the singleton INSTANCE also registers
 * ExplosiveRocketData.MAP_CODEC under "explosive", so that data becomes decodable once this class
 * is initialised. When the upgrade is installed, createData records the registry id of the placed
 * block. Blast radius and fuse values come straight from the config, tick does nothing, and the
 * travel predicate is a constant PASS.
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
import dev.galacticraft.mod.content.rocket.part.config.ExplosiveUpgradeConfig;
import dev.galacticraft.mod.content.rocket.part.data.ExplosiveRocketData;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2530;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExplosiveUpgradeType extends RocketUpgradeType<ExplosiveUpgradeConfig> {
    public static final ExplosiveUpgradeType INSTANCE = new ExplosiveUpgradeType();

    protected ExplosiveUpgradeType() {
        super(ExplosiveUpgradeConfig.CODEC);
        RocketUpgradeData.register("explosive", ExplosiveRocketData.MAP_CODEC);
    }

    @Override
    public boolean canPlace(@NotNull ExplosiveUpgradeConfig config, int slot, @NotNull class_1799 stack, @NotNull List<class_1799> slots) {
        // Rejects any slot other than 0 or a stack that is not explosive, then rejects the stack
        // if anything occupies slots 1 and up. For example, a valid stack offered for slot 0 fails
        // if slot 2 already holds an item.
        if (slot != 0 || !isExplosive(stack)) return false;
        for (int i = 1; i < slots.size(); i++) {
            if (!slots.get(i).method_7960()) return false;
        }
        return true;
    }

    @Override
    public boolean isInstalledBy(@NotNull ExplosiveUpgradeConfig config, @NotNull List<class_1799> slots) {
        // Only slot 0 is checked, and an empty list counts as not installed.
        return !slots.isEmpty() && isExplosive(slots.get(0));
    }

    @Override
    public @NotNull Optional<RocketUpgradeData> createData(@NotNull ExplosiveUpgradeConfig config, @NotNull List<class_1799> slots) {
        // Relies on slot 0 having passed isExplosive, which guarantees that the class_1747 cast
        // holds.
        class_2248 block = ((class_1747) slots.get(0).method_7909()).method_7711();
        return Optional.of(new ExplosiveRocketData(class_7923.field_41175.method_10221(block)));
    }

    public static boolean isExplosive(class_1799 stack) {
        // Both tests use instanceof, so a non-block item yields false without a failing cast.
        return stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_2530;
    }

    public float getBlastRadiusMultiplier(@NotNull ExplosiveUpgradeConfig config) {
        return config.blastRadiusMultiplier();
    }

    public int getFuseTicks(@NotNull ExplosiveUpgradeConfig config) {
        return config.fuseTicks();
    }

    @Override
    public void tick(@NotNull Rocket rocket, @NotNull ExplosiveUpgradeConfig config) {
    }

    @Override
    public @NotNull ConfiguredTravelPredicate<?, ?> travelPredicate(@NotNull ExplosiveUpgradeConfig config) {
        return ConstantTravelPredicateType.INSTANCE.configure(new ConstantTravelPredicateConfig(TravelPredicateType.Result.PASS));
    }

    @Override
    public @Nullable RocketPartRecipe<?, ?> getRecipe(ExplosiveUpgradeConfig config) {
        return config.recipe();
    }
}
