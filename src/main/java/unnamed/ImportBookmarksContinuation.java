/*
 * Resume point for a suspended bookmark import: invokeSuspend records the result, sets the top bit
 * of state and calls importBookmarks again, passing null arguments and this object as
 * continuation.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class ImportBookmarksContinuation extends Continuation2 {
    public HashMap table;
    public final BookmarkService dispatcher;
    public String key;
    public List list;
    public BookmarkSyncer owner;
    public Object result;
    public int state;
    public ImportOptionKind helper;

    public ImportBookmarksContinuation(BookmarkService bookmarkservice, Continuation2 continuation2)
    {
        super(continuation2);
        dispatcher = bookmarkservice;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        state = state | 0x80000000;
        return dispatcher.importBookmarks(null, null, null, this);
    }
}
