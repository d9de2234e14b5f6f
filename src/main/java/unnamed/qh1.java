package unnamed;

/** Hash helper for long values (like Guava's Longs.hashCode). */
public final class qh1 {
    private qh1() {
    }

    /** Folds the high and low 32 bits together. */
    public static int z(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
