package unnamed;

/** Helpers for running coroutine blocks on dispatchers, and hashing of longs. */
public final class CoroutineRunner {
    /** Marks the reusable continuation slot of a DispatchedContinuation as claimed. */
    public static final Object WAITING = new Object() {
        @Override
        public String toString() {
            return "REUSABLE_CLAIMED";
        }
    };

    private CoroutineRunner() {
    }

    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /** Whether dispatcher must dispatch for context; a failure of the dispatcher is wrapped. */
    public static boolean needsDispatch(IoDispatcher dispatcher, CoroutineContext context) {
        try {
            return dispatcher.isDispatchNeeded(context);
        } catch (Throwable e) {
            throw new IllegalStateException("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, e);
        }
    }

    /** Dispatches block through dispatcher; a failure of the dispatcher is wrapped. */
    public static void dispatch(IoDispatcher dispatcher, CoroutineContext context, Runnable block) {
        try {
            dispatcher.dispatch(context, block);
        } catch (Throwable e) {
            throw new IllegalStateException("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, e);
        }
    }
}
