package unnamed;

/**
 * Shared time base for sample timestamps, starting from the first sample's timestamp in
 * microseconds.
 */
public final class SampleClock {
    public final long firstSampleTimestampUs;

    public SampleClock(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }
}
