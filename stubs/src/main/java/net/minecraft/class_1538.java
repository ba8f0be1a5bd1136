// Stand-in for Minecraft's LightningBolt, not the real one: a bolt added to a level, which may be
// only for show; it has no tick of its own, so it strikes nothing.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean visualOnly;

    public class_1538(class_1299<? extends class_1538> type, class_1937 level) {
        super(type, level);
    }

    /** setVisualOnly */
    public void method_29498(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }
}
