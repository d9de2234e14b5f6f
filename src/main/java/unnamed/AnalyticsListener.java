package unnamed;

/** Listens to the player's analytics events (like media3's AnalyticsListener). */
public interface AnalyticsListener {
}
