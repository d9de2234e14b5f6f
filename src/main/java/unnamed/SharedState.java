package unnamed;

/**
 * A value kept in two copies, one for the main thread and one for the worker thread; each thread
 * reads only its own copy, and updates reach the main copy through a posted ValueUpdate.
 */
public final class SharedState {
    /** Handler of the main thread. */
    public final Object mainHandler;
    /** Handler of the worker thread. */
    public final Object workerHandler;
    public Object mainValue;
    public Object workerValue;

    public SharedState(Object initialValue, Object mainHandler, Object workerHandler) {
        this.mainHandler = mainHandler;
        this.workerHandler = workerHandler;
        this.mainValue = initialValue;
        this.workerValue = initialValue;
    }
}
