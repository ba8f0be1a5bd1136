// Stand-in for Minecraft's HeightRangePlacement, not the real one: moves a position to a height
// drawn evenly between two anchors.
package net.minecraft;

import java.util.stream.Stream;

public class class_6795 extends class_6797 {
    private final class_5843 min, max;

    private class_6795(class_5843 min, class_5843 max) {
        this.min = min;
        this.max = max;
    }

    /** uniform */
    public static class_6795 method_39634(class_5843 min, class_5843 max) {
        return new class_6795(min, max);
    }

    @Override
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        int low = this.min.method_33844(context.level().method_8410()), high = this.max.method_33844(context.level().method_8410());
        return Stream.of(pos.method_33096(low + random.method_43048(high - low + 1)));
    }
}
