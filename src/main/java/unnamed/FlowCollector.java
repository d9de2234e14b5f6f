package unnamed;

/**
 * Receives the values of a flow; emit may suspend on the given continuation.
 */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);

    /**
     * Throws IllegalStateException; for states a caller should never reach.
     */
    static void throwIllegalState() {
        throw new IllegalStateException();
    }
}
