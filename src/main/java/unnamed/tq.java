package unnamed;

/**
 * A condition one thread waits on until another opens it (like media3's ConditionVariable).
 */
public final class tq {
    private boolean isOpen;

    /** opened is 0 for a closed condition, anything else for an open one. */
    public tq(int opened) {
        this.isOpen = opened != 0;
    }

    /** Opens the condition and wakes the threads waiting in b. */
    public final synchronized void a() {
        if (!this.isOpen) {
            this.isOpen = true;
            notifyAll();
        }
    }

    /**
     * Waits until the condition is open, at most timeoutMs; an interrupt is kept for the thread and
     * the wait goes on. Returns whether it is open.
     */
    public final synchronized boolean b(long timeoutMs) {
        if (timeoutMs <= 0) {
            return this.isOpen;
        }
        long now = android.os.SystemClock.elapsedRealtime();
        long end = now + timeoutMs;
        boolean interrupted = false;
        while (!this.isOpen && now < end) {
            try {
                wait(end - now);
            } catch (InterruptedException e) {
                interrupted = true;
            }
            now = android.os.SystemClock.elapsedRealtime();
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return this.isOpen;
    }
}
