package unnamed;

/** A PIN check refused unchecked: the lockout after too many wrong PINs runs for remainingMs more. */
public final class LockedState {
    public final long remainingMs;

    public LockedState(long remainingMs) {
        this.remainingMs = remainingMs;
    }
}
