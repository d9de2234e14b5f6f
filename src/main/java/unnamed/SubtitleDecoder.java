package unnamed;

/** A subtitle parser: decodes a sample of subtitle data into cues, handed to output. */
public interface SubtitleDecoder {
    /** Parses length bytes of data from offset; the cues go to output as one SubtitleResult. */
    void decode(byte[] data, int offset, int length, SubtitleOptions subtitleOptions, Invoker output);

    /** How new cues replace earlier ones (2: each result replaces all earlier cues). */
    int getType();

    /** Drops the state kept between samples. */
    void reset();
}
