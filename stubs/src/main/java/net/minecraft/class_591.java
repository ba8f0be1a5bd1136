// Stand-in for Minecraft's PlayerModel, not the real one: a humanoid model (the stand-in draws only
// its head and body, wide or slim alike).
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public class_591(class_630 root, boolean slim) {
        super(root);
    }
}
