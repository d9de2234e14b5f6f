package unnamed;

public final class H264Reader extends ElementaryStreamReader {

    /**
     * Starts with a shared initial buffer, replaced as SPS data grows.
     */
    public final ParsableByteArray sequenceParameterSetData = new ParsableByteArray(ArrayLookup.initialBuffer);

    public final ParsableByteArray nalLengthBuffer;

    public int nalUnitType;
    public boolean seenSps;
    public boolean seenPps;
    public int nalUnitLength;


    public H264Reader(ParsingContext parsingContext)  {
        super(parsingContext);
        // Four bytes hold one big-endian NAL length prefix.
        this.nalLengthBuffer = new ParsableByteArray(4);
    }
}
