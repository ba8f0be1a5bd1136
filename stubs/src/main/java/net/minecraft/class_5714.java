// Stand-in for Minecraft's GameEventListener, not the real one: a listener with its position
// source and radius, that handles the game events reaching it.
package net.minecraft;

public interface class_5714 {
    /** getListenerSource */
    class_5716 method_32946();

    /** getListenerRadius */
    int method_32948();

    /** handleGameEvent: pos is where the event happened; true when the listener took it. */
    boolean method_32947(class_3218 level, class_6880<class_5712> event, class_5712.class_7397 context, class_243 pos);

    /** Provider: a block entity that has a listener. */
    interface class_8513<T extends class_5714> {
        /** getListener */
        T method_51358();
    }
}
