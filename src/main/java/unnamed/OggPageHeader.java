package unnamed;

import java.io.EOFException;
import java.io.IOException;

/** Header of one Ogg page (like media3's OggPageHeader): page type, granule position and the segment table. */
public final class OggPageHeader {
    public static final int EMPTY_PAGE_HEADER_SIZE = 27;
    public static final int MAX_SEGMENT_COUNT = 255;
    public static final int MAX_PAGE_PAYLOAD = 255 * 255;
    public static final int MAX_PAGE_SIZE = EMPTY_PAGE_HEADER_SIZE + MAX_SEGMENT_COUNT + MAX_PAGE_PAYLOAD;

    /** "OggS" read as a big-endian int. */
    private static final int CAPTURE_PATTERN = 0x4f676753;
    private static final int CAPTURE_PATTERN_SIZE = 4;

    public int revision;
    /** Flags: 0x01 continued packet, 0x02 beginning of stream, 0x04 end of stream. */
    public int type;
    /** The absolute granule (sample) position at the end of the page, or -1 when no packet ends on it. */
    public long granulePosition;
    public long streamSerialNumber;
    public long pageSequenceNumber;
    public long pageChecksum;
    public int segmentCount;
    public int headerSize;
    public int bodySize;
    /** The lacing values: the size of each segment. A packet ends at a segment shorter than 255. */
    public final int[] laces = new int[MAX_SEGMENT_COUNT];

    private final ByteArrayReader scratch = new ByteArrayReader(MAX_SEGMENT_COUNT);

    public void reset() {
        this.revision = 0;
        this.type = 0;
        this.granulePosition = 0L;
        this.streamSerialNumber = 0L;
        this.pageSequenceNumber = 0L;
        this.pageChecksum = 0L;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.bodySize = 0;
    }

    /** Skips to the start of the next page; false when none is found before the end of the input. */
    public boolean skipToNextPage(ExtractorInput input) throws IOException {
        return skipToNextPage(input, -1L);
    }

    /**
     * Skips to the start of the next page that begins before limit (-1 for no limit). When none is
     * found the input is left at limit, or at its end, and false is returned.
     */
    public boolean skipToNextPage(ExtractorInput input, long limit) throws IOException {
        if (input.position != input.getPeekPosition()) {
            throw new IllegalArgumentException();
        }
        this.scratch.reset(CAPTURE_PATTERN_SIZE);
        while ((limit == -1L || input.position + CAPTURE_PATTERN_SIZE < limit)
                && peekFullyQuietly(input, this.scratch.data, 0, CAPTURE_PATTERN_SIZE, true)) {
            this.scratch.setPosition(0);
            if (this.scratch.readUnsignedInt() == CAPTURE_PATTERN) {
                input.resetPeekPosition();
                return true;
            }
            // Skips one byte and looks again.
            input.skipFully(1, false);
        }
        // Skips to the limit, or to the end of the input.
        while ((limit == -1L || input.position < limit) && input.read(1) != -1) {
        }
        return false;
    }

    /**
     * Peeks the page header at the peek position. With quiet, a missing or invalid header gives
     * false; else it throws. The input's read position is not moved.
     */
    public boolean populate(ExtractorInput input, boolean quiet) throws IOException {
        reset();
        this.scratch.reset(EMPTY_PAGE_HEADER_SIZE);
        if (!peekFullyQuietly(input, this.scratch.data, 0, EMPTY_PAGE_HEADER_SIZE, quiet)
                || this.scratch.readUnsignedInt() != CAPTURE_PATTERN) {
            return false;
        }
        this.revision = this.scratch.readUnsignedByte();
        if (this.revision != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.unsupported("unsupported bit stream revision");
        }
        this.type = this.scratch.readUnsignedByte();
        // The remaining fields are little-endian.
        this.granulePosition = readLittleEndianLong(this.scratch);
        this.streamSerialNumber = readLittleEndianUnsignedInt(this.scratch);
        this.pageSequenceNumber = readLittleEndianUnsignedInt(this.scratch);
        this.pageChecksum = readLittleEndianUnsignedInt(this.scratch);
        this.segmentCount = this.scratch.readUnsignedByte();
        this.headerSize = EMPTY_PAGE_HEADER_SIZE + this.segmentCount;

        // The body size is the sum of the lacing values.
        this.scratch.reset(this.segmentCount);
        if (!peekFullyQuietly(input, this.scratch.data, 0, this.segmentCount, quiet)) {
            return false;
        }
        for (int i = 0; i < this.segmentCount; i++) {
            this.laces[i] = this.scratch.readUnsignedByte();
            this.bodySize += this.laces[i];
        }
        return true;
    }

    /** Peeks length bytes; at the end of the input gives false when allowEndOfInput, else throws. */
    static boolean peekFullyQuietly(ExtractorInput input, byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        try {
            return input.peekFully(target, offset, length, allowEndOfInput);
        } catch (EOFException e) {
            if (allowEndOfInput) {
                return false;
            }
            throw e;
        }
    }

    static long readLittleEndianUnsignedInt(ByteArrayReader reader) {
        long value = 0L;
        for (int i = 0; i < 4; i++) {
            value |= (long) reader.readUnsignedByte() << (8 * i);
        }
        return value;
    }

    static long readLittleEndianLong(ByteArrayReader reader) {
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            value |= (long) reader.readUnsignedByte() << (8 * i);
        }
        return value;
    }
}
