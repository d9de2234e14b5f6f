package unnamed;

/** Work scheduled to run later on a handler; a posted TaskRunnable (type 6) performs it. */
public interface ScheduledWork {
    void perform();
}
