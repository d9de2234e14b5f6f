package unnamed;

import java.util.concurrent.CancellationException;

/** Thrown into a job's work when the job is cancelled; job is the job that was cancelled. */
public final class JobCancelledException extends CancellationException {
    public final transient JobBase job;

    public JobCancelledException(String message, Throwable cause, JobBase job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
