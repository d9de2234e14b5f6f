/*
 * State for a suspended BookmarkService.nextHomePageOrder call: invokeSuspend saves the resumed
 * result, sets the sign bit of label to mark a resume, and re-enters that method with itself.
 */
package unnamed;

public final class SuspendResumeState extends Continuation2 {
    public Object result;
    public int label;

    public final BookmarkService owner;

    public SuspendResumeState(BookmarkService bookmarkService, Continuation2 continuation) {
        super(continuation);
        owner = bookmarkService;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.nextHomePageOrder(this);
    }
}
