package unnamed;

/**
 * The media period of an HLS stream (like media3's HlsMediaPeriod): listens to the playlist tracker (owner) while it
 * plays, and reads through one child per group of renditions (see BaseMediaSource.releaseMediaPeriod).
 */
public final class ChunkMediaPeriod implements MediaPeriod {
    /** The playlist tracker this period listens to; it keeps the period in activePeriods. */
    public final PlaylistTracker owner;
    public final ChildPeriod[] children;
    /** Told when the period is prepared or can load more; null once released. */
    public Object callback;

    public ChunkMediaPeriod(PlaylistTracker owner, ChildPeriod[] children, Object callback) {
        this.owner = owner;
        this.children = children;
        this.callback = callback;
        owner.activePeriods.add(this);
    }
}
