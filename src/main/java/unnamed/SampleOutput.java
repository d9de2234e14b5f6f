package unnamed;

/** Receives the format and the samples of one track. */
public interface SampleOutput {
    void format(TrackFormat format);

    /** Takes size bytes from data. */
    void sampleData(int size, ParsableBytes data);

    /** Ends a sample: its time, flags (1 = key frame), size, offset back from the end of the data written, and encryption data. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
