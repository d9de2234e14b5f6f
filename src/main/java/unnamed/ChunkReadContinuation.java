/*
 * Holds the saved locals and the resume label of a suspended BookmarkService.getFilteredBookmarks
 * call. invokeSuspend stores the value it resumes with, sets the label's high bit and re-enters
 * getFilteredBookmarks with null and 0L, passing itself as the continuation that carries those
 * fields.
 */
package unnamed;

import java.util.ArrayList;

public final class ChunkReadContinuation extends Continuation2 {
    public ArrayList chunks;
    public long offset;
    public Object stream;
    public Object result;

    public final BookmarkService owner;

    public int label;

    public ChunkReadContinuation(BookmarkService bookmarkService, Continuation2 continuation2) {
        super(continuation2);
        this.owner = bookmarkService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFilteredBookmarks(null, 0L, this);
    }
}
