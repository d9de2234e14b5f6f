/*
 * Suspension record for BookmarkService.saveBookmark, holding two bookmarks, a target time and a
 * finished flag across suspension; invokeSuspend re-enters saveBookmark with this object, passing
 * null, 0 and false as the other arguments.
 */
package unnamed;

public final class SaveBookmarkContinuation extends Continuation2 {
    public Bookmark startSeek;
    public Bookmark endSeek;
    public long targetUs;
    public boolean finished;
    public Object result;
    public int label;
    public final BookmarkService owner;

    public SaveBookmarkContinuation(BookmarkService owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveBookmark(null, 0L, false, this);
    }
}
