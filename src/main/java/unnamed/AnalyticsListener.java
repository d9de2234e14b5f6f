package unnamed;

/** Listens to the player's analytics events (like media3's AnalyticsListener). */
public interface AnalyticsListener {
    /** A renderer became ready to play, or stopped being (event 1033). */
    default void onRendererReadyChanged(MessageHandle eventTime, int rendererIndex, int rendererTrackType, boolean isRendererReady) {
    }
}
