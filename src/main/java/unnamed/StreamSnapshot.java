package unnamed;

/** What HttpStreamSource.buildSource built: the timeline, the chosen period's uid (or null) and the position in it. */
public final class StreamSnapshot {
    public final BaseTimeline timeline;
    public final Object periodUid;
    public final long positionUs;

    public StreamSnapshot(HttpStreamSource source) {
        this.timeline = (BaseTimeline) source.connection;
        this.periodUid = source.stream;
        this.positionUs = source.position;
    }
}
