package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda launched in a Kotlin scope; the kind byte picks the body. Kind 2 (first: the
 * bookmark being edited, second: the bookmarks controller) deletes that bookmark.
 */
public final class CoroutineBlock implements Function2<Object, Object, Object> {
    public final byte kind;
    public final Object first;
    public final Object second;

    /** completion is not kept: kotlinx hands each run its continuation through invoke. */
    public CoroutineBlock(Object first, Object second, Continuation completion, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Runs the body in scope, suspending and completing through continuation. */
    @Override
    public Object invoke(Object scope, Object continuation) {
        Bookmark bookmark = (Bookmark) this.first;
        BookmarksController controller = (BookmarksController) this.second;
        return controller.deleteBookmark(bookmark, (kotlin.coroutines.Continuation) continuation);
    }
}
