package unnamed;

/**
 * Bit helpers, and the update rule of the site filter lists: a list is updated every few hours,
 * and after failures it is retried with the growing delays given.
 */
public final class BitUtils {
    /** Delay before the next try after 1, 2, ... failures, in ms; the last one repeats. */
    public final long[] retryDelays;
    /** Time between regular updates, in hours. */
    public final int intervalHours;

    public BitUtils(long[] retryDelays, int intervalHours) {
        this.retryDelays = retryDelays;
        this.intervalHours = intervalHours;
    }

    /** A failing list waits for its retry delay; else a list not in the filter is fetched now, a present one when its interval is over. */
    public final boolean shouldUpdate(SiteListState state, boolean present, long now) {
        if (state.failures > 0) {
            long delay = retryDelays[Math.min(state.failures, retryDelays.length) - 1];
            return now - state.lastFailure >= delay;
        }
        if (!present) {
            return true;
        }
        return now - state.updated >= intervalHours * 3_600_000L;
    }

    /** Whether bit {@code bit} (0 = lowest) of value is set. */
    public static boolean isBitSet(int value, int bit) {
        return (value >>> bit & 1) != 0;
    }
}
