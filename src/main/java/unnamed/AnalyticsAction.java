package unnamed;

/**
 * An analytics event for the AnalyticsListeners of an AnalyticsDispatcher; kind tells which event
 * (9: the player was released). Like EventInvoker, the listener methods do nothing in this app,
 * so delivering one only checks that the listener is there.
 */
public final class AnalyticsAction implements ValueCallback {
    public final byte kind;

    public AnalyticsAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
