// Stand-in for Minecraft's NoiseGeneratorSettings, not the real one: a noise generator's settings,
// as given.
package net.minecraft;

import java.util.List;

public record class_5284(class_5309 noiseSettings, class_2680 defaultBlock, class_2680 defaultFluid, class_6953 noiseRouter,
                         class_6686.class_6708 surfaceRule, List<class_6544.class_4762> spawnTarget, int seaLevel,
                         boolean disableMobGeneration, boolean aquifersEnabled, boolean oreVeinsEnabled, boolean useLegacyRandomSource) {
}
