// Stand-in for Minecraft's LevelLightEngine, not the real one: the stand-in's levels are lit
// everywhere at once.
package net.minecraft;

public class class_3568 {
    /** lightOnInSection: the light of every section is on. */
    public boolean method_51559(class_4076 section) {
        return true;
    }
}
