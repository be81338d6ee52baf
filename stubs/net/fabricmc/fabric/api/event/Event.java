// Stand-in for Fabric API's Event: listeners in order, and one invoker that calls them all.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;
    public Event(Function<List<T>, T> invokerFactory) { this.invoker = invokerFactory.apply(this.listeners); }
    public void register(T listener) { this.listeners.add(listener); }
    public T invoker() { return this.invoker; }
}
