package unnamed;

/** Base of the Ogg stream readers (like media3's StreamReader): reads the codec headers, then sizes the payload packets. */
public abstract class BaseReader {
    public static final int STATE_READ_HEADERS = 0;
    public static final int STATE_SKIP_HEADERS = 1;
    public static final int STATE_READ_PAYLOAD = 2;
    public static final int STATE_END_OF_INPUT = 3;

    /** Samples per second of the stream, used to turn granules into time. */
    public long sampleRate;
    public int state;
    public long payloadStartPosition;
    public long currentGranule;
    public long targetGranule;

    /** Reads the Ogg packets of the stream. */
    public final OggPacketReader packetReader = new OggPacketReader();
    /** What readHeaders found: format holds the Format, seeker an OggSeeker of the codec or null. */
    public CharSequenceSource setupData = new CharSequenceSource((byte) 0);
    public SourceController outputSink;
    public ParsingContext trackOutput;
    public OggSeeker seeker;
    /** Bytes of a payload packet read while reading the headers, not yet output. */
    public long pendingBytes;
    public boolean formatSet;
    public boolean seekMapSet;

    /** The number of granules (samples) the packet spans. */
    public abstract long getDurationUs(ByteArrayReader packet);

    /**
     * Reads one header packet at position into setupData; false once all headers are read and
     * the packet is payload.
     */
    public abstract boolean readHeaders(ByteArrayReader packet, long position, CharSequenceSource setupData) throws ParserException;

    /** Starts over; with resetHeaders the headers are read again, else they are skipped. */
    public void reset(boolean resetHeaders) {
        if (resetHeaders) {
            this.setupData = new CharSequenceSource((byte) 0);
            this.payloadStartPosition = 0L;
            this.state = STATE_READ_HEADERS;
        } else {
            this.state = STATE_SKIP_HEADERS;
        }
        this.targetGranule = -1L;
        this.currentGranule = 0L;
    }

    /** The number of granules in the payload packet, or -1 to drop it. */
    public long preparePayload(ByteArrayReader packet) {
        return getDurationUs(packet);
    }

    /** Called when a seek has ended on the page whose first packet starts at currentGranule. */
    public void onSeekProcessed(long currentGranule) {
        this.currentGranule = currentGranule;
    }

    /** Granules are samples, so at 48000 Hz 96000 granules are 2000000 us. */
    public long convertGranuleToTime(long granule) {
        return granule * 1000000L / this.sampleRate;
    }

    public long convertTimeToGranule(long timeUs) {
        return this.sampleRate * timeUs / 1000000L;
    }
}
