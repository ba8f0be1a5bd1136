// Stand-in for Minecraft's RegistrySetBuilder, not the real one: collects each registry's bootstrap,
// in order, for the host to run.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_7877 {
    public final List<Entry<?>> entries = new ArrayList<>();

    public <T> class_7877 method_46777(class_5321<? extends class_2378<T>> key, class_7882<T> bootstrap) {
        this.entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    public record Entry<T>(class_5321<? extends class_2378<T>> key, class_7882<T> bootstrap) {
    }

    /** RegistryBootstrap: registers a registry's entries. */
    @FunctionalInterface
    public interface class_7882<T> {
        void run(class_7891<T> context);
    }
}
