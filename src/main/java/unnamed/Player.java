package unnamed;

/** The state of a player that a PlaybackWatchdog reads (like media3's Player). */
public interface Player {
    boolean getPlayWhenReady();

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    int getPlaybackState();

    int getCurrentMediaItemIndex();
}
