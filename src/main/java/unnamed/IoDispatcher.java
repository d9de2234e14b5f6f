package unnamed;

/**
 * Base of coroutine dispatchers: a context element, stored under the interceptor key, that runs
 * blocks on its own threads.
 */
public abstract class IoDispatcher implements ContextElement {
    /** Key under which the dispatcher (the continuation interceptor) sits in a context. */
    public static final ContextKey KEY = new ContextKey() {
        @Override
        public String toString() {
            return "ContinuationInterceptor";
        }
    };

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    /** Runs block for a coroutine of the given context, usually on another thread. */
    public abstract void dispatch(CoroutineContext context, Runnable block);

    /** Whether resuming in this context must go through dispatch instead of running in place. */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
