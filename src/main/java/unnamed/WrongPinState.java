package unnamed;

/** A wrong PIN: the tries left before the lockout and the lockout this failure starts (0 for none). */
public final class WrongPinState {
    public final int triesLeft;
    public final long delayMs;

    public WrongPinState(int triesLeft, long delayMs) {
        this.triesLeft = triesLeft;
        this.delayMs = delayMs;
    }
}
