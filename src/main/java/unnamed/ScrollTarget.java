package unnamed;

/** Where a list should scroll once new items are shown. */
public interface ScrollTarget {
    /** Key of the item to show, or "all" for the top of the list. */
    String getKey();

    /** Position to fall back on when no item has the key any more. */
    int getPosition();
}
