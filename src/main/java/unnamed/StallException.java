package unnamed;

/** The player made no progress for timeoutMs; stuckType says in which state (2 while playing). */
public class StallException extends IllegalStateException {
    public final int stuckType;
    public final int timeoutMs;

    public StallException(int stuckType, int timeoutMs) {
        super("Player stuck " + (stuckType == 2 ? "playing" : "in state " + stuckType) + " for " + timeoutMs + " ms");
        this.stuckType = stuckType;
        this.timeoutMs = timeoutMs;
    }
}
