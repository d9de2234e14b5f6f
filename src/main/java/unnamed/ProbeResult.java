package unnamed;

/** Undispatched coroutine that may restore the thread context in place of its caller. */
public interface ProbeResult {
    /** True when the caller still has to restore the thread context itself. */
    boolean isDone();
}
