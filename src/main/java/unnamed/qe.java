package unnamed;

/**
 * One listener of a BandwidthSampleForwarder with the handler its events go through (like media3's
 * BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener): c is set once it is removed,
 * so an event already posted to it is dropped.
 */
public final class qe {
    public final HandlerWrapper a;
    public final Object b;
    public boolean c;

    public qe(HandlerWrapper handler, Object listener) {
        this.a = handler;
        this.b = listener;
    }
}
