package unnamed;

/**
 * The animation that brings a swiped item back to (or off) its place. While any recovery has not
 * ended the swipe result waits; overridden marks a recovery that another gesture replaced.
 */
public final class SwipeRecovery {
    public final ListItemHolder viewHolder;
    /** The swipe direction, 0 for a recovery back into place. */
    public final int swipeDirection;
    public boolean overridden;
    public boolean ended;

    public SwipeRecovery(ListItemHolder viewHolder, int swipeDirection) {
        this.viewHolder = viewHolder;
        this.swipeDirection = swipeDirection;
    }

    /** The animation has finished, or was cancelled. */
    public void end() {
        ended = true;
    }
}
