package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The task scope of a service: tasks run on the main thread under a supervisor job, so one failing
 * task does not cancel the others; cancel() ends them all when the service is destroyed.
 */
public final class CoroutineScope2 implements TaskScope {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final IgnoringExceptionHandler job = new IgnoringExceptionHandler(null);
    public final CoroutineContext coroutineContext = job.plus(new MainDispatcher(mainHandler));

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    /** Cancels the job and with it every task launched in this scope. */
    public void cancel() {
        job.cancel(null);
    }
}
