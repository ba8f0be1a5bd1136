// Stand-in for Minecraft's Climate, not the real one: climate parameters kept as whole numbers
// (ten-thousandths), the points that biomes occupy, and the list that finds the biome nearest a
// target point.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public final class class_6544 {
    private class_6544() {
    }

    /** quantizeCoord */
    public static long method_38665(float value) {
        return (long) (value * 10000.0F);
    }

    /** parameters: a biome's point, over six parameters, with an offset that keeps it further away. */
    public static class_4762 method_38118(class_6546 temperature, class_6546 humidity, class_6546 continentalness,
                                          class_6546 erosion, class_6546 depth, class_6546 weirdness, float offset) {
        return new class_4762(temperature, humidity, continentalness, erosion, depth, weirdness, method_38665(offset));
    }

    /** target: the climate at a place. */
    public static class_6553 method_38116(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness) {
        return new class_6553(method_38665(temperature), method_38665(humidity), method_38665(continentalness),
                method_38665(erosion), method_38665(depth), method_38665(weirdness));
    }

    /** Parameter: a closed range. */
    public record class_6546(long comp_103, long comp_104) {
        /** point */
        public static class_6546 method_38120(float value) {
            return method_38121(value, value);
        }

        /** span */
        public static class_6546 method_38121(float min, float max) {
            if (min > max) throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new class_6546(method_38665(min), method_38665(max));
        }

        /** distance: how far a value lies outside the range. */
        public long method_38126(long value) {
            return value > this.comp_104 ? value - this.comp_104 : value < this.comp_103 ? this.comp_103 - value : 0;
        }
    }

    /** ParameterPoint */
    public record class_4762(class_6546 comp_105, class_6546 comp_106, class_6546 comp_107, class_6546 comp_108,
                             class_6546 comp_109, class_6546 comp_110, long comp_111) {
        /** fitness: the squared distance to a target, with the offset's square. */
        long fitness(class_6553 target) {
            return square(this.comp_105.method_38126(target.comp_112())) + square(this.comp_106.method_38126(target.comp_113()))
                    + square(this.comp_107.method_38126(target.comp_114())) + square(this.comp_108.method_38126(target.comp_115()))
                    + square(this.comp_109.method_38126(target.comp_116())) + square(this.comp_110.method_38126(target.comp_117()))
                    + square(this.comp_111);
        }

        private static long square(long value) {
            return value * value;
        }
    }

    /** Sampler: the climate at a quarter-block position, from the six density functions of a noise router. */
    public record class_6552(class_6910 temperature, class_6910 humidity, class_6910 continentalness, class_6910 erosion,
                             class_6910 depth, class_6910 weirdness) {
        /** sample */
        public class_6553 method_38103(int quartX, int quartY, int quartZ) {
            class_6910.class_6912 at = class_6910.point(quartX << 2, quartY << 2, quartZ << 2);
            return method_38116((float) temperature.method_40464(at), (float) humidity.method_40464(at), (float) continentalness.method_40464(at),
                    (float) erosion.method_40464(at), (float) depth.method_40464(at), (float) weirdness.method_40464(at));
        }
    }

    /** TargetPoint */
    public record class_6553(long comp_112, long comp_113, long comp_114, long comp_115, long comp_116, long comp_117) {
    }

    /** ParameterList: values at points; a target finds the value of the nearest point. */
    public static class class_6547<T> {
        private final List<Pair<class_4762, T>> values;

        public class_6547(List<Pair<class_4762, T>> values) {
            if (values.isEmpty()) throw new IllegalArgumentException("Need at least one value");
            this.values = values;
        }

        public List<Pair<class_4762, T>> method_38128() {
            return this.values;
        }

        /** findValue: the value whose point is nearest the target; the first such, on a tie. */
        public T method_39527(class_6553 target) {
            Pair<class_4762, T> best = this.values.getFirst();
            long bestFitness = best.getFirst().fitness(target);
            for (Pair<class_4762, T> value : this.values) {
                long fitness = value.getFirst().fitness(target);
                if (fitness < bestFitness) {
                    best = value;
                    bestFitness = fitness;
                }
            }
            return best.getSecond();
        }
    }
}
