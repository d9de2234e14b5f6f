package unnamed;

/**
 * The player's component listener (like media3's ExoPlayerImpl.ComponentListener); errors found by
 * its helpers, such as a PlaybackWatchdog timeout, go out through messenger.
 */
public final class SurfaceConsumer {
    public final Messenger messenger;
    /** The player this listener belongs to; it switches to each new video surface and pauses when audio becomes noisy. */
    public PlayerEngine player;

    public SurfaceConsumer(Messenger messenger) {
        this.messenger = messenger;
    }

    /** Takes a player error and stops playback with it. */
    public interface Messenger {
        void send(ComponentMessage error);
    }
}
