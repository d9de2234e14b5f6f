package unnamed;

/** Collects a playback's metrics from analytics events: the pending error, frame counts and the failing load's data type. */
public final class MetricsCollector implements PlaybackAnalyticsListener {
    public PlayerError pendingError;
    public int droppedFrames;
    public int playedFrames;
    public int ioErrorType;
}
