// Stand-in for Minecraft's RangedAttribute, not the real one: an attribute whose value has a default
// and stays within a range.
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double defaultValue, min, max;

    public class_1329(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId);
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }
}
