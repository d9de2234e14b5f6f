package unnamed;

/**
 * A suspending task: execute returns its result, or the suspension marker when it suspends and
 * later resumes the continuation.
 */
public interface SuspendTask {
    Object execute(Object argument, Continuation continuation);
}
