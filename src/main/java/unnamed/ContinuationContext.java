package unnamed;

/** Where a stream can be sought to (like media3's SeekMap): whether it is seekable, its duration and the seek points for a time. */
public interface ContinuationContext {

    boolean isSeekable();

    /** The duration in microseconds, or C.TIME_UNSET when unknown. */
    long getDurationUs();

    /** The one or two seek points nearest to timeUs. */
    SeekPoints getSeekPoints(long timeUs);

    /** Whether the seek points can no longer change; by default they can. */
    default boolean isFixed() {
        return false;
    }
}
