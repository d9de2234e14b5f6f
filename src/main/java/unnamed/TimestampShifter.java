package unnamed;

/**
 * Shifts stream timestamps so that playback starts at the wanted time. offsetUs stays unset
 * (TIME_UNSET) until the first timestamp has been seen; lastSampleTimeUs is the last timestamp
 * before shifting.
 */
public final class TimestampShifter {
    public static final long TIME_UNSET = -9223372036854775807L;
    /** A first sample time that asks for timestamps to be kept as they are. */
    public static final long MODE_NO_OFFSET = Long.MAX_VALUE;

    public long firstSampleTimestampUs;
    public long offsetUs = TIME_UNSET;
    public long lastSampleTimeUs = TIME_UNSET;

    public TimestampShifter(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        if (firstSampleTimestampUs == MODE_NO_OFFSET) {
            offsetUs = 0;
        }
    }

    /** The time the first sample is shifted to, or TIME_UNSET when timestamps are not shifted. */
    public synchronized long getFirstSampleTime() {
        return firstSampleTimestampUs == MODE_NO_OFFSET ? TIME_UNSET : firstSampleTimestampUs;
    }
}
