package unnamed;

import java.util.ArrayList;

/** A task started by Launcher; hooks added with onCompletion run once it finishes. */
public final class LaunchedTask implements BackgroundTask {
    private final ArrayList<CompletionHook> hooks = new ArrayList<>();
    private boolean finished;
    private Throwable failure;

    @Override
    public synchronized boolean isFinished() {
        return finished;
    }

    /**
     * Runs hook when the task finishes, or right away when it already has. Tasks are never
     * cancelled, so onCancelling changes nothing.
     */
    public void onCompletion(boolean onCancelling, CompletionHook hook) {
        Throwable cause;
        synchronized (this) {
            if (!finished) {
                hooks.add(hook);
                return;
            }
            cause = failure;
        }
        hook.invoke(cause);
    }

    /** Marks the task finished and runs the hooks; later calls do nothing. */
    public void complete(Throwable cause) {
        ArrayList<CompletionHook> toRun;
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            failure = cause;
            toRun = new ArrayList<>(hooks);
            hooks.clear();
        }
        for (CompletionHook hook : toRun) {
            hook.invoke(cause);
        }
    }
}
