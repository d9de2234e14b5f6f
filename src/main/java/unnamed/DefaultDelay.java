package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** Default source of delays: one daemon thread, started on first use, that runs timed work. */
public final class DefaultDelay implements DelayScheduler {
    public static final DefaultDelay instance = new DefaultDelay();

    /** The thread stops after this long without work and starts again when needed. */
    private static final long KEEP_ALIVE_MILLIS = 1000L;

    private ScheduledThreadPoolExecutor executor;

    private DefaultDelay() {
    }

    private synchronized ScheduledThreadPoolExecutor executor() {
        if (executor == null) {
            ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1, runnable -> {
                Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
                thread.setDaemon(true);
                return thread;
            });
            pool.setKeepAliveTime(KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
            pool.allowCoreThreadTimeOut(true);
            // A disposed task leaves the queue at once.
            pool.setRemoveOnCancelPolicy(true);
            executor = pool;
        }
        return executor;
    }

    @Override
    public DisposableHandle scheduleInvokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return new FutureDisposable(executor().schedule(block, timeMillis, TimeUnit.MILLISECONDS), (byte) 0);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        ScheduledFuture<?> future = executor().schedule(() -> continuation.resumeWith(Unit.INSTANCE), timeMillis, TimeUnit.MILLISECONDS);
        // Cancelling the continuation drops the pending resume.
        continuation.invokeOnCancellation(new FutureDisposable(future, (byte) 0));
    }
}
