// Part of the DensityFunction stand-in, not a Minecraft class: a constant, as a number in a density
// function's JSON reads.
package net.minecraft;

record DensityConstant(double value) implements class_6910.class_6913 {
    @Override
    public double method_40464(class_6910.class_6912 context) {
        return this.value;
    }

    @Override
    public double comp_377() {
        return this.value;
    }

    @Override
    public double comp_378() {
        return this.value;
    }

    @Override
    public class_7243<? extends class_6910> method_41062() {
        throw new UnsupportedOperationException("A constant is written as its number");
    }
}
