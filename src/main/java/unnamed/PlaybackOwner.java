package unnamed;

/** Owner of a playback whose state a PlaybackWatchdog records. */
public interface PlaybackOwner {
}
