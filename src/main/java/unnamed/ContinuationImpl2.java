/*
 * Holds the resume state for BookmarksController.buildFolderChoices. invokeSuspend stores the
 * resumed result and sets the sign bit of resultState, then calls buildFolderChoices again with
 * this object so that it carries on from where it stopped.
 */
package unnamed;

public final class ContinuationImpl2 extends Continuation2 {
    public Object result;
    public int resultState;
    public Bookmark tab;
    public long startTime;
    public final BookmarksController owner;

    public ContinuationImpl2(BookmarksController bookmarksController, Continuation2 continuation2) {
        super(continuation2);
        this.owner = bookmarksController;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is how buildFolderChoices can tell that this is a resumed call and not a
        // fresh one.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.buildFolderChoices(null, 0L, this);
    }

}
