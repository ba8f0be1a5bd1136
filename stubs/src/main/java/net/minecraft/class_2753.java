// Stand-in for Minecraft's DirectionProperty, not the real one: a block state property whose values
// are directions.
package net.minecraft;

public class class_2753 extends class_2754<class_2350> {
    class_2753(String name) {
        super(name, class_2350.class);
    }
}
