/*
 * Listener told of stream transitions and asked whether a stream should be skipped.
 */
package unnamed;

public interface StateListener {
    void onTransition(Stream streamItem, boolean shouldReset);

    boolean shouldSkip(Stream streamItem);
}
