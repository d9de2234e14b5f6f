package unnamed;

/** A suspended caller that is resumed with a value. */
public interface SuspendedContinuation {
    void resume(Object value);
}
