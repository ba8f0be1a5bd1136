// Stand-in for Minecraft's LiquidBlock, not the real one: a block filled with its fluid.
package net.minecraft;

public class class_2404 extends class_2248 {
    private final class_3611 fluid;

    public class_2404(String name, class_3611 fluid, class_4970.class_2251 properties) {
        super(name, properties);
        this.fluid = fluid;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return this.fluid.method_15785();
    }
}
