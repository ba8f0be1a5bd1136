// Stand-in for Minecraft's StateDefinition, not the real one: the state that a block's states start
// from, with none of its properties set.
package net.minecraft;

public class class_2689<O, S> {
    private final S any;

    public class_2689(S any) {
        this.any = any;
    }

    /** any */
    public S method_11664() {
        return this.any;
    }

    /** Builder: the properties that a block's states have. */
    public static class class_2690<O, S> {
        private final java.util.List<class_2769<?>> properties = new java.util.ArrayList<>();

        /** add */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            this.properties.addAll(java.util.List.of(properties));
            return this;
        }
    }
}
