package unnamed;

import androidx.media3.common.C;

/**
 * Reads an AC-3 or E-AC-3 elementary stream into samples of one audio track (like media3's
 * Ac3Reader): finds each sync frame, reads its header for the format, then copies the frame.
 */
public final class Ac3Reader {
    private static final int STATE_FINDING_SYNC = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_SAMPLE = 2;
    private static final int HEADER_SIZE = 128;

    private static final int[] SAMPLE_RATE_BY_FSCOD = {48000, 44100, 32000};
    private static final int[] SAMPLE_RATE_BY_FSCOD2 = {24000, 22050, 16000};
    private static final int[] CHANNEL_COUNT_BY_ACMOD = {2, 1, 2, 3, 3, 4, 4, 5};
    private static final int[] BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD = {1, 2, 3, 6};

    public final String containerMimeType;
    public final ByteArrayReader headerScratch = new ByteArrayReader(HEADER_SIZE);
    public final BitReader headerBits = new BitReader(HEADER_SIZE, this.headerScratch.data);
    public String formatId;
    public ParsingContext output;
    public int state;
    public int bytesRead;
    public boolean lastByteWas0B;
    public long sampleDurationUs;
    public Format format;
    public int sampleSize;
    /** Time of the next sample, or C.TIME_UNSET when unknown. */
    public long timeUs = C.TIME_UNSET;

    public Ac3Reader(String containerMimeType) {
        this.containerMimeType = containerMimeType;
    }

    public void reset() {
        this.state = STATE_FINDING_SYNC;
        this.bytesRead = 0;
        this.lastByteWas0B = false;
        this.timeUs = C.TIME_UNSET;
    }

    /** Creates the audio track. */
    public void createTracks(SourceController extractorOutput, TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        this.formatId = idGenerator.formatId;
        this.output = extractorOutput.track(idGenerator.trackId, 1);
    }

    /** Reads all bytes left in data. */
    public void consume(ByteArrayReader data) {
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case STATE_FINDING_SYNC:
                    if (skipToNextSync(data)) {
                        this.state = STATE_READING_HEADER;
                        this.headerScratch.data[0] = 0x0B;
                        this.headerScratch.data[1] = 0x77;
                        this.bytesRead = 2;
                    }
                    break;
                case STATE_READING_HEADER:
                    if (continueRead(data, this.headerScratch.data, HEADER_SIZE)) {
                        parseHeader();
                        this.headerScratch.reset(HEADER_SIZE, this.headerScratch.data);
                        this.output.sampleData(HEADER_SIZE, this.headerScratch);
                        this.state = STATE_READING_SAMPLE;
                    }
                    break;
                default:
                    int bytesToRead = Math.min(data.bytesLeft(), this.sampleSize - this.bytesRead);
                    this.output.sampleData(bytesToRead, data);
                    this.bytesRead += bytesToRead;
                    if (this.bytesRead == this.sampleSize) {
                        if (this.timeUs != C.TIME_UNSET) {
                            this.output.sampleMetadata(this.timeUs, 1, this.sampleSize, 0, null);
                            this.timeUs += this.sampleDurationUs;
                        }
                        this.state = STATE_FINDING_SYNC;
                    }
                    break;
            }
        }
    }

    private boolean continueRead(ByteArrayReader source, byte[] target, int targetLength) {
        int bytesToRead = Math.min(source.bytesLeft(), targetLength - this.bytesRead);
        source.readBytes(target, this.bytesRead, bytesToRead);
        this.bytesRead += bytesToRead;
        return this.bytesRead == targetLength;
    }

    /** Moves past the next 0B 77 sync word; false when data ends first. */
    private boolean skipToNextSync(ByteArrayReader data) {
        while (data.bytesLeft() > 0) {
            if (!this.lastByteWas0B) {
                this.lastByteWas0B = data.readUnsignedByte() == 0x0B;
                continue;
            }
            int secondByte = data.readUnsignedByte();
            if (secondByte == 0x77) {
                this.lastByteWas0B = false;
                return true;
            }
            this.lastByteWas0B = secondByte == 0x0B;
        }
        return false;
    }

    /** Reads the sync frame header in headerScratch: the frame size, sample count and, when changed, the format. */
    private void parseHeader() {
        BitReader bits = this.headerBits;
        bits.setPosition(40);
        boolean isEac3 = bits.readBits(5) > 10;
        bits.setPosition(0);
        String mimeType;
        int sampleRate;
        int channelCount;
        int frameSize;
        int sampleCount;
        if (isEac3) {
            // syncword
            bits.skipBits(16);
            // strmtyp, substreamid
            bits.skipBits(2 + 3);
            frameSize = (bits.readBits(11) + 1) * 2;
            int fscod = bits.readBits(2);
            int audioBlocks;
            if (fscod == 3) {
                sampleRate = SAMPLE_RATE_BY_FSCOD2[bits.readBits(2)];
                audioBlocks = 6;
            } else {
                audioBlocks = BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD[bits.readBits(2)];
                sampleRate = SAMPLE_RATE_BY_FSCOD[fscod];
            }
            sampleCount = 256 * audioBlocks;
            int acmod = bits.readBits(3);
            boolean lfeon = bits.readBit();
            channelCount = CHANNEL_COUNT_BY_ACMOD[acmod] + (lfeon ? 1 : 0);
            mimeType = "audio/eac3";
        } else {
            // syncword, crc1
            bits.skipBits(32);
            int fscod = bits.readBits(2);
            int frmsizecod = bits.readBits(6);
            // bsid, bsmod
            bits.skipBits(5 + 3);
            int acmod = bits.readBits(3);
            if ((acmod & 1) != 0 && acmod != 1) {
                // cmixlev
                bits.skipBits(2);
            }
            if ((acmod & 4) != 0) {
                // surmixlev
                bits.skipBits(2);
            }
            if (acmod == 2) {
                // dsurmod
                bits.skipBits(2);
            }
            sampleRate = fscod < 3 ? SAMPLE_RATE_BY_FSCOD[fscod] : -1;
            frameSize = JobFactory.computeSyncframeSize(fscod, frmsizecod);
            boolean lfeon = bits.readBit();
            channelCount = CHANNEL_COUNT_BY_ACMOD[acmod] + (lfeon ? 1 : 0);
            sampleCount = 1536;
            mimeType = "audio/ac3";
        }
        Format format = this.format;
        if (format == null || channelCount != format.channelCount || sampleRate != format.sampleRate
                || !mimeType.equals(format.sampleMimeType)) {
            FormatBuilder builder = new FormatBuilder();
            builder.id = this.formatId;
            builder.containerMimeType = this.containerMimeType;
            builder.sampleMimeType = mimeType;
            builder.channelCount = channelCount;
            builder.sampleRate = sampleRate;
            this.format = new Format(builder);
            this.output.format(this.format);
        }
        this.sampleSize = frameSize;
        this.sampleDurationUs = 1000000L * sampleCount / this.format.sampleRate;
    }
}
