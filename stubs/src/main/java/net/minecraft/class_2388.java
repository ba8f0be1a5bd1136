// Stand-in for Minecraft's BlockParticleOption, not the real one: a particle showing a block; the
// stand-in shows no particles, so it keeps neither.
package net.minecraft;

public class class_2388 implements class_2394 {
    public class_2388(class_2396<class_2388> type, class_2680 state) {
    }
}
