/*
 * Adapts a plain Executor into a coroutine dispatcher that also serves delays. dispatch hands
 * blocks to the executor, and timed work goes to the executor only when it is a
 * ScheduledExecutorService. Whenever the executor refuses a task, the job found in the context is
 * cancelled with a CancellationException whose cause is the rejection. The work then falls back:
 * dispatched blocks go to the shared IO dispatcher and timed calls go to the default delay.
 * Equality and hashing use the executor's identity, so two wrappers around the same executor
 * compare equal, and close shuts the executor down only when it is an ExecutorService.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends ExecutorDispatcherBase implements DelayScheduler {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ScheduledExecutorCompat.SET_REMOVE_ON_CANCEL_POLICY;
        // Ask a scheduled pool to remove cancelled tasks; failures are ignored.
        try {
            // Only a ScheduledThreadPoolExecutor has the remove-on-cancel policy, so any other
            // executor skips the reflective call entirely.
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (scheduledThreadPoolExecutor != null) {
                Method method2 = ScheduledExecutorCompat.SET_REMOVE_ON_CANCEL_POLICY;
                // A null reflective handle means the policy is simply left unchanged.
                if (method2 != null) {
                    method2.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        try {
            this.executor.execute(block);
        } catch (RejectedExecutionException e) {
            // On rejection the job is cancelled first, and then the same block is still handed to
            // the IO dispatcher so it gets run somewhere.
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            // A context without a job has nothing to cancel, and the fallback dispatch below still
            // happens.
            JobHandle2 jobHandle2 = (JobHandle2) context.get(UninitializedSentinel.jobKey);
            if (jobHandle2 != null) {
                jobHandle2.cancel(cancellationException);
            }
            IoDispatcher ioDispatcher = DispatchersHolder.io;
            ioDispatcher.dispatch(context, block);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Reference equality on the executor matches the identity hash below, so the executor's
        // own equals is never consulted.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final void close() {
        Executor executor = this.executor;
        // A plain Executor has no lifecycle to end, so close does nothing for it.
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final DisposableHandle scheduleInvokeOnTimeout(long timeMillis, Runnable block, CoroutineContext coroutineContext) {
        Executor executor = this.executor;
        // A non-scheduled executor leaves the future null, which sends the call straight to the
        // default delay below.
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture<?> scheduledFutureSchedule = null;
        if (scheduledExecutorService != null) {
            try {
                scheduledFutureSchedule = scheduledExecutorService.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                JobHandle2 jobHandle2 = (JobHandle2) coroutineContext.get(UninitializedSentinel.jobKey);
                if (jobHandle2 != null) {
                    jobHandle2.cancel(cancellationException);
                }
            }
        }
        // A null future, from either a non-scheduled executor or a rejected schedule, routes to
        // the default delay; otherwise the future is wrapped as the returned handle.
        return scheduledFutureSchedule != null ? new DisposableFutureHandle(scheduledFutureSchedule) : DefaultDelay.instance.scheduleInvokeOnTimeout(timeMillis, block, coroutineContext);
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture<?> scheduledFutureSchedule = null;
        boolean scheduled = true;
        if (scheduledExecutorService != null) {
            // The scheduled task wraps this dispatcher together with the continuation, rather than
            // scheduling the continuation itself.
            SwitchRunnable switchRunnable = new SwitchRunnable(this, continuation, (byte) 12);
            CoroutineContext coroutineContext = continuation.context;
            try {
                scheduledFutureSchedule = scheduledExecutorService.schedule(switchRunnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                JobHandle2 jobHandle2 = (JobHandle2) coroutineContext.get(UninitializedSentinel.jobKey);
                if (jobHandle2 != null) {
                    jobHandle2.cancel(cancellationException);
                }
            }
        }
        if (scheduledFutureSchedule != null) {
            // Registering the future on the continuation ties the pending timer to the
            // continuation's cancellation.
            continuation.invokeOnCancellation(new FutureDisposable(scheduledFutureSchedule, (byte) 0));
        } else {
            scheduled = false;
        }
        // Reached only when no future exists. For example, a rejected 500 ms schedule cancels the
        // job and still asks the default delay to resume after 500 ms.
        if (scheduled) {
            return;
        }
        DefaultDelay.instance.scheduleResumeAfterDelay(timeMillis, continuation);
    }
}
