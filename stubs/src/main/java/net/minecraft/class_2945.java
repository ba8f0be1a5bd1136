// Stand-in for Minecraft's SynchedEntityData, not the real one: an entity's synched values, each
// defined as the entity is made; a change is told to the entity. A client level's copy of an entity
// takes them from the server's.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_2945 {
    private static int nextId;

    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 entity, Map<class_2940<?>, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    /** defineId: a new id for a synched value of a kind of entity. */
    public static synchronized <T> class_2940<T> method_12791(Class<?> owner, class_2941<T> serializer) {
        return new class_2940<>(nextId++, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!this.values.containsKey(key)) throw new IllegalArgumentException("Undefined synched value for " + this.entity);
        return (T) this.values.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!Objects.equals(this.values.put(key, value), value)) this.entity.method_5674(key);
    }

    /** assignValues: each value of another's (of an entity of the same kind), as the server sends them to a client. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void assign(class_2945 from) {
        from.values.forEach((key, value) -> method_12778((class_2940) key, value));
    }

    /** Builder: the values that an entity defines, with their first values. */
    public static class class_9222 {
        private final class_1297 entity;
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        /** define */
        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            this.values.put(key, value);
            return this;
        }

        class_2945 build() {
            return new class_2945(this.entity, this.values);
        }
    }
}
