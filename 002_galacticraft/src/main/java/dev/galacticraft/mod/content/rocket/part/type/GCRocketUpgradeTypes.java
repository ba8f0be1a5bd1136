/*
 * Registers the storage and explosive upgrade singletons in ROCKET_UPGRADE_TYPE under Constant.id
 * keys. Reading each INSTANCE here also runs its constructor, which registers that upgrade's data
 * codec.
 */
package dev.galacticraft.mod.content.rocket.part.type;

import dev.galacticraft.api.registry.BuiltInRocketRegistries;
import dev.galacticraft.mod.Constant;

import net.minecraft.class_2378;

public final class GCRocketUpgradeTypes {
    private GCRocketUpgradeTypes() {
    }

    public static void register() {
        class_2378.method_10230(BuiltInRocketRegistries.ROCKET_UPGRADE_TYPE, Constant.id("storage"), StorageUpgradeType.INSTANCE);
        class_2378.method_10230(BuiltInRocketRegistries.ROCKET_UPGRADE_TYPE, Constant.id("explosive"), ExplosiveUpgradeType.INSTANCE);
    }
}
