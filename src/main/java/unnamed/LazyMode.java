package unnamed;

/** How a lazy value guards its first computation against other threads. */
public enum LazyMode {
    /** Only one thread computes the value, under a lock. */
    SYNCHRONIZED,
    /** Several threads may compute it; the first value stored wins. */
    PUBLICATION,
    /** No guard; for values used on one thread only. */
    NONE
}
