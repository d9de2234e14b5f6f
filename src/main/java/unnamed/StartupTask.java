package unnamed;

/** One step of startup work, run once by a posted TaskRunnable (type 12). */
public final class StartupTask {
    public final Runnable work;
    public boolean done;

    public StartupTask(Runnable work) {
        this.work = work;
    }

    /** Runs task's work; a task that already ran is not run again. */
    public static void execute(StartupTask task) {
        synchronized (task) {
            if (task.done) {
                return;
            }
            task.done = true;
        }
        task.work.run();
    }
}
