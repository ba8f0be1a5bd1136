// Stand-in for Minecraft's EntityDataAccessor, not the real one: the id of one synched value of an
// entity, with its kind.
package net.minecraft;

public final class class_2940<T> {
    private final int id;
    private final class_2941<T> serializer;

    class_2940(int id, class_2941<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2940<?> other && other.id == this.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }
}
