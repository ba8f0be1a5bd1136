// Stand-in for Minecraft's ClipContext, not the real one: a ray from one point to another, for an
// entity, stopping at the outline of a block (in the stand-in, any block that is not air) or at a block
// that collides, and passing through fluids.
package net.minecraft;

public class class_3959 {
    final class_243 from;
    final class_243 to;
    final class_3960 block;

    public class_3959(class_243 from, class_243 to, class_3960 block, class_242 fluid, class_1297 entity) {
        this.from = from;
        this.to = to;
        this.block = block;
    }

    /** ClipContext.Block */
    public enum class_3960 {
        /** COLLIDER: in the stand-in, the blocks that collide. */
        field_17558,
        /** OUTLINE */
        field_17559
    }

    /** ClipContext.Fluid */
    public enum class_242 {
        /** NONE */
        field_1348
    }
}
