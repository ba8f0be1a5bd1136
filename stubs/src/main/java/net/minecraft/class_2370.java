// Stand-in for Minecraft's MappedRegistry, not the real one: keeps entries in registration order
// and binds tags to them.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_5321<T>, class_6880.class_6883<T>> byKey = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public class_6880.class_6883<T> register(class_5321<T> key, T value) {
        if (this.byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration: " + key);
        class_6880.class_6883<T> holder = new class_6880.class_6883<>(key, value);
        this.byKey.put(key, holder);
        this.byValue.put(value, holder);
        return holder;
    }

    /**
     * The lookup that a registry bootstrap is handed: the holder of an entry registered so far, or,
     * for a key that none is registered under (an entry of the game's own data, which the host
     * does not hold), a holder of the key alone.
     */
    public class_7871<T> bootstrapLookup() {
        return key -> this.byKey.getOrDefault(key, new class_6880.class_6883<>(key, null));
    }

    /** Adds an entry to a tag. */
    public void bindTag(class_6862<T> tag, class_5321<T> entry) {
        class_6880.class_6883<T> holder = this.byKey.get(entry);
        if (holder == null) throw new IllegalStateException("Tag " + tag.location() + " names a missing entry: " + entry.method_29177());
        holder.tags.add(tag);
    }

    @Override
    public class_5321<? extends class_2378<T>> method_46765() {
        return this.key;
    }

    @Override
    public T method_29107(class_5321<T> key) {
        class_6880.class_6883<T> holder = this.byKey.get(key);
        return holder == null ? null : holder.comp_349();
    }

    @Override
    public T method_10223(class_2960 id) {
        return method_29107(class_5321.method_29179(this.key, id));
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> holder = this.byValue.get(value);
        return holder == null ? null : holder.method_40237().method_29177();
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) {
        return Optional.ofNullable(this.byKey.get(key));
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> holder = this.byValue.get(value);
        return holder != null ? holder : class_6880.method_40223(value);
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_40270() {
        return this.byKey.values().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return this.byKey.values().stream().map(class_6880::comp_349).iterator();
    }
}
