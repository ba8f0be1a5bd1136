// Stand-in for Minecraft's PoseStack, not the real one: the transforms of 3-D drawing, which does
// nothing in the stand-in.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4587 {
    /** mulPose */
    public void method_22907(Quaternionf rotation) {
    }
}
