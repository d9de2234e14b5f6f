package unnamed;

/** Bytes of one section or sample, read from the start. */
public final class ParsableBytes extends ByteReader {
    public ParsableBytes(byte[] data) {
        super(data);
    }
}
