package unnamed;

/** Two values that belong together (like Kotlin's Pair): first and second. */
public final class NTuple2 {
    public final Object first;
    public final Object second;

    public NTuple2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
