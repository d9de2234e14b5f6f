package unnamed;

/** Gets playback analytics events (media3's AnalyticsListener). */
public interface PlaybackAnalyticsListener {
}
