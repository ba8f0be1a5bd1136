// Stand-in for Minecraft's BlockPos.MutableBlockPos, not the real one: a position that moves.
package net.minecraft;

public class class_2339 extends class_2338 {
    public class_2339(int x, int y, int z) {
        super(x, y, z);
    }

    /** move */
    public class_2339 method_10100(int dx, int dy, int dz) {
        set(method_10263() + dx, method_10264() + dy, method_10260() + dz);
        return this;
    }

    @Override
    public class_2338 method_10062() {
        return new class_2338(method_10263(), method_10264(), method_10260());
    }
}
