// Stand-in for Minecraft's Goal, not the real one: something a mob may do, started when it can be,
// ticked while it goes on and stopped when it cannot; a goal of the stand-in's own never starts.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private EnumSet<class_4134> flags = EnumSet.noneOf(class_4134.class);

    /** canUse */
    public boolean method_6264() {
        return false;
    }

    /** canContinueToUse */
    public boolean method_6266() {
        return method_6264();
    }

    /** start */
    public void method_6269() {
    }

    /** stop */
    public void method_6270() {
    }

    /** requiresUpdateEveryTick: the stand-in ticks every goal each tick, so it only keeps the answer. */
    public boolean method_38846() {
        return false;
    }

    /** tick */
    public void method_6268() {
    }

    /** setFlags: what of the mob the goal takes; the stand-in keeps them. */
    public void method_6265(EnumSet<class_4134> flags) {
        this.flags = flags;
    }

    /** Flag: only the flags that the mod names. */
    public enum class_4134 {
        /** MOVE */
        field_18405,
        /** LOOK */
        field_18406
    }
}
