// Stand-in for Minecraft's Block, not the real one: a block with its one default state.
package net.minecraft;

public class class_2248 {
    private final String name;
    private final class_2680 defaultState;

    public class_2248(String name) {
        this.name = name;
        this.defaultState = new class_2680(this);
    }

    public class_2680 method_9564() {
        return this.defaultState;
    }

    @Override
    public String toString() {
        return "Block{" + this.name + "}";
    }
}
