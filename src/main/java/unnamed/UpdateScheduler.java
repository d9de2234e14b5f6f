package unnamed;

/** Collects updates and sends the pending ones together when a posted TaskRunnable (type 23) flushes it. */
public interface UpdateScheduler {
    void flushPending();
}
