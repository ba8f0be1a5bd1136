package dev.galacticraft.api.entity.attribute;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Mob attributes that the mod adds, registered as the class loads.
 */
public final class GcApiEntityAttributes {
    /** 1 for a mob that breathes without air, 0 otherwise. */
    public static final class_6880<class_1320> CAN_BREATHE_IN_SPACE = class_2378.method_47985(class_7923.field_41190,
            Constant.id("can_breathe_in_space"), new class_1329("attribute.name.galacticraft.can_breathe_in_space", 0.0, 0.0, 1.0));

    private GcApiEntityAttributes() {
    }
}
