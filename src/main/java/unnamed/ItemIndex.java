/*
 * Immutable holder that wraps a single int index value.
 */
package unnamed;

public final class ItemIndex {
    public final int index;

    public ItemIndex(int i) {
        this.index = i;
    }
}
