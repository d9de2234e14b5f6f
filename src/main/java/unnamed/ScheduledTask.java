/*
 * A timed task, created with the given time and a false flag, that runs the given Runnable; its
 * text is the base text followed by the Runnable's.
 */
package unnamed;

public final class ScheduledTask extends TimedTask {
    public final Runnable task;

    public ScheduledTask(long time, Runnable runnable) {
        super(time, false);
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
