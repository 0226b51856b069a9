// Stand-in for Forge 47 (the host): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> listener);

    /** Runs the listeners in priority order until one cancels; true when the event was cancelled. */
    boolean post(Event event);
}
