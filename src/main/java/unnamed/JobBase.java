package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Job of a coroutine and the continuation that its body completes. While the body runs the state
 * is an IncompleteState; cancelling only marks it, and the body's completion through resumeWith
 * sets the final state: the result value, or a CompletedWithError when the body failed or the job
 * was cancelled. Subclasses hear of the outcome through onSuccess or onCancelled.
 */
public abstract class JobBase implements JobHandle, Continuation {
    /** The parent context with this job added. */
    public final CoroutineContext context;
    private Object state;

    public JobBase(CoroutineContext parentContext, boolean active) {
        this.context = parentContext.plus(this);
        this.state = new Running(active);
    }

    /** Incomplete state; cancelCause is set once cancellation has been requested. */
    private static final class Running implements IncompleteState {
        boolean active;
        Throwable cancelCause;

        Running(boolean active) {
            this.active = active;
        }

        @Override
        public boolean isActive() {
            return this.active && this.cancelCause == null;
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    public final synchronized Object getState() {
        return this.state;
    }

    public final boolean isActive() {
        Object state = getState();
        return state instanceof IncompleteState && ((IncompleteState) state).isActive();
    }

    /** Message of the exception used when the job is cancelled without a cause. */
    public String cancellationMessage() {
        return "Job was cancelled";
    }

    /** Marks the job as cancelled with cause; the first cause wins. Returns false once complete. */
    public final boolean cancelInternal(Throwable cause) {
        synchronized (this) {
            if (!(this.state instanceof Running)) {
                return false;
            }
            Running running = (Running) this.state;
            if (running.cancelCause == null) {
                running.cancelCause = cause;
            }
        }
        return true;
    }

    @Override
    public void cancel(CancellationException cause) {
        cancelChannel(cause != null ? cause : new JobCancelledException(cancellationMessage(), null, this));
    }

    /** Cancels the job with cause; subclasses that own a channel close it too. */
    public void cancelChannel(CancellationException cause) {
        cancelInternal(cause);
    }

    /** Completes the job with the body's result, a value or a FailureResult. */
    @Override
    public final void resumeWith(Object result) {
        Throwable cause;
        synchronized (this) {
            if (!(this.state instanceof Running)) {
                throw new IllegalStateException("Job " + this + " is already complete");
            }
            Running running = (Running) this.state;
            cause = result instanceof FailureResult ? ((FailureResult) result).cause : running.cancelCause;
            // A cancellation never counts as an unhandled failure.
            this.state = cause != null ? new CompletedWithError(cause, cause instanceof CancellationException) : result;
        }
        if (cause != null) {
            onCancelled(cause, cause instanceof CancellationException);
        } else {
            onSuccess(result);
        }
    }

    /** Called when the body completed with value. */
    public void onSuccess(Object value) {
    }

    /** Called when the body failed or the job was cancelled; handled is true for cancellations. */
    public void onCancelled(Throwable cause, boolean handled) {
    }
}
