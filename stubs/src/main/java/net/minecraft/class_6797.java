// Stand-in for Minecraft's PlacementModifier, not the real one: turns one position into others.
package net.minecraft;

import java.util.stream.Stream;

public abstract class class_6797 {
    /** getPositions */
    public abstract Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos);
}
