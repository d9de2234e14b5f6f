package unnamed;

/** Clock the player reads time from (like media3's Clock); a PlaybackWatchdog reads the system clock through it. */
public interface SystemClockSource {
}
