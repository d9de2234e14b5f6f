package unnamed;

/** What the player shows at one moment: the media, the playback state and any error. */
public final class PlayerSnapshot {
    public final Media media;
    public final Playback playback;
    public final Object error;
    public final boolean isStopped;
    public final boolean isBuffering;

    public PlayerSnapshot(Media media, Playback playback, Object error, boolean isStopped, boolean isBuffering) {
        this.media = media;
        this.playback = playback;
        this.error = error;
        this.isStopped = isStopped;
        this.isBuffering = isBuffering;
    }

    /** The media being played: its address and page title, if any. */
    public static final class Media {
        public final String url;
        public final String title;

        public Media(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }

    /**
     * Playback position and duration in seconds (duration null when unknown), speed, and the
     * elapsed realtime in milliseconds at which the position was read.
     */
    public static final class Playback {
        public final Double duration;
        public final double position;
        public final double speed;
        public final boolean isPlaying;
        public final long updateTime;

        public Playback(Double duration, double position, double speed, boolean isPlaying, long updateTime) {
            this.duration = duration;
            this.position = position;
            this.speed = speed;
            this.isPlaying = isPlaying;
            this.updateTime = updateTime;
        }
    }
}
