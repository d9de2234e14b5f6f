package unnamed;

/**
 * One listener of a BandwidthSampleForwarder with the handler its events go through (like media3's
 * BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener): released is set once it is removed,
 * so an event already posted to it is dropped.
 */
public final class HandlerAndListener {
    public final HandlerWrapper handler;
    public final Object listener;
    public boolean released;

    public HandlerAndListener(HandlerWrapper handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
