package unnamed;

import java.util.concurrent.Callable;

/**
 * Work handed to another thread: execute runs it there and passes the result to the coroutine
 * waiting for it, or keeps it for a caller that has not suspended yet.
 */
public class PendingTask {
    /** The work to run; null for a task that only marks something as pending. */
    public final Callable work;
    /** The continuation to resume once the work has run; null while nobody waits. */
    public Continuation waiter;
    /** The work's result, or a FailureResult if it threw; set when done. */
    public Object result;
    public boolean done;

    public PendingTask() {
        this(null);
    }

    public PendingTask(Callable work) {
        this.work = work;
    }

    /** Runs the task's work and hands the outcome to its waiter, if one has suspended on it. */
    public static void execute(PendingTask task) {
        Object outcome;
        try {
            outcome = task.work != null ? task.work.call() : null;
        } catch (Throwable th) {
            outcome = new FailureResult(th);
        }
        Continuation waiter;
        synchronized (task) {
            task.result = outcome;
            task.done = true;
            waiter = task.waiter;
            task.waiter = null;
        }
        if (waiter != null) {
            waiter.resumeWith(outcome);
        }
    }

    /**
     * Returns the outcome when the task has already run; otherwise registers continuation to be
     * resumed with it and returns COROUTINE_SUSPENDED. The check and the registration share the
     * lock with execute, so an outcome that arrives in between is never lost.
     */
    public final Object awaitResult(Continuation continuation) {
        synchronized (this) {
            if (this.done) {
                return this.result;
            }
            this.waiter = continuation;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
