package unnamed;

/** A gate that threads wait on until it is opened; once open it stays open until closed. */
public final class Latch {
    private boolean isOpen;

    /** A non-zero state starts the latch open. */
    public Latch(int state) {
        this.isOpen = state != 0;
    }

    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }

    public synchronized boolean close() {
        boolean wasOpen = isOpen;
        isOpen = false;
        return wasOpen;
    }

    /** Waits until open; an interrupt is remembered and re-raised on the thread afterwards. */
    public synchronized void await() {
        boolean wasInterrupted = false;
        while (!isOpen) {
            try {
                wait();
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized boolean isOpen() {
        return isOpen;
    }
}
