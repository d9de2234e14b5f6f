package unnamed;

/**
 * The segments of a DASH representation (like media3's DashSegmentIndex): segment numbers, their
 * times and durations in microseconds, and what is available of a live stream at a wall-clock time.
 */
public interface SegmentIndex {

    long firstSegmentNumber();

    /** Number of segments in a period of the given duration, or -1 when unbounded (live, no end). */
    long segmentCount(long periodDuration);

    /** Number of segments available at wall-clock time now (microseconds since the epoch). */
    long availableSegmentCount(long periodDuration, long now);

    /** Start of the segment, relative to the period start. */
    long segmentStartTime(long segmentNumber);

    /** The segment that contains the time, relative to the period start. */
    long segmentNumberAt(long time, long periodDuration);

    long segmentDuration(long segmentNumber, long periodDuration);

    long firstAvailableSegmentNumber(long periodDuration, long now);

    /** When the next segment becomes available, or C.TIME_UNSET when unknown. */
    long nextSegmentAvailableTime(long periodDuration, long now);

    SegmentInfo segmentRange(long segmentNumber);

    /** Whether the segments are listed explicitly (a segment timeline) rather than computed. */
    boolean isExplicit();
}
