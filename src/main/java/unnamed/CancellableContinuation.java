package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A continuation that can be resumed once or cancelled once; handlers registered with
 * invokeOnCancellation run when it is cancelled.
 */
public class CancellableContinuation implements SuspendFunctionContinuation {
    private static final Object ACTIVE = new Object();

    public final Continuation delegate;
    public final CoroutineContext context;
    private Object state = ACTIVE;
    private Throwable cancelCause;
    private ReplaceFunction cancelHandler;

    public CancellableContinuation(Continuation delegate) {
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    public final synchronized boolean isActive() {
        return state == ACTIVE;
    }

    public final synchronized boolean isCancelled() {
        return cancelCause != null;
    }

    /** A second resume throws; a resume after cancellation is ignored. */
    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (state != ACTIVE) {
                if (cancelCause != null) {
                    return;
                }
                throw new IllegalStateException("Already resumed, but proposed with update " + result);
            }
            state = result;
        }
        delegate.resumeWith(result);
    }

    /** Resumes with the exception as the failure. */
    public final void fail(Throwable exception) {
        resumeWith(new FailureResult(exception));
    }

    /** Registers the one handler; it runs at once if this is already cancelled. */
    public final void invokeOnCancellation(ReplaceFunction handler) {
        Throwable cause;
        synchronized (this) {
            if (cancelHandler != null) {
                throw new IllegalStateException("It's prohibited to register multiple handlers, tried to register " + handler + ", already has " + cancelHandler);
            }
            cause = cancelCause;
            if (cause == null) {
                cancelHandler = handler;
                return;
            }
        }
        handler.invoke(cause);
    }

    /** Cancels unless already resumed or cancelled; the delegate resumes with the failure. */
    public boolean cancel(Throwable cause) {
        ReplaceFunction handler;
        Throwable failure = cause != null ? cause : new CancellationException("Continuation " + this + " was cancelled normally");
        synchronized (this) {
            if (state != ACTIVE) {
                return false;
            }
            cancelCause = failure;
            state = new FailureResult(failure);
            handler = cancelHandler;
            cancelHandler = null;
        }
        if (handler != null) {
            handler.invoke(failure);
        }
        delegate.resumeWith(new FailureResult(failure));
        return true;
    }

    @Override
    public String toString() {
        return "CancellableContinuation(" + delegate + ")";
    }
}
