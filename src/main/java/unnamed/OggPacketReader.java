package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/** Reads the packets of an Ogg stream one at a time, joining packets that span pages (like media3's OggPacket). */
public final class OggPacketReader {
    /** The header of the page being read. */
    public final OggPageHeader pageHeader = new OggPageHeader();
    /** The packet read last, from position 0 to limit. */
    public final ByteArrayReader scratch = new ByteArrayReader();
    /** The segment of the page the next packet starts at, or -1 at the start of a page. */
    public int currentSegmentIndex = -1;
    /** Whether scratch holds a complete packet. */
    public boolean populated;
    private int segmentCount;

    public OggPacketReader() {
        this.scratch.reset(0, new byte[OggPageHeader.MAX_PAGE_PAYLOAD]);
    }

    /**
     * Reads the next packet into scratch. Returns false at the end of the input; a packet cut off
     * by the end of the input is dropped.
     */
    public boolean readPacket(ExtractorInput input) throws IOException {
        if (input == null) {
            throw new IllegalStateException();
        }
        if (this.populated) {
            this.populated = false;
            this.scratch.reset(0);
        }
        while (!this.populated) {
            if (this.currentSegmentIndex < 0) {
                // At the start of a page.
                if (!this.pageHeader.skipToNextPage(input) || !this.pageHeader.populate(input, true)) {
                    return false;
                }
                int segmentIndex = 0;
                int bytesToSkip = this.pageHeader.headerSize;
                if ((this.pageHeader.type & 0x01) == 0x01 && this.scratch.limit == 0) {
                    // After a seek the page may start with the rest of a packet begun on an
                    // earlier page, which cannot be used.
                    bytesToSkip += calculatePacketSize(segmentIndex);
                    segmentIndex += this.segmentCount;
                }
                if (!skipFullyQuietly(input, bytesToSkip)) {
                    return false;
                }
                this.currentSegmentIndex = segmentIndex;
            }

            int size = calculatePacketSize(this.currentSegmentIndex);
            int segmentIndex = this.currentSegmentIndex + this.segmentCount;
            if (size > 0) {
                int limit = this.scratch.limit;
                if (this.scratch.data.length < limit + size) {
                    this.scratch.data = Arrays.copyOf(this.scratch.data, limit + size);
                }
                if (!readFullyQuietly(input, this.scratch.data, limit, size)) {
                    return false;
                }
                this.scratch.setLimit(limit + size);
                // A packet whose last segment is 255 bytes long goes on in the next page.
                this.populated = this.pageHeader.laces[segmentIndex - 1] != 255;
            }
            // Moves on only now that the read did not throw.
            this.currentSegmentIndex = segmentIndex == this.pageHeader.segmentCount ? -1 : segmentIndex;
        }
        return true;
    }

    /** The size of the packet (or part of it on this page) from startSegmentIndex; sets segmentCount. */
    private int calculatePacketSize(int startSegmentIndex) {
        this.segmentCount = 0;
        int size = 0;
        while (startSegmentIndex + this.segmentCount < this.pageHeader.segmentCount) {
            int segmentLength = this.pageHeader.laces[startSegmentIndex + this.segmentCount++];
            size += segmentLength;
            if (segmentLength != 255) {
                break;
            }
        }
        return size;
    }

    private static boolean skipFullyQuietly(ExtractorInput input, int length) throws IOException {
        try {
            input.skipFully(length, false);
        } catch (EOFException e) {
            return false;
        }
        return true;
    }

    private static boolean readFullyQuietly(ExtractorInput input, byte[] target, int offset, int length) throws IOException {
        try {
            input.readFully(target, offset, length, false);
        } catch (EOFException e) {
            return false;
        }
        return true;
    }
}
