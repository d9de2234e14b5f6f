package unnamed;

/** Base of the FLV tag payload readers (like media3's TagPayloadReader): holds the track they write to. */
public abstract class ElementaryStreamReader {
    public final ParsingContext output;

    public ElementaryStreamReader(ParsingContext output) {
        this.output = output;
    }
}
