package unnamed;

/** Clears a {@link TimedRingBuffer} when run. */
public final class ClearRunnable implements Runnable {
    public final TimedRingBuffer buffer;

    public ClearRunnable(TimedRingBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        this.buffer.clear();
    }
}
