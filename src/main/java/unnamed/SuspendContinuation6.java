/*
 * invokeSuspend stores the value a suspended call resumes with and re-enters the owner's method,
 * passing this object so the method can continue from its saved state.
 */
package unnamed;

/**
 * Continuation that resumes {@code BookmarksFileSource.openHtmlDocument}.
 */
public final class SuspendContinuation6 extends Continuation2 {

    public Object result;
    public int label;
    public final BookmarksFileSource owner;

    public SuspendContinuation6(BookmarksFileSource owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before re-entry, while the lower bits keep the saved state
        // value.
        this.label |= Integer.MIN_VALUE;
        return owner.openHtmlDocument(this);
    }
}
