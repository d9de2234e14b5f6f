/*
 * Continuation for BookmarksFileSource that keeps the resumed result and label flags. On resume it
 * sets the top flag bit and calls getFavicon again with itself as the last argument.
 */
package unnamed;

public final class ChannelContinuation extends SuspendContinuation {
    public Object result;
    public int labelFlags;
    public final BookmarksFileSource owner;

    public ChannelContinuation(BookmarksFileSource owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.getFavicon(null, this);
    }
}
