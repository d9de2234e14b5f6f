package unnamed;

/**
 * Options of one subtitle parse: only the cues from startTimeUs on are wanted, and with
 * outputAllCues also those before it.
 */
public final class SubtitleOptions {
    public final long startTimeUs;
    public final boolean outputAllCues;

    public SubtitleOptions(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
