package unnamed;

/** A media item of the playlist with the timeline it has now. */
public final class PeriodState {
    public final Object uid;
    public BaseTimeline timeline;

    public PeriodState(Object uid, BaseTimeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
