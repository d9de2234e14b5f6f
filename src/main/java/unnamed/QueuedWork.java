package unnamed;

/** Work queued behind other work; a posted TaskRunnable (type 8) processes it. */
public interface QueuedWork {
    void process();
}
