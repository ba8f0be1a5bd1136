// Stand-in for Minecraft's PlacedFeature, not the real one: a configured feature with the placement
// modifiers that turn one origin into the positions where it is placed.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public record class_6796(class_6880<class_2975<?, ?>> comp_334, List<class_6797> comp_335) {
    /** place: the feature at each position that the modifiers give, in turn; whether any was placed. */
    public boolean method_39644(class_5281 level, class_2794 generator, class_5819 random, class_2338 origin) {
        class_5444 context = new class_5444(level, generator, this);
        Stream<class_2338> positions = Stream.of(origin);
        for (class_6797 modifier : this.comp_335) positions = positions.flatMap(pos -> modifier.method_14452(context, random, pos));
        boolean placed = false;
        for (class_2338 pos : positions.toList()) placed |= this.comp_334.comp_349().method_12862(level, generator, random, pos);
        return placed;
    }
}
