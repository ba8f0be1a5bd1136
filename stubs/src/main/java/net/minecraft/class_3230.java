// Stand-in for Minecraft's TicketType, not the real one: a named kind of chunk ticket.
package net.minecraft;

import java.util.Comparator;

public record class_3230<T>(String name, Comparator<T> comparator, long timeout) {
    public static <T> class_3230<T> method_20628(String name, Comparator<T> comparator, int lifespan) {
        return new class_3230<>(name, comparator, lifespan);
    }
}
