package unnamed;

/**
 * Shared time base for sample timestamps, starting from the first sample's timestamp in
 * microseconds.
 */
public final class SampleClock {
    public final long firstSampleTimestampUs;
    /** The media3 adjuster that the transport stream extractors of a remux share, so their tracks stay in sync. */
    public final androidx.media3.common.util.TimestampAdjuster adjuster;

    public SampleClock(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        this.adjuster = new androidx.media3.common.util.TimestampAdjuster(firstSampleTimestampUs);
    }
}
