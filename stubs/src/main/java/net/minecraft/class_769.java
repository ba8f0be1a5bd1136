// Stand-in for Minecraft's ViewArea, not the real one: the grid of terrain sections around the
// camera.
package net.minecraft;

public class class_769 {
    /** sections: the grid, x fastest, then y, then z. */
    public class_846.class_851[] field_4150;
    /** sectionGridSizeX, sectionGridSizeY, sectionGridSizeZ */
    protected int field_4148, field_4149, field_4147;
    /** level */
    protected final class_1937 field_4151;
    private final int viewDistance;

    public class_769(class_846 dispatcher, class_1937 level, int viewDistance, class_761 renderer) {
        this.field_4151 = level;
        this.viewDistance = viewDistance;
        this.field_4148 = this.field_4147 = viewDistance * 2 + 1;
        this.field_4149 = level.method_32890();
        method_3324(dispatcher);
    }

    /** createSections: one section for each place of the grid. */
    protected void method_3324(class_846 dispatcher) {
        this.field_4150 = new class_846.class_851[this.field_4148 * this.field_4149 * this.field_4147];
        for (int i = 0; i < this.field_4150.length; i++) {
            int x = i % this.field_4148;
            int y = i / this.field_4148 % this.field_4149;
            int z = i / (this.field_4148 * this.field_4149);
            this.field_4150[i] = dispatcher.new class_851(i, x * 16, this.field_4151.method_31607() + y * 16, z * 16);
        }
    }

    /** getViewDistance */
    public int method_52839() {
        return this.viewDistance;
    }

    /** getLevelHeightAccessor */
    public class_1937 method_52840() {
        return this.field_4151;
    }

    /** repositionCamera: the stand-in's grid stays where it was made. */
    public void method_3330(double x, double z) {
    }

    /** setDirty: marks the section holding a section position. */
    public void method_16040(int x, int y, int z, boolean playerChanged) {
        class_846.class_851 section = method_3323(new class_2338(x << 4, y << 4, z << 4));
        if (section != null) section.method_3654(playerChanged);
    }

    /** releaseAllBuffers */
    public void method_3327() {
        for (class_846.class_851 section : this.field_4150) section.method_3659();
    }

    /**
     * getRenderSectionAt: the section at a block's place of the grid (its section position modulo the
     * grid's size, as the game indexes it), or null outside the grid or where that place holds another
     * section.
     */
    protected class_846.class_851 method_3323(class_2338 pos) {
        int y = (pos.method_10264() >> 4) - (this.field_4151.method_31607() >> 4);
        if (y < 0 || y >= this.field_4149) return null;
        int x = Math.floorMod(pos.method_10263() >> 4, this.field_4148), z = Math.floorMod(pos.method_10260() >> 4, this.field_4147);
        class_846.class_851 section = this.field_4150[(z * this.field_4149 + y) * this.field_4148 + x];
        if (section == null) return null;
        class_2338 origin = section.method_3670();
        return pos.method_10263() >> 4 == origin.method_10263() >> 4 && pos.method_10264() >> 4 == origin.method_10264() >> 4
                && pos.method_10260() >> 4 == origin.method_10260() >> 4 ? section : null;
    }
}
