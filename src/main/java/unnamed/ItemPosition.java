package unnamed;

/** Where a list should scroll to: the key of an item, and the row index to fall back on. */
public final class ItemPosition {
    public final String id;
    public final int index;

    public ItemPosition(String id, int index) {
        this.id = id;
        this.index = index;
    }
}
