/*
 * Detects and reads an AC-3 stream. advance skips any leading ID3 tags, then checks for four
 * back-to-back frames that start with the sync word. init publishes the tracks with an unseekable
 * map, and read feeds raw chunks into the shared Ac3Reader. The startedPacket flag ties read and
 * seek together: the first read after creation or after a seek zeroes the reader's timestamp.
 */
package unnamed;

import androidx.media3.common.C;
import java.io.IOException;

public final class Ac3Extractor implements Extractor {
    /**
     * Value the first two bytes of every frame header must hold.
     */
    private static final int AC3_SYNC_WORD = 2935;
    // "ID3" as a big-endian 24-bit value
    private static final int ID3_TAG = 4801587;
    public final Ac3Reader reader;
    /**
     * False until the first read since creation or since the last seek; seek clears it.
     */
    public boolean startedPacket;
    /**
     * Reusable buffer that read fills with up to 2786 bytes at a time.
     */
    public final ByteArrayReader sampleData = new ByteArrayReader(2786);

    @Override // unnamed.Extractor
    public final void release() {
    }

    @Override // unnamed.Extractor
    public final boolean advance(TrackSource trackSource) throws IOException {
        // Byte count of all leading ID3 tags, each counted as its 10-byte header plus its
        // synchsafe body size.
        int position = 0;
        ByteArrayReader byteArrayReader = new ByteArrayReader(10);
        while (true) {
            byte[] data = byteArrayReader.data;
            ExtractorInput extractorInput = (ExtractorInput) trackSource;
            extractorInput.peekFully(data, 0, 10, false);
            byteArrayReader.setPosition(0);
            if (byteArrayReader.readUnsignedInt24() != ID3_TAG) {
                break;
            }
            byteArrayReader.skipBytes(3);
            int readSynchSafeInt = byteArrayReader.readSynchSafeInt();
            position += readSynchSafeInt + 10;
            extractorInput.advancePeekPosition(readSynchSafeInt, false);
        }
        ExtractorInput extractorInput2 = (ExtractorInput) trackSource;
        // Rewinds the peek to the stream start before jumping past the tags, so the frame scan
        // begins right after them.
        extractorInput2.peekBufferPosition = 0;
        extractorInput2.advancePeekPosition(position, false);
        int searchPosition = position;
        int validFramesCount = 0;
        while (true) {
            extractorInput2.peekFully(byteArrayReader.data, 0, 6, false);
            byteArrayReader.setPosition(0);
            if (byteArrayReader.readUnsignedShort() != AC3_SYNC_WORD) {
                extractorInput2.peekBufferPosition = 0;
                searchPosition++;
                // Gives up once 8192 candidate start offsets after the tags have failed.
                if (searchPosition - position >= 8192) {
                    return false;
                }
                // Offsets are measured from the stream start because the peek position was just
                // reset to 0; any partial run of frames is discarded.
                extractorInput2.advancePeekPosition(searchPosition, false);
                validFramesCount = 0;
            } else {
                validFramesCount++;
                // Four consecutive valid headers were found from the current candidate offset.
                if (validFramesCount >= 4) {
                    return true;
                }
                byte[] header = byteArrayReader.data;
                int frameSize = -1;
                if (header.length >= 6) {
                    // If the top five bits of byte 5 exceed 10, the size is built from the low 3
                    // bits of byte 2 and all of byte 3, plus one, then doubled: 0x01 and 0x7F give
                    // (383 + 1) * 2 = 768 bytes. Otherwise the top two bits and low six bits of
                    // byte 4 go to computeSyncframeSize.
                    int computedSize = ((header[5] & 248) >> 3) > 10 ? ((((header[2] & 7) << 8) | (header[3] & 255)) + 1) << 1 : JobFactory.computeSyncframeSize((header[4] & 192) >> 6, header[4] & 63);
                    if (computedSize != -1) {
                        frameSize = computedSize;
                    }
                }
                if (frameSize == -1) {
                    return false;
                }
                // Six header bytes were already peeked, so this lands on the next frame's first
                // byte.
                extractorInput2.advancePeekPosition(frameSize - 6, false);
            }
        }
    }

    @Override // unnamed.Extractor
    public final void seek(long position, long timeUs) {
        // Clearing this makes the next read restart the reader's clock at 0.
        this.startedPacket = false;
        this.reader.reset();
    }

    @Override // unnamed.Extractor
    public final void init(SourceController sourceController) throws InitializationException {
        TrackIdGenerator trackIdGenerator = new TrackIdGenerator(0, 1);
        this.reader.createTracks(sourceController, trackIdGenerator);
        sourceController.endTracks();
        // The duration is unknown here, so the map gets C.TIME_UNSET.
        sourceController.seekMap(new UnseekableSeekMap(C.TIME_UNSET));
    }

    @Override // unnamed.Extractor
    public final int read(TrackSource trackSource, PositionHolder positionHolder) throws IOException {
        ExtractorInput extractorInput = (ExtractorInput) trackSource;
        ByteArrayReader byteArrayReader = this.sampleData;
        int read = extractorInput.read(byteArrayReader.data, 0, 2786);
        // At the end of input, -1 passes straight to the caller; 0 below means more data may
        // follow.
        if (read == -1) {
            return -1;
        }
        byteArrayReader.setPosition(0);
        // The limit marks how many bytes are valid, since a read may return fewer than 2786.
        byteArrayReader.setLimit(read);
        if (!this.startedPacket) {
            this.reader.timeUs = 0L;
            this.startedPacket = true;
        }
        this.reader.consume(byteArrayReader);
        return 0;
    }

    public Ac3Extractor() {
        this.reader = new Ac3Reader("audio/ac3");
    }
}
