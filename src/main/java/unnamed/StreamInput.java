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

    /** For a remux (see StreamState): the file of one track's downloaded segments, else null. */
    public final java.io.File file;

    public StreamInput(ByteReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
        this.file = null;
    }

    public StreamInput(java.io.File file) {
        this.reader = null;
        this.position = 0;
        this.length = file.length();
        this.file = file;
    }
}
