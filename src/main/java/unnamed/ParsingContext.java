package unnamed;

/** Receives one track's output from an extractor (like media3's TrackOutput): its format, sample bytes and sample metadata. */
public interface ParsingContext {

    /** Sets the format of the track's samples. */
    void format(Format format);

    /** Appends length bytes read from data to the current sample. */
    void sampleData(int length, ByteArrayReader data);

    /**
     * Ends a sample: its time, flags (1 = key frame), size in bytes, the number of bytes written
     * after it (offset), and its encryption data or null.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    /** The same as sampleMetadata, under the name sample writers call it by. */
    default void commitSample(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }

    /** Tells the track its duration in microseconds, once known; by default ignored. */
    default void setDuration(long durationUs) {
    }
}
