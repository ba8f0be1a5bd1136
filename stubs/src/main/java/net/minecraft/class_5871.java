// Stand-in for Minecraft's CarverConfiguration, not the real one: how often a carver starts and which
// blocks it may carve (here a block tag; the real one holds a holder set).
package net.minecraft;

public class class_5871 {
    /** probability */
    public final float field_13738;
    /** replaceable */
    public final class_6862<class_2248> field_38864;

    public class_5871(float probability, class_6862<class_2248> replaceable) {
        this.field_13738 = probability;
        this.field_38864 = replaceable;
    }
}
