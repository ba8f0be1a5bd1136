/*
 * Collects the mod's structure registry keys, one nested holder class per body. Neither class can
 * be instantiated.
 */
package dev.galacticraft.mod.world.gen.structure;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * The keys of the mod's structures, by body.
 */
public final class GCStructures {
    private GCStructures() {
    }

    public static final class Moon {
        public static final class_5321<class_3195> VILLAGE = Constant.key(class_7924.field_41246, "moon_village");

        private Moon() {
        }
    }
}
