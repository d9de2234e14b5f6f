package unnamed;

/** The playback state a playback info update carries: the timeline, the playing period and the position in it. */
public final class PlaybackSnapshot {
    public final BaseTimeline timeline;
    public final PeriodId periodId;
    public final long position;

    public PlaybackSnapshot(BaseTimeline timeline, PeriodId periodId, long position) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.position = position;
    }
}
