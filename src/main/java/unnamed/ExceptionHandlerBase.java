package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/**
 * A job that stays active until cancelled, attached as a child of parent when parent is such a
 * job too. Cancelling it cancels its children. handleException receives the failure of a child:
 * by default a real failure (not a cancellation) cancels this job and counts as handled.
 */
public class ExceptionHandlerBase implements JobHandle {
    public final JobHandle parent;
    public final ArrayList<ExceptionHandlerBase> children = new ArrayList<>();
    /** Cause of the cancellation, or null while active. */
    public Throwable cancelCause;

    public ExceptionHandlerBase(JobHandle parent) {
        this.parent = parent;
        if (parent instanceof ExceptionHandlerBase) {
            ((ExceptionHandlerBase) parent).attachChild(this);
        }
    }

    public final synchronized boolean isActive() {
        return this.cancelCause == null;
    }

    /** Adds child; a child joining an already cancelled job is cancelled at once. */
    public final void attachChild(ExceptionHandlerBase child) {
        Throwable cause;
        synchronized (this) {
            cause = this.cancelCause;
            if (cause == null) {
                this.children.add(child);
                return;
            }
        }
        child.cancelWith(cause);
    }

    @Override
    public final void cancel(CancellationException cause) {
        cancelWith(cause != null ? cause : new CancellationException("Job was cancelled"));
    }

    /** Cancels this job and then its children; later calls do nothing. */
    public final void cancelWith(Throwable cause) {
        ArrayList<ExceptionHandlerBase> toCancel;
        synchronized (this) {
            if (this.cancelCause != null) {
                return;
            }
            this.cancelCause = cause;
            toCancel = new ArrayList<>(this.children);
            this.children.clear();
        }
        for (ExceptionHandlerBase child : toCancel) {
            child.cancelWith(cause);
        }
    }

    /** Returns whether the failure of a child was handled here. */
    public boolean handleException(Throwable exception) {
        if (exception instanceof CancellationException) {
            return true;
        }
        cancelWith(exception);
        return true;
    }
}
