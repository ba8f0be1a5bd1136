// Stand-in for Minecraft's SurfaceRules, not the real one: rules that pick the block of a position in a
// column's surface, and the conditions they test, over a plain context that the caller fills in.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public final class class_6686 {
    /** ON_FLOOR: the top block of the column. */
    public static final class_6693 field_35222 = context -> context.depth() == 0;
    /** UNDER_FLOOR: the top block and the surface layer under it. */
    public static final class_6693 field_35223 = context -> context.depth() <= context.surfaceDepth();

    private class_6686() {
    }

    /** state */
    public static class_6708 method_39047(class_2680 state) {
        return context -> Optional.of(state);
    }

    /** ifTrue */
    public static class_6708 method_39049(class_6693 condition, class_6708 rule) {
        return context -> condition.apply(context) ? rule.apply(context) : Optional.empty();
    }

    /** sequence: the block of the first rule that gives one. */
    public static class_6708 method_39050(class_6708... rules) {
        List<class_6708> list = List.of(rules);
        return context -> {
            for (class_6708 rule : list) {
                Optional<class_2680> state = rule.apply(context);
                if (state.isPresent()) return state;
            }
            return Optional.empty();
        };
    }

    /** isBiome */
    @SafeVarargs
    public static class_6693 method_39055(class_5321<class_1959>... biomes) {
        List<class_5321<class_1959>> list = List.of(biomes);
        return context -> list.stream().anyMatch(context.biome()::method_40225);
    }

    /** steep */
    public static class_6693 method_39045() {
        return class_6694::steep;
    }

    /** yBlockCheck: at or above the anchor, lowered by the surface depth times the multiplier. */
    public static class_6693 method_39051(class_5843 anchor, int surfaceDepthMultiplier) {
        return context -> context.y() + context.surfaceDepth() * surfaceDepthMultiplier >= anchor.method_33844(context.level());
    }

    /** noiseCondition, with no upper bound */
    public static class_6693 method_39052(class_5321<class_5216.class_5487> noise, double min) {
        return method_39053(noise, min, Double.MAX_VALUE);
    }

    /** noiseCondition: the level's noise at the column lies between min and max. */
    public static class_6693 method_39053(class_5321<class_5216.class_5487> noise, double min, double max) {
        return context -> {
            double value = context.level().method_14178().method_41248().method_41558(noise).method_27406(context.x(), 0.0, context.z());
            return value >= min && value <= max;
        };
    }

    /**
     * verticalGradient: always at and below the lower anchor, never at and above the upper one, and
     * between them by a chance that falls off linearly, drawn from the level seed, the name and the position.
     */
    public static class_6693 method_39472(String name, class_5843 trueAtAndBelow, class_5843 falseAtAndAbove) {
        return context -> {
            int low = trueAtAndBelow.method_33844(context.level()), high = falseAtAndAbove.method_33844(context.level());
            if (context.y() <= low) return true;
            if (context.y() >= high) return false;
            double chance = (double) (high - context.y()) / (high - low);
            long seed = context.level().method_8412() ^ name.hashCode() ^ class_2338.method_10064(context.x(), context.y(), context.z());
            return class_5819.method_43049(seed).method_43058() < chance;
        };
    }

    /** abovePreliminarySurface */
    public static class_6693 method_39473() {
        return context -> context.y() >= context.preliminarySurface();
    }

    /** RuleSource: the block for a position, if the rule gives one. */
    @FunctionalInterface
    public interface class_6708 {
        Optional<class_2680> apply(class_6694 context);
    }

    /** ConditionSource */
    @FunctionalInterface
    public interface class_6693 {
        boolean apply(class_6694 context);
    }

    /**
     * Context: a position of a column, its biome, its depth under the column's top block, how deep the
     * surface layer reaches, whether the slope is steep, and the height of the preliminary surface.
     */
    public record class_6694(class_3218 level, class_6880<class_1959> biome, int x, int y, int z, int depth, int surfaceDepth,
                             boolean steep, int preliminarySurface) {
    }
}
