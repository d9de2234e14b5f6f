package unnamed;

/** A dispatcher that can run delayed work itself instead of through the default delay thread. */
public interface DelayScheduler {
    /** Runs block after timeMillis unless the returned handle is disposed first. */
    DisposableHandle scheduleInvokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context);

    /** Resumes continuation after timeMillis; cancelling the continuation drops the resume. */
    void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation);
}
