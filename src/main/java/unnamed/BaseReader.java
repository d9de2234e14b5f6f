package unnamed;

/** Base of the Ogg stream readers (like media3's StreamReader): reads the codec headers, then sizes the payload packets. */
public abstract class BaseReader {
    public static final int STATE_READ_HEADERS = 0;
    public static final int STATE_SKIP_HEADERS = 1;

    /** Samples per second of the stream, used to turn granules into time. */
    public long sampleRate;
    public int state;
    public long payloadStartPosition;
    public long currentGranule;
    public long targetGranule;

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
            this.payloadStartPosition = 0L;
            this.state = STATE_READ_HEADERS;
        } else {
            this.state = STATE_SKIP_HEADERS;
        }
        this.targetGranule = -1L;
        this.currentGranule = 0L;
    }
}
