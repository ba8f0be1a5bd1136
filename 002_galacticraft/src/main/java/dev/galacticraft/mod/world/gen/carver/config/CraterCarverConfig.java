/*
 * Holds the crater carver's settings and the codec that reads them from data. Decoding passes the
 * six fields, in their listed order, to the constructor, which hands probability and the
 * replaceable tag to the superclass and keeps the four crater settings itself.
 */
package dev.galacticraft.mod.world.gen.carver.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5871;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

/**
 * The settings of a crater carver: the range of crater radii, how far inside that range a radius
 * should fall, and a scale on the crater depth.
 */
public class CraterCarverConfig extends class_5871 {
    /**
     * Probability is rejected outside 0 to 1. Replaceable is written as a plain resource location,
     * and the two-way mapping turns it into a tag key of the block registry on reading and back
     * into the location on writing. The group's field order must match the constructor's parameter
     * order, because apply feeds the decoded values in that order.
     */
    public static final Codec<CraterCarverConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.floatRange(0.0F, 1.0F).fieldOf("probability").forGetter(config -> config.field_13738),
            class_2960.field_25139.xmap(id -> class_6862.method_40092(class_7923.field_41175.method_46765(), id), class_6862::location)
                    .fieldOf("replaceable").forGetter(config -> config.field_38864),
            Codec.INT.fieldOf("min_radius").forGetter(config -> config.minRadius),
            Codec.INT.fieldOf("max_radius").forGetter(config -> config.maxRadius),
            Codec.INT.fieldOf("ideal_range_offset").forGetter(config -> config.idealRangeOffset),
            Codec.DOUBLE.fieldOf("depth_scale").forGetter(config -> config.depthScale)
    ).apply(instance, CraterCarverConfig::new));

    public final int minRadius;
    public final int maxRadius;
    public final int idealRangeOffset;
    public final double depthScale;

    /**
     * The radius bounds, offset and depth scale are stored exactly as given, with no range checks.
     */
    public CraterCarverConfig(float probability, class_6862<class_2248> replaceable, int minRadius, int maxRadius, int idealRangeOffset, double depthScale) {
        super(probability, replaceable);
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.idealRangeOffset = idealRangeOffset;
        this.depthScale = depthScale;
    }
}
