package unnamed;

import android.util.SparseArray;

/**
 * Sends the player's analytics events to its AnalyticsListeners (like media3's
 * DefaultAnalyticsCollector), remembering for each event id the event time it was last sent with.
 */
public final class AnalyticsDispatcher {
    public final EventDispatcher listeners;
    public final SparseArray<MessageHandle> eventTimes = new SparseArray<>();
    /** The timeline events currently refer to; updated by the player. */
    public BaseTimeline timeline;
    /** Handler on the player's application thread, set by the player it reports on. */
    public ou1 handler;

    public AnalyticsDispatcher(EventDispatcher listeners) {
        this.listeners = listeners;
    }

    /** An event time for an event happening now, in the current timeline. */
    public final MessageHandle currentEventTime() {
        MessageHandle eventTime = new MessageHandle();
        eventTime.timeline = this.timeline;
        return eventTime;
    }

    /** Records eventTime for eventId and sends event to every listener at once. */
    public final void dispatch(MessageHandle eventTime, int eventId, ValueCallback event) {
        this.eventTimes.put(eventId, eventTime);
        this.listeners.sendEvent(eventId, event);
    }

    /** Drops the listeners once the player is released; later events reach nobody. */
    public final void release() {
        this.listeners.release();
    }
}
