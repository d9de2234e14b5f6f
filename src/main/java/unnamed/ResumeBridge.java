package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Kotlin continuation handed to a Kotlin suspend function by an app coroutine frame: when the call
 * finishes after suspending, its outcome resumes the frame through the frame's own dispatcher
 * (a Kotlin failure becomes a FailureResult).
 */
public final class ResumeBridge implements kotlin.coroutines.Continuation<Object> {
    public final Continuation2 frame;

    public ResumeBridge(Continuation2 frame) {
        this.frame = frame;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome = result instanceof kotlin.Result.Failure
                ? new FailureResult(((kotlin.Result.Failure) result).exception) : result;
        frame.intercepted().resumeWith(outcome);
    }
}
