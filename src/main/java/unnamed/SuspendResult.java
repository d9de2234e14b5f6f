package unnamed;

/** Saved state of a suspended call that resumes into the continuation it completes. */
public abstract class SuspendResult extends Continuation2 {
    public SuspendResult(Continuation completion) {
        super(completion);
    }
}
