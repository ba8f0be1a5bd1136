// Stand-in for Minecraft's SectionOcclusionGraph, not the real one: which of the view area's sections
// the camera can see; the stand-in keeps the view area it works on and runs no graph updates.
package net.minecraft;

import java.util.concurrent.Future;

public class class_8679 {
    /** fullUpdateTask: the graph's update under way; the stand-in starts none. */
    private Future<?> field_45622;
    /** viewArea */
    private class_769 field_45623;

    /** waitAndReset: the graph starts over on the given view area. */
    public void method_52826(class_769 viewArea) {
        this.field_45623 = viewArea;
    }
}
