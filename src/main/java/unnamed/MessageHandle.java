package unnamed;

/** Where a player event happened (like media3's AnalyticsListener.EventTime): the timeline it refers to. */
public final class MessageHandle {
    public BaseTimeline timeline;
    /** The media period the event belongs to, or null when it belongs to none. */
    public FourthKeyType mediaPeriodId;
}
