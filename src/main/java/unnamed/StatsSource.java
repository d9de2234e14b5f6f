package unnamed;

/** A player analytics listener that gathers playback statistics; events reach it through the analytics listener set. */
public interface StatsSource extends AnalyticsListener {
}
