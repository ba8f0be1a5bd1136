// Stand-in for Minecraft's ConfiguredFeature, not the real one: a feature with its settings.
package net.minecraft;

public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F comp_332, FC comp_333) {
    /** place */
    public boolean method_12862(class_5281 level, class_2794 generator, class_5819 random, class_2338 pos) {
        return this.comp_332.method_13151(new class_5821<>(level, random, pos, this.comp_333));
    }
}
