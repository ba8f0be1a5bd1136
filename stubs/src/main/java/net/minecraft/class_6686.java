// Stand-in for Minecraft's SurfaceRules, not the real one: the rules and conditions that choose a
// surface block, kept as the records that the factories build; nothing applies them.
package net.minecraft;

import java.util.List;

public final class class_6686 {
    /** ON_FLOOR */
    public static final class_6693 field_35222 = new StoneDepthCheck(0, false);
    /** UNDER_FLOOR */
    public static final class_6693 field_35223 = new StoneDepthCheck(0, true);

    private class_6686() {
    }

    /** state */
    public static class_6708 method_39047(class_2680 state) {
        return new BlockRule(state);
    }

    /** sequence: the first rule that gives a block. */
    public static class_6708 method_39050(class_6708... rules) {
        return new Sequence(List.of(rules));
    }

    /** ifTrue */
    public static class_6708 method_39049(class_6693 condition, class_6708 rule) {
        return new TestRule(condition, rule);
    }

    /** yBlockCheck */
    public static class_6693 method_39051(class_5843 anchor, int surfaceDepthMultiplier) {
        return new YCheck(anchor, surfaceDepthMultiplier);
    }

    /** noiseCondition, with no upper bound */
    public static class_6693 method_39052(class_5321<class_5216.class_5487> noise, double min) {
        return method_39053(noise, min, Double.MAX_VALUE);
    }

    /** noiseCondition */
    public static class_6693 method_39053(class_5321<class_5216.class_5487> noise, double min, double max) {
        return new NoiseThreshold(noise, min, max);
    }

    /** isBiome */
    @SafeVarargs
    public static class_6693 method_39055(class_5321<class_1959>... biomes) {
        return new BiomeCheck(List.of(biomes));
    }

    /** steep */
    public static class_6693 method_39045() {
        return new Steep();
    }

    /** verticalGradient: true below one height, false above the other, random between. */
    public static class_6693 method_39472(String randomName, class_5843 trueAtAndBelow, class_5843 falseAtAndAbove) {
        return new VerticalGradient(randomName, trueAtAndBelow, falseAtAndAbove);
    }

    /** abovePreliminarySurface */
    public static class_6693 method_39473() {
        return new AbovePreliminarySurface();
    }

    /** RuleSource */
    public interface class_6708 {
    }

    /** ConditionSource */
    public interface class_6693 {
    }

    public record BlockRule(class_2680 state) implements class_6708 {
    }

    public record Sequence(List<class_6708> rules) implements class_6708 {
    }

    public record TestRule(class_6693 condition, class_6708 rule) implements class_6708 {
    }

    public record StoneDepthCheck(int offset, boolean addSurfaceDepth) implements class_6693 {
    }

    public record YCheck(class_5843 anchor, int surfaceDepthMultiplier) implements class_6693 {
    }

    public record NoiseThreshold(class_5321<class_5216.class_5487> noise, double min, double max) implements class_6693 {
    }

    public record BiomeCheck(List<class_5321<class_1959>> biomes) implements class_6693 {
    }

    public record Steep() implements class_6693 {
    }

    public record VerticalGradient(String randomName, class_5843 trueAtAndBelow, class_5843 falseAtAndAbove) implements class_6693 {
    }

    public record AbovePreliminarySurface() implements class_6693 {
    }
}
