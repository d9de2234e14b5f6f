package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listener set used from one thread: events are queued and then delivered to every listener in
 * order, also when a listener sends further events while being notified.
 */
public final class EventDispatcher {
    /** The thread that sends events. */
    public final Thread thread;
    private final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    private final ArrayDeque<Runnable> flushingEvents = new ArrayDeque<>();
    private final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();
    private boolean released;

    public EventDispatcher(Thread thread) {
        this.thread = thread;
    }

    public void add(Object listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Queues an event for all current listeners; it is delivered by flushEvents. eventFlag names
     * the kind of event.
     */
    public void queueEvent(int eventFlag, ValueCallback event) {
        CopyOnWriteArraySet<Object> listenerSnapshot = new CopyOnWriteArraySet<>(listeners);
        queuedEvents.add(() -> {
            for (Object listener : listenerSnapshot) {
                if (!released && listeners.contains(listener)) {
                    event.invoke(listener);
                }
            }
        });
    }

    /** Delivers the queued events; a nested call only adds to the events being delivered. */
    public void flushEvents() {
        if (queuedEvents.isEmpty()) {
            return;
        }
        boolean recursiveFlush = !flushingEvents.isEmpty();
        flushingEvents.addAll(queuedEvents);
        queuedEvents.clear();
        if (recursiveFlush) {
            return;
        }
        while (!flushingEvents.isEmpty()) {
            flushingEvents.peekFirst().run();
            flushingEvents.removeFirst();
        }
    }

    /** Queues the event and delivers it at once. */
    public void sendEvent(int eventFlag, ValueCallback event) {
        queueEvent(eventFlag, event);
        flushEvents();
    }

    /** Drops all listeners; later events reach nobody. */
    public void release() {
        listeners.clear();
        released = true;
    }
}
