/*
 * Holds two seed values; class loading also constructs a HashSeed with 0.
 */
package unnamed;

public abstract class HashConstants {
    public static final long[] SEEDS = {-9187201950435737345L, -1L};

    static {
        new HashSeed(0);
    }
}
