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
    public HandlerWrapper handler;
    /** The media periods the player holds; current is the one being read (a PeriodId), null when none is. */
    public final PeriodQueue queue = new PeriodQueue();

    public AnalyticsDispatcher(EventDispatcher listeners) {
        this.listeners = listeners;
    }

    /** An event time for an event happening now, in the current timeline. */
    public final MessageHandle currentEventTime() {
        MessageHandle eventTime = new MessageHandle();
        eventTime.timeline = this.timeline;
        return eventTime;
    }

    /** An event time for an event of the media period periodId (null: none), in the current timeline. */
    public final MessageHandle eventTimeFor(PeriodId periodId) {
        MessageHandle eventTime = currentEventTime();
        if (periodId != null) {
            eventTime.mediaPeriodId = new FourthKeyType(periodId.periodUid, periodId.adGroupIndex,
                    periodId.adIndexInAdGroup, periodId.nextAdGroupIndex);
        }
        return eventTime;
    }

    /** Hands payload to every listener at once. */
    public final void dispatch(EventPayload payload) {
        this.listeners.sendEvent(-1, payload::sendTo);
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

    /** The media periods the player holds, as events refer to them. */
    public static final class PeriodQueue {
        public Object current;
    }
}
