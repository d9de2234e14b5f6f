package unnamed;

/** An operation that may suspend; run resumes it with the state machine that tracks its progress. */
public abstract class SuspendOperation {
    public abstract Object run(Object argument, Continuation continuation);
}
