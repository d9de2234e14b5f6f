package unnamed;

/** Handle whose dispose() undoes a registration, such as a scheduled or posted task. */
public interface DisposableHandle {
    void dispose();
}
