package unnamed;

/**
 * A player event for the listeners of an EventDispatcher or AnalyticsDispatcher; kind tells which
 * event (5: the player's state was re-announced on its own thread, 29: the player was released).
 * Like EventInvoker, the listener methods of these events do nothing in this app, so delivering
 * one only checks that the listener is there.
 */
public final class EventAction implements ValueCallback {
    public final byte kind;

    public EventAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object listener) {
        listener.getClass();
    }
}
