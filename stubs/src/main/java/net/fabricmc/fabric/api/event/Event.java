/*
 * Stand-in for Fabric API's Event, not the library's code.
 */
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** Listeners of one kind, called in the order they were registered. */
public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    /** An event whose invoker {@code invokerFactory} makes from the live list of listeners. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    /** Adds a listener. */
    public void register(T listener) {
        listeners.add(listener);
    }

    /** Calls every listener. */
    public T invoker() {
        return invoker;
    }
}
