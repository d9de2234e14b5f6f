package unnamed;

/** Where a list should scroll once new items are shown. */
public interface ScrollTarget {
}
