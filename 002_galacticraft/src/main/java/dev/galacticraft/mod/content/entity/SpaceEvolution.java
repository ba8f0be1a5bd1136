package dev.galacticraft.mod.content.entity;

import dev.galacticraft.api.entity.attribute.GcApiEntityAttributes;
import dev.galacticraft.impl.internal.accessor.SpaceEvolvedAccessor;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.tag.GCEntityTypeTags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

/**
 * Grants mobs that appear in levels without breathable air the space-gear loadout
 * (medium oxygen tank) together with a maximum-health boost, turning them into stronger
 * "space evolved" mobs.
 *
 * <p>Bosses are exempt from the health boost; they still receive the space gear.
 */
public final class SpaceEvolution {
    public static final ResourceLocation HEALTH_BOOST = Constant.id("space_evolved");
    public static final String TANK_SIZE = "medium_oxygen_tank";

    private SpaceEvolution() {
    }

    /**
     * Called when an entity is added to a level; performs the evolution when the entity qualifies.
     */
    public static void onEntityAdded(Level level, Entity entity) {
        if (shouldEvolve(level, entity)) {
            evolve((Mob) entity);
        }
    }

    public static boolean shouldEvolve(Level level, Entity entity) {
        if (!(entity instanceof Mob mob)) return false;
        // Evolution runs only on the server and only while the config option is enabled.
        if (level.isClientSide() || !Galacticraft.CONFIG.evolveMobsInSpace()) return false;

        // Breathable levels and mobs that already breathe in space don't evolve.
        if (level.getDefaultBreathable() || breathesInSpace(mob)) return false;

        EntityType<?> type = mob.getType();
        // The never-evolves tag is checked first, so it overrides the evolves tag, the Enemy
        // interface and the monster category.
        if (type.is(GCEntityTypeTags.NEVER_EVOLVES_IN_SPACE)) return false;
        return type.is(GCEntityTypeTags.EVOLVES_IN_SPACE) || mob instanceof Enemy || type.getCategory() == MobCategory.MONSTER;
    }

    /**
     * Whether the given entity can breathe in space, either because it is already space evolved
     * or because its space-breathing attribute is set.
     */
    public static boolean breathesInSpace(LivingEntity living) {
        if (((SpaceEvolvedAccessor) living).galacticraft$isSpaceEvolved()) return true;
        AttributeInstance attribute = living.getAttribute(GcApiEntityAttributes.CAN_BREATHE_IN_SPACE);
        // A value of 0.99 or more counts as breathing, so a value just under 1.0 still qualifies.
        return attribute != null && attribute.getValue() >= 0.99;
    }

    public static void evolve(Mob mob) {
        SpaceEvolvedAccessor evolved = (SpaceEvolvedAccessor) mob;
        evolved.galacticraft$setSpaceEvolved(true);
        evolved.galacticraft$wearSpaceGear(TANK_SIZE);

        if (!mob.getType().is(GCEntityTypeTags.BOSSES)) {
            boostHealth(mob, Galacticraft.CONFIG.evolvedHealthMultiplier());
        }
    }

    private static void boostHealth(Mob mob, float multiplier) {
        // A multiplier of 1 or less adds nothing, so health is never lowered.
        if (multiplier <= 1.0F) return;
        AttributeInstance maxHealth = mob.getAttribute(Attributes.MAX_HEALTH);
        // The existing-modifier check keeps the boost from stacking when the same mob is added
        // again. The zero check avoids dividing by zero below.
        if (maxHealth == null || maxHealth.hasModifier(HEALTH_BOOST) || mob.getMaxHealth() <= 0.0F) return;

        // Preserve the mob's current health fraction across the max-health change.
        float healthFraction = mob.getHealth() / mob.getMaxHealth();
        // The amount is the multiplier minus 1 on the total: multiplier 1.5 turns max health 20
        // into 30.
        maxHealth.addPermanentModifier(new AttributeModifier(HEALTH_BOOST, multiplier - 1.0F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        // Max health is read after the modifier is applied. For example, 10 of 20 health becomes
        // 15 of 30.
        mob.setHealth(healthFraction * mob.getMaxHealth());
    }
}
