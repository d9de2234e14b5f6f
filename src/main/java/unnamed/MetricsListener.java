package unnamed;

/** Reports playback metrics (like media3's MediaMetricsListener); holds the video format until its size is known. */
public final class MetricsListener implements AnalyticsListener {
    /** The latest video format not yet reported, or null. */
    public PendingFormat pendingVideoFormat;
}
