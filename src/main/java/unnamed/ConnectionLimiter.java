package unnamed;

import java.util.concurrent.Semaphore;

/** Caps how many connections the local send server answers at the same time. */
public final class ConnectionLimiter {
    private final Semaphore slots;

    public ConnectionLimiter(int max) {
        this.slots = new Semaphore(max);
    }

    /** Takes a slot when one is free; false when max connections are being answered. */
    public boolean tryAcquire() {
        return slots.tryAcquire();
    }

    /** Gives back a slot taken by tryAcquire(). */
    public void release() {
        slots.release();
    }
}
