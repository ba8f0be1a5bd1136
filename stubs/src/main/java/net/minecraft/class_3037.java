// Stand-in for Minecraft's FeatureConfiguration, not the real one: the type of a feature's settings.
package net.minecraft;

public interface class_3037 {
}
