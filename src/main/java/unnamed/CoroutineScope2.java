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
    public final CoroutineContext coroutineContext = job.plus(new MainDispatcher());

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    /** Cancels the job and with it every task launched in this scope. */
    public void cancel() {
        job.cancel(null);
    }

    /** Runs tasks on the main thread; tasks started there run in place. */
    private static final class MainDispatcher extends IoDispatcher {
        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            mainHandler.post(block);
        }

        @Override
        public boolean isDispatchNeeded(CoroutineContext context) {
            return Looper.myLooper() != Looper.getMainLooper();
        }

        @Override
        public String toString() {
            return "Dispatchers.Main.immediate";
        }
    }
}
