package unnamed;

/**
 * Receiver of the player's media source events (like media3's AnalyticsCollector as a
 * MediaSourceEventListener); windowIndex and periodId say where the event happened.
 */
public interface MessageQueue {
    MessageHandle obtainHandle();

    /** Sends event (eventId, like media3's AnalyticsListener.EVENT_*) to the listeners, at eventTime. */
    void send(MessageHandle eventTime, int eventId, ValueCallback event);

    void onUpstreamDiscarded(int windowIndex, FourthKeyType periodId, MessageInfo loadData);

    void onDownstreamFormatChanged(int windowIndex, FourthKeyType periodId, MessageInfo loadData);
}
