package unnamed;

/** The player state a {@link PositionPoller} reads, and where it reports errors. */
public interface VideoPlayer {
    boolean isPlaying();

    BaseTimeline getTimeline();

    int getCurrentPeriodIndex();

    /** The ad group being played, or -1 outside an ad. */
    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    /** Playback position in milliseconds. */
    long getCurrentPosition();

    /** Stops playback with this error. */
    void reportError(PlaybackError error);
}
