// Stand-in for Minecraft's EuclideanGameEventListenerRegistry, not the real one: the game event
// listeners of a level (the game keeps one registry per chunk section, this keeps one per level).
// An event is posted to each listener whose postable position is within its radius.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

public class class_5711 {
    private final List<class_5714> listeners = new ArrayList<>();
    private final class_3218 level;

    public class_5711(class_3218 level) {
        this.level = level;
    }

    /** register */
    public void method_32944(class_5714 listener) {
        this.listeners.add(listener);
    }

    /** unregister */
    public void method_32945(class_5714 listener) {
        this.listeners.remove(listener);
    }

    /** visitInRangeListeners: hands each listener that the event reaches, with its position, to the visitor. */
    public void method_32943(class_243 pos, BiConsumer<class_5714, class_243> visitor) {
        for (class_5714 listener : List.copyOf(this.listeners)) {
            method_32936(this.level, pos, listener).ifPresent(at -> visitor.accept(listener, at));
        }
    }

    /** getPostableListenerPosition: the listener's position, if the event at pos is within its radius. */
    private static Optional<class_243> method_32936(class_3218 level, class_243 pos, class_5714 listener) {
        Optional<class_243> at = listener.method_32946().method_32956(level);
        if (at.isEmpty()) return at;
        int radius = listener.method_32948();
        return at.get().method_1025(pos) > (double) radius * radius ? Optional.empty() : at;
    }
}
