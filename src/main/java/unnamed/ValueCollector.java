package unnamed;

/** Receives the values of a flow; emit returns the suspended marker when it has to wait. */
public interface ValueCollector {
    Object emit(Object value, SuspendContinuation continuation);
}
