/*
 * Saves the state of a suspended BookmarkService.getBookmarksInFolder call and re-enters that
 * method with itself when resumed.
 */
package unnamed;

public final class GetBookmarksInFolderContinuation extends Continuation2 {
    public long offset;
    public BookmarkService deferred;
    public Object result;
    public int labelState;
    public final BookmarkService owner;

    public GetBookmarksInFolderContinuation(BookmarkService service, Continuation2 continuation) {
        super(continuation);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resume value and sets the top bit of labelState to mark a resumption; the
        // long argument passed back is 0.
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.getBookmarksInFolder(0L, this);
    }
}
