// Stand-in for Minecraft's IntArrayTag, not the real one: a tag of ints.
package net.minecraft;

public record class_2495(int[] ints) implements class_2520 {
    @Override
    public byte method_10711() {
        return 11;
    }
}
