package unnamed;

/**
 * Analytics event for the listeners of an AnalyticsDispatcher; kind tells which event. The
 * AnalyticsListener methods of these events do nothing in this app, so delivering one only checks
 * that the listener is there.
 */
public final class EventInvoker implements ValueCallback {
    public final byte kind;

    public EventInvoker(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
