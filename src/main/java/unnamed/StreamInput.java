package unnamed;

/**
 * Input of an extractor: bytes from a reader, starting at position of a stream of length bytes
 * (-1 when unknown). peekPosition counts the bytes peeked past position.
 */
public final class StreamInput {
    public final ByteReader reader;
    public final long length;
    public long position;
    public int peekPosition;

    public StreamInput(ByteReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
    }
}
