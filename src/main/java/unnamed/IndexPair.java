/*
 * Pair of start and end ints compared by value; the constructor sets both to 0.
 */
package unnamed;

public final class IndexPair {
    public static final int DEFAULT;
    public final int start;
    public final int end;

    static {
        DEFAULT = 0;
        String tag = MathUtils.TAG;
    }

    public IndexPair(PairSource pairSource) {
        this.start = 0;
        this.end = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof IndexPair) && this.start == ((IndexPair) obj).start && this.end == ((IndexPair) obj).end);
    }

    @Override
    public final int hashCode() {
        // With start 0 and end 0 this gives (31 * 16337 + 0) * 31 = 15699857.
        return ((31 * (this.start + 16337)) + this.end) * 31;
    }
}
