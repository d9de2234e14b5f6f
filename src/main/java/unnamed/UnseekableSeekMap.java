package unnamed;

/** A seek map of a stream that can only be read from its start (like media3's SeekMap.Unseekable). */
public class UnseekableSeekMap implements ContinuationContext {
    public final long durationUs;
    public final SeekPoints startSeekPoints;

    /** durationUs may be C.TIME_UNSET (unknown); seeking always goes to position 0. */
    public UnseekableSeekMap(long durationUs) {
        this.durationUs = durationUs;
        SeekPoint start = new SeekPoint(0L, 0L);
        this.startSeekPoints = new SeekPoints(start, start);
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return this.startSeekPoints;
    }
}
