package unnamed;

/** Supplies a new object on each call (like Guava's Supplier); here the codec adapter's threads. */
public interface ThreadProvider {
    Object get();
}
