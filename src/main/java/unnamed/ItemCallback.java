/*
 * Receives a ListItem together with an int layout id.
 */
package unnamed;

public interface ItemCallback {
    void accept(final ListItem item, final int relativeLayoutId);
}
