/*
 * Saved state of a suspended BookmarkService.validateFolderId call. Resuming stores the value,
 * sets the top bit of label and re-enters validateFolderId with this continuation and a zero
 * folder id.
 */
package unnamed;

public final class ValidateFolderIdContinuation extends Continuation2 {
    public long folderId;
    public Object result;
    public int label;
    public final BookmarkService service;

    public ValidateFolderIdContinuation(BookmarkService bookmarkService, Continuation2 continuation) {
        super(continuation);
        this.service = bookmarkService;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.service.validateFolderId(0L, this);
    }
}
