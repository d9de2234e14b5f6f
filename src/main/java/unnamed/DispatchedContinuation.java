package unnamed;

/**
 * Wraps a continuation so that resuming it goes through the dispatcher of its context when the
 * dispatcher asks for it.
 */
public final class DispatchedContinuation implements SuspendFunctionContinuation, Runnable {
    public static final long reusableContinuationOffset =
            UnsafeAccess.fieldOffset(DispatchedContinuation.class, "reusableContinuation");

    public final IoDispatcher dispatcher;
    public final Continuation continuation;
    /** A cancellable continuation reused across suspensions, or WAITING while one is claimed. */
    public volatile Object reusableContinuation;
    private Object state;

    public DispatchedContinuation(IoDispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = continuation.getContext();
        if (CoroutineRunner.needsDispatch(dispatcher, context)) {
            this.state = result;
            CoroutineRunner.dispatch(dispatcher, context, this);
        } else {
            continuation.resumeWith(result);
        }
    }

    /** Resumes the wrapped continuation with the result stored by resumeWith. */
    @Override
    public void run() {
        Object result = this.state;
        this.state = null;
        continuation.resumeWith(result);
    }

    @Override
    public String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + continuation + "]";
    }
}
