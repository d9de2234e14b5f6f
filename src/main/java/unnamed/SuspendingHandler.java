package unnamed;

/**
 * Handles a value in a suspend function: handle returns the result, or the suspension marker
 * when it suspends and later resumes the continuation.
 */
public interface SuspendingHandler {
    Object handle(Object value, Continuation continuation);
}
