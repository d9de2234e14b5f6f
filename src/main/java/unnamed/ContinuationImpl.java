package unnamed;

/**
 * Base of the frames that compiled suspend functions keep their state in; the same as
 * {@link Continuation2}, built from the caller's continuation.
 */
public abstract class ContinuationImpl extends Continuation2 {

    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
