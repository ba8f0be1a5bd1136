package dev.galacticraft.mod.tag;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_2874;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Holder of dimension type tag keys; membership comes from data.
 */
public class GCDimensionTypeTags {
    /** Dimension types with no air at all. */
    public static final class_6862<class_2874> VACUUM = class_6862.method_40092(class_7924.field_41241, Constant.id("vacuum"));
}
