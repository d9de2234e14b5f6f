package unnamed;

/**
 * Fires its action once a number of pending steps have finished: each TaskRunnable (type 3)
 * counts one step down, and reaching zero fires. A count dropping below zero is recorded as error.
 */
public final class CountdownTrigger {
    public final Object lock = new Object();
    public final Runnable action;
    public long pendingCount;
    /** Set once fired; later steps change nothing. */
    public boolean released;
    public Throwable error;

    public CountdownTrigger(long pendingCount, Runnable action) {
        this.pendingCount = pendingCount;
        this.action = action;
    }

    public void fire() {
        synchronized (lock) {
            if (released) {
                return;
            }
            released = true;
        }
        action.run();
    }

    public Throwable getError() {
        synchronized (lock) {
            return error;
        }
    }
}
