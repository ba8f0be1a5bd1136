// Stand-in for Minecraft's PositionSource, not the real one: where a listener is, in a level.
package net.minecraft;

import java.util.Optional;

public interface class_5716 {
    /** getPosition: empty when the source is nowhere in the level. */
    Optional<class_243> method_32956(class_1937 level);
}
