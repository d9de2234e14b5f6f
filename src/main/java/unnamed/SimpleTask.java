package unnamed;

/** A task without arguments or result, run by a posted TaskRunnable (type 13). */
public interface SimpleTask {
    void execute();
}
