package unnamed;

import java.util.concurrent.CancellationException;

/** The job of a coroutine as found in its context under UninitializedSentinel.jobKey. */
public interface JobHandle2 extends ContextElement {
    /** Cancels the job with the cause, unless it is already complete. */
    void cancel(CancellationException cause);

    @Override
    default ContextKey getKey() {
        return UninitializedSentinel.jobKey;
    }
}
