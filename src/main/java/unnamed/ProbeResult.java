package unnamed;

/** Undispatched coroutine that may restore the thread context in place of its caller. */
public interface ProbeResult {
    /** True when the caller still has to restore the thread context itself. */
    boolean isDone();

    /** Keeps the context and its previous thread state, to restore them when this coroutine completes. */
    void saveThreadContext(kotlin.coroutines.CoroutineContext context, Object oldValue);
}
