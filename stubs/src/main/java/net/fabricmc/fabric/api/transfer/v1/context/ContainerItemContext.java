// Stand-in for Fabric API's ContainerItemContext, not the real one: where a stack whose API is
// looked up sits. The stand-in's storages change the stack they are given, so it holds nothing.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.minecraft.class_1799;

public interface ContainerItemContext {
    /** A context whose stack stays as it is. */
    static ContainerItemContext withConstant(class_1799 stack) {
        return new ContainerItemContext() {
        };
    }
}
