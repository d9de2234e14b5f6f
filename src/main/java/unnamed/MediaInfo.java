package unnamed;

/**
 * What is known of the media being played: its timing (a MediaState), its duration in seconds
 * (null when unknown, e.g. live), whether it is live and whether it is DRM protected.
 */
public final class MediaInfo {
    public final MediaState timing;
    public final Double duration;
    public final boolean live;
    public final boolean protectedStream;

    public MediaInfo(MediaState timing, boolean protectedStream) {
        this.timing = timing;
        this.duration = timing.duration;
        this.live = timing.live;
        this.protectedStream = protectedStream;
    }

    /** The position in seconds at the given elapsed-realtime clock. */
    public final double positionAt(long now) {
        return this.timing.positionAt(now);
    }
}
