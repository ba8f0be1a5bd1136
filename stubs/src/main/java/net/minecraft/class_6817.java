// Stand-in for Minecraft's HeightmapPlacement, not the real one: moves a position to the top of its column.
package net.minecraft;

import java.util.stream.Stream;

public class class_6817 extends class_6797 {
    private final class_2902.class_2903 heightmap;

    private class_6817(class_2902.class_2903 heightmap) {
        this.heightmap = heightmap;
    }

    /** onHeightmap */
    public static class_6817 method_39638(class_2902.class_2903 heightmap) {
        return new class_6817(heightmap);
    }

    @Override
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        return Stream.of(pos.method_33096(context.level().method_8624(this.heightmap, pos.method_10263(), pos.method_10260())));
    }
}
