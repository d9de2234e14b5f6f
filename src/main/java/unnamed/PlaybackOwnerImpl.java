package unnamed;

/** A PlaybackOwner that knows whether its playback is in the foreground. */
public final class PlaybackOwnerImpl implements PlaybackOwner {
    public boolean isForeground;

    public PlaybackOwnerImpl(boolean isForeground) {
        this.isForeground = isForeground;
    }
}
