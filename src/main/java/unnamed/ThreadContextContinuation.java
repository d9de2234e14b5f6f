package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Wraps a continuation with the thread context elements of its context, counted once, and resumes
 * it with those elements installed.
 */
public final class ThreadContextContinuation implements kotlin.coroutines.Continuation<Object> {
    public final kotlin.coroutines.Continuation<Object> delegate;
    /** What CoroutineThreadContext.threadContextElements gave for the delegate's context. */
    public final Object savedValue;

    public ThreadContextContinuation(kotlin.coroutines.Continuation<Object> delegate) {
        this.delegate = delegate;
        this.savedValue = CoroutineThreadContext.threadContextElements(delegate.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = delegate.getContext();
        Object oldValue = CoroutineThreadContext.updateThreadContext(context, savedValue);
        ProbeResult completion = oldValue != UndefinedInstance.UNDEFINED_INSTANCE
                ? CoroutineThreadContext.probeCoroutineResumed(delegate, context, oldValue) : null;
        try {
            delegate.resumeWith(result);
        } finally {
            if (completion == null || completion.isDone()) {
                CoroutineThreadContext.restoreThreadContext(context, oldValue);
            }
        }
    }
}
