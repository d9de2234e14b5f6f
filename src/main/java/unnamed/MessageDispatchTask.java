/*
 * Runs one player analytics dispatch chosen by a kind byte. Each constructor fixes the kind and
 * keeps only the dispatcher, not its other arguments. run follows owner.listener.player.analytics
 * and reads the current event time from that dispatcher. It then dispatches that time with the
 * event code and a freshly built listener object tied to the kind.
 */
package unnamed;

public final class MessageDispatchTask implements Runnable {
    /**
     * Selects the case in run: values 0 to 8 each have their own case, and any other value falls
     * to the default.
     */
    public final byte kind;
    public final RendererEventDispatcher owner;

    /**
     * Example: kind 2, set by the position constructor, dispatches code 1010 with an EventRelay
     * tagged 0, and kind 8, set by the format constructor, dispatches code 1009 with an
     * EventInvoker tagged 21.
     */
    public void run() {
        byte kind = this.kind;
        RendererEventDispatcher owner = this.owner;
        switch (kind) {
            case 0: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                // Each case takes the time from the same analytics dispatcher it sends to, so the
                // event is stamped just before it is sent.
                listeners.dispatch(listeners.currentEventTime(), 1032, new EventNotifier((byte) 18));
                break;
            }
            case 1: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                listeners.dispatch(listeners.currentEventTime(), 1011, new EventInvoker((byte) 29));
                break;
            }
            case 2: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                listeners.dispatch(listeners.currentEventTime(), 1010, new EventRelay((byte) 0));
                break;
            }
            case 3: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                listeners.dispatch(listeners.currentEventTime(), 1029, new EventInvoker((byte) 3));
                break;
            }
            case 4: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                listeners.dispatch(listeners.currentEventTime(), 1008, new EventNotifier((byte) 22));
                break;
            }
            case 5: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                listeners.dispatch(listeners.currentEventTime(), 1012, new EventRelay((byte) 2));
                break;
            }
            case 6: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                listeners.dispatch(listeners.currentEventTime(), 1007, new EventInvoker((byte) 10));
                break;
            }
            case 7: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                listeners.dispatch(listeners.currentEventTime(), 1014, new EventInvoker((byte) 26));
                break;
            }
            case 8: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                listeners.dispatch(listeners.currentEventTime(), 1009, new EventInvoker((byte) 21));
                break;
            }
            // Kinds outside 0 to 8 can only come from the constructor that takes an explicit kind,
            // and all of them dispatch code 1031.
            default: {
                PlayerCallbacks callbacks = owner.listener;
                String constant = StringConstants.DEFAULT_VALUE;
                AnalyticsDispatcher listeners = callbacks.player.analytics;
                listeners.dispatch(listeners.currentEventTime(), 1031, new EventInvoker((byte) 27));
                break;
            }
        }
    }

    /**
     * Sets kind 8; format and evaluation are accepted but not kept.
     */
    public MessageDispatchTask(RendererEventDispatcher dispatcher, StreamFormat format, FormatReuseResult evaluation) {
        this.kind = 8;
        this.owner = dispatcher;
    }

    /**
     * Sets kind 2; the position is not kept.
     */
    public MessageDispatchTask(RendererEventDispatcher dispatcher, long currentPositionMs) {
        this.kind = 2;
        this.owner = dispatcher;
    }

    /**
     * Sets kind 1; the count and both longs are not kept.
     */
    public MessageDispatchTask(RendererEventDispatcher dispatcher, int count, long first, long second) {
        this.kind = 1;
        this.owner = dispatcher;
    }

    /**
     * The only constructor that sets kind freely, which makes kinds 0, 3, 5, 6 and 7 and
     * out-of-range values reachable; payload is not kept.
     */
    public MessageDispatchTask(RendererEventDispatcher dispatcher, Object payload, byte kind) {
        this.kind = kind;
        this.owner = dispatcher;
    }

    /**
     * Sets kind 4; the name and both times are not kept.
     */
    public MessageDispatchTask(RendererEventDispatcher dispatcher, String name, long from, long to) {
        this.kind = 4;
        this.owner = dispatcher;
    }
}
