package unnamed;

/** Order of a file tree walk: a directory before its contents, or after them. */
public enum TraversalOrder {
    TOP_DOWN,
    BOTTOM_UP
}
