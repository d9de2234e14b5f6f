/*
 * Continuation object for BookmarksController.buildAddPageHeader. On resume, invokeSuspend saves
 * the result, sets the sign bit of resultState and calls buildAddPageHeader again with a null
 * first argument and this object, returning its value.
 */
package unnamed;

public final class ResultContinuation2 extends Continuation2 {
    public final BookmarksController owner;
    public java.lang.Object result;
    public int resultState;
    public FolderState firstState;
    public NewBookmarkDraft secondState;

    public ResultContinuation2(BookmarksController owner, Continuation2 array) {
        super(array);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.buildAddPageHeader(null, this);
    }
}
