package unnamed;

/**
 * Sums deltas and records whether any positive delta arrived.
 */
public final class Accumulator {
    public PlaybackInfo callback;
    public int total;

    public byte reason = 0;
    public boolean enabled;
    public boolean changed;
    /** The playback state the update carries. */
    public PlaybackSnapshot info;
    /** True when the update has a position discontinuity; reason then says why. */
    public boolean hasReason;

    public Accumulator(PlaybackInfo callback) {
        this.callback = callback;
    }

    public final void accumulate(int delta) {
        // Negative or zero deltas never clear changed.
        changed |= delta > 0;
        this.total += delta;
    }
}
