package unnamed;

/**
 * Something that redraws itself when refresh is called.
 */
public interface ViewTarget {
    void refresh();
}
