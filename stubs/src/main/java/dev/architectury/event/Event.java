// Stand-in for Architectury's Event, not the real one: listeners of one kind, and an invoker that calls them in turn.
package dev.architectury.event;

public interface Event<T> {
    T invoker();

    void register(T listener);
}
