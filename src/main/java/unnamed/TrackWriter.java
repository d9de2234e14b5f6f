package unnamed;

/** Track output that writes subtitle samples as encoded cue samples (like media3's SubtitleTranscodingTrackOutput). */
public final class TrackWriter {
    /** The track that receives the encoded samples. */
    public final ParsingContext output;
    /** Holds the bytes of the sample being written. */
    public final ByteArrayReader scratch = new ByteArrayReader();
    /** Format of the samples being transcoded. */
    public Format format;

    public TrackWriter(ParsingContext output) {
        this.output = output;
    }
}
