// Stand-in for Minecraft's ExplosionDamageCalculator, not the real one: what an explosion may break.
package net.minecraft;

public class class_5362 {
    /** shouldBlockExplode: every block, unless a kind of calculator says otherwise. */
    public boolean method_29554(class_1927 explosion, class_1922 level, class_2338 pos, class_2680 state, float power) {
        return true;
    }
}
