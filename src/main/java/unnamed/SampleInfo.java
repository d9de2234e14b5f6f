package unnamed;

/** Where a sample sits in time and what it is: presentation time, byte count and buffer flags (1 = key frame). */
public final class SampleInfo {
    public final long timeUs;
    public final int size;
    public final int flags;

    public SampleInfo(long timeUs, int size, int flags) {
        this.timeUs = timeUs;
        this.size = size;
        this.flags = flags;
    }
}
