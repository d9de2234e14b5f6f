package unnamed;

/** Marker values of suspending calls. */
public final class CoroutineState {
    /** Returned by a suspending call that has suspended; the result arrives later by resumption. */
    public static final Object COROUTINE_SUSPENDED = CoroutineMarker.COROUTINE_SUSPENDED;

    private CoroutineState() {
    }
}
