// Stand-in for NeoForge's EventBus: calls each listener whose event type the posted event is, in the order added.
package net.neoforged.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public class EventBus implements IEventBus {
    private record Listener<T extends Event>(Class<T> type, Consumer<T> consumer) {
        void offer(Event event) {
            if (type.isInstance(event)) consumer.accept(type.cast(event));
        }
    }

    private final List<Listener<?>> listeners = new ArrayList<>();

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener<>(eventType, consumer));
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Listener<?> listener : List.copyOf(listeners)) listener.offer(event);
        return event;
    }
}
