package unnamed;

/**
 * Analytics event for the listeners of an AnalyticsDispatcher; kind tells which event. The
 * AnalyticsListener methods of these events do nothing in this app, so delivering one only checks
 * that the listener is there.
 */
public final class EventRelay implements ValueCallback {
    public final byte kind;

    public EventRelay(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
