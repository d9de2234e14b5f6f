package unnamed;

/** The player stayed in one state for timeoutMs (like media3's StuckPlayerException); stuckType says which state (4 suppressed while playing). */
public final class PlaybackTimeout extends IllegalStateException {
    public final int stuckType;
    public final int timeoutMs;

    public PlaybackTimeout(int stuckType, int timeoutMs) {
        super("Player stuck in state " + stuckType + " for " + timeoutMs + " ms");
        this.stuckType = stuckType;
        this.timeoutMs = timeoutMs;
    }
}
