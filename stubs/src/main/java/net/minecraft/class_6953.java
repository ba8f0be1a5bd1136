// Stand-in for Minecraft's NoiseRouter, not the real one: the density functions of a noise
// generator, as given.
package net.minecraft;

public record class_6953(class_6910 barrierNoise, class_6910 fluidLevelFloodednessNoise, class_6910 fluidLevelSpreadNoise,
                         class_6910 lavaNoise, class_6910 temperature, class_6910 vegetation, class_6910 continents,
                         class_6910 erosion, class_6910 depth, class_6910 ridges, class_6910 initialDensityWithoutJaggedness,
                         class_6910 finalDensity, class_6910 veinToggle, class_6910 veinRidged, class_6910 veinGap) {
}
