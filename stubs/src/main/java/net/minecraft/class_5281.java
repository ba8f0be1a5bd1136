// Stand-in for Minecraft's WorldGenLevel, not the real one: a world-generation view of a server level,
// whose block states, block entities and heights are read from and written to that level.
package net.minecraft;

public class class_5281 implements class_1922 {
    private final class_3218 level;

    public class_5281(class_3218 level) {
        this.level = level;
    }

    /** getLevel: the server level generated. */
    public class_3218 method_8410() {
        return this.level;
    }

    public class_2680 method_8320(class_2338 pos) {
        return this.level.method_8320(pos);
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return this.level.method_8652(pos, state, flags);
    }

    /** isEmptyBlock */
    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    public class_2586 method_8321(class_2338 pos) {
        return this.level.method_8321(pos);
    }

    /** addFreshEntity */
    public boolean method_8649(class_1297 entity) {
        return this.level.method_8649(entity);
    }

    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return this.level.method_8624(type, x, z);
    }

    public int method_31607() {
        return this.level.method_31607();
    }
}
