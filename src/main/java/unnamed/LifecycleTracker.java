package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each lifecycle event of its source to the registered listeners, in registration order. */
public class LifecycleTracker {
    public final LifecycleSource source;
    public final CopyOnWriteArrayList<LifecycleEventListener> listeners = new CopyOnWriteArrayList<>();
    // The last event handled, or null before the first one.
    public LifecycleEvent lastEvent;

    public LifecycleTracker(LifecycleSource source) {
        this.source = source;
    }

    public void addListener(LifecycleEventListener listener) {
        this.listeners.addIfAbsent(listener);
    }

    public void removeListener(LifecycleEventListener listener) {
        this.listeners.remove(listener);
    }

    public void handleEvent(LifecycleEvent event) {
        this.lastEvent = event;
        // The copy-on-write list lets a listener remove itself while being notified.
        for (LifecycleEventListener listener : this.listeners) {
            listener.onLifecycleEvent(this.source, event);
        }
    }
}
