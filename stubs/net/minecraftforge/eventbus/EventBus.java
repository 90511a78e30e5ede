// Stand-in for Forge 1.20.1's EventBus: calls each listener for the events of its type, which
// typetools finds from the listener, as Forge's own bus does.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Class<?>> types = new ArrayList<>();
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        this.types.add(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()));
        this.listeners.add((Consumer<Event>) listener);
    }

    @Override
    public void post(Event event) {
        for (int i = 0; i < this.listeners.size(); i++) {
            if (this.types.get(i).isInstance(event)) this.listeners.get(i).accept(event);
        }
    }
}
