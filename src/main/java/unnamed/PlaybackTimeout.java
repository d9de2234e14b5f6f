package unnamed;

/** The player stayed in one state for timeoutMs: the watchdog's name for StallException (4 suppressed while playing). */
public final class PlaybackTimeout extends StallException {
    public PlaybackTimeout(int stuckType, int timeoutMs) {
        super(stuckType, timeoutMs);
    }
}
