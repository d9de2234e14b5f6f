package unnamed;

/** One segment to fetch: its request, the index of its initialization request (null when none) and its timing. */
public final class SegmentEntry {
    public final int index;
    public final ByteRangeRequest request;
    public final Integer initIndex;
    public final int periodIndex;
    public final long startTimeUs;
    public final long durationUs;

    public SegmentEntry(int index, ByteRangeRequest request, Integer initIndex, int periodIndex, long startTimeUs, long durationUs) {
        this.index = index;
        this.request = request;
        this.initIndex = initIndex;
        this.periodIndex = periodIndex;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
