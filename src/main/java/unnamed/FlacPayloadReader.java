package unnamed;

import androidx.media3.common.C;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads FLAC in Ogg (like media3's FlacReader): the first packet holds the STREAMINFO block that
 * gives the format, an optional SEEKTABLE packet gives a seeker, and each audio packet is one FLAC
 * frame whose block size gives its sample count.
 */
public final class FlacPayloadReader extends BaseReader {
    private static final byte AUDIO_PACKET_TYPE = (byte) 0xFF;
    private static final int METADATA_TYPE_SEEK_TABLE = 3;
    private static final int SEEK_POINT_SIZE = 18;
    /** Offset of the sample or frame number in a frame header. */
    private static final int FRAME_HEADER_SAMPLE_NUMBER_OFFSET = 4;

    public StreamInfo streamInfo;
    public FlacOggSeeker flacOggSeeker;

    @Override
    public void reset(boolean resetHeaders) {
        super.reset(resetHeaders);
        if (resetHeaders) {
            this.streamInfo = null;
            this.flacOggSeeker = null;
        }
    }

    @Override
    public long getDurationUs(ByteArrayReader packet) {
        if (packet.data[0] != AUDIO_PACKET_TYPE) {
            return -1L;
        }
        int blockSizeKey = (packet.data[2] & 0xFF) >> 4;
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            // The block size follows the UTF-8 coded sample or frame number.
            packet.skipBytes(FRAME_HEADER_SAMPLE_NUMBER_OFFSET);
            skipUtf8EncodedLong(packet);
        }
        int result = readFrameBlockSizeSamplesFromKey(packet, blockSizeKey);
        packet.setPosition(0);
        return result;
    }

    @Override
    public boolean readHeaders(ByteArrayReader packet, long position, CharSequenceSource setupData) throws ParserException {
        byte[] data = packet.data;
        if (this.streamInfo == null) {
            // 0x7F "FLAC", version, header count, "fLaC", the block header, then STREAMINFO at 17.
            this.streamInfo = new StreamInfo(data, 17);
            byte[] streamMarkerAndInfoBlock = Arrays.copyOfRange(data, 9, packet.limit);
            // Marks STREAMINFO as the last metadata block; the decoder needs no other block.
            streamMarkerAndInfoBlock[4] = (byte) 0x80;
            ArrayList initializationData = new ArrayList();
            initializationData.add(streamMarkerAndInfoBlock);
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.sampleMimeType = "audio/flac";
            formatBuilder.channelCount = this.streamInfo.channels;
            formatBuilder.sampleRate = this.streamInfo.sampleRate;
            formatBuilder.initializationData = initializationData;
            setupData.format = new Format(formatBuilder);
            return true;
        } else if ((data[0] & 0x7F) == METADATA_TYPE_SEEK_TABLE) {
            this.flacOggSeeker = new FlacOggSeeker(this.streamInfo, readSeekTable(packet));
            return true;
        } else if (data[0] == AUDIO_PACKET_TYPE) {
            if (this.flacOggSeeker != null) {
                this.flacOggSeeker.firstFrameOffset = position;
                setupData.seeker = this.flacOggSeeker;
            }
            ((Format) setupData.format).getClass();
            return false;
        }
        return true;
    }

    /** Reads a SEEKTABLE block: 18-byte points of sample number, offset and sample count. */
    public static long[][] readSeekTable(ByteArrayReader data) {
        data.skipBytes(1);
        int length = data.readUnsignedInt24();
        long seekTableEndPosition = (long) data.position + length;
        int seekPointCount = length / SEEK_POINT_SIZE;
        long[] pointSampleNumbers = new long[seekPointCount];
        long[] pointOffsets = new long[seekPointCount];
        for (int i = 0; i < seekPointCount; i++) {
            long sampleNumber = data.readLong();
            if (sampleNumber == -1L) {
                // Placeholder points end the table.
                pointSampleNumbers = Arrays.copyOf(pointSampleNumbers, i);
                pointOffsets = Arrays.copyOf(pointOffsets, i);
                break;
            }
            pointSampleNumbers[i] = sampleNumber;
            pointOffsets[i] = data.readLong();
            data.skipBytes(2);
        }
        data.skipBytes((int) (seekTableEndPosition - data.position));
        return new long[][] {pointSampleNumbers, pointOffsets};
    }

    /** The samples of a frame from the block size key of its header; -1 for a reserved key. */
    public static int readFrameBlockSizeSamplesFromKey(ByteArrayReader data, int blockSizeKey) {
        switch (blockSizeKey) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (blockSizeKey - 2);
            case 6:
                return data.readUnsignedByte() + 1;
            case 7:
                return data.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (blockSizeKey - 8);
            default:
                return -1;
        }
    }

    /** Skips a number coded as in UTF-8 (up to 7 bytes). */
    private static void skipUtf8EncodedLong(ByteArrayReader data) {
        int first = data.data[data.position] & 0xFF;
        int length = 0;
        for (int j = 7; j >= 0; j--) {
            if ((first & (1 << j)) == 0) {
                if (j < 6) {
                    length = 7 - j;
                } else if (j == 7) {
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + first);
        }
        for (int i = 1; i < length; i++) {
            if ((data.data[data.position + i] & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + first);
            }
        }
        data.skipBytes(length);
    }

    /** The STREAMINFO metadata block. */
    public static final class StreamInfo {
        public final int minBlockSizeSamples;
        public final int maxBlockSizeSamples;
        public final int minFrameSize;
        public final int maxFrameSize;
        public final int sampleRate;
        public final int channels;
        public final int bitsPerSample;
        public final long totalSamples;

        /** Reads the 34-byte block at offset; its fields are packed big-endian bit fields. */
        public StreamInfo(byte[] data, int offset) {
            this.minBlockSizeSamples = bits(data, offset, 0, 16);
            this.maxBlockSizeSamples = bits(data, offset, 16, 16);
            this.minFrameSize = bits(data, offset, 32, 24);
            this.maxFrameSize = bits(data, offset, 56, 24);
            this.sampleRate = bits(data, offset, 80, 20);
            this.channels = bits(data, offset, 100, 3) + 1;
            this.bitsPerSample = bits(data, offset, 103, 5) + 1;
            this.totalSamples = ((long) bits(data, offset, 108, 4) << 32) | (bits(data, offset, 112, 32) & 0xFFFFFFFFL);
        }

        private static int bits(byte[] data, int offset, int bitPosition, int count) {
            long value = 0L;
            for (int i = 0; i < count; i++) {
                int bit = bitPosition + i;
                value = (value << 1) | ((data[offset + bit / 8] >> (7 - bit % 8)) & 1);
            }
            return (int) value;
        }

        /** The duration in microseconds, or C.TIME_UNSET when the sample count is unknown. */
        public long getDurationUs() {
            return this.totalSamples == 0 ? C.TIME_UNSET : this.totalSamples * 1000000L / this.sampleRate;
        }
    }

    /** Seeks with the stream's seek table; the seek points give granules and byte offsets from the first frame. */
    public static final class FlacOggSeeker implements OggSeeker, ContinuationContext {
        public final StreamInfo streamInfo;
        public final long[] pointSampleNumbers;
        public final long[] pointOffsets;
        public long firstFrameOffset = -1L;
        public long pendingSeekGranule = -1L;

        public FlacOggSeeker(StreamInfo streamInfo, long[][] seekTable) {
            this.streamInfo = streamInfo;
            this.pointSampleNumbers = seekTable[0];
            this.pointOffsets = seekTable[1];
        }

        @Override
        public long read(ExtractorInput input) {
            if (this.pendingSeekGranule >= 0) {
                long result = -(this.pendingSeekGranule + 2);
                this.pendingSeekGranule = -1L;
                return result;
            }
            return -1L;
        }

        @Override
        public void startSeek(long targetGranule) {
            this.pendingSeekGranule = this.pointSampleNumbers.length == 0 ? 0L : this.pointSampleNumbers[indexFloor(targetGranule)];
        }

        @Override
        public ContinuationContext createSeekMap() {
            if (this.firstFrameOffset == -1L) {
                throw new IllegalStateException();
            }
            return this;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public long getDurationUs() {
            return this.streamInfo.getDurationUs();
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            long targetSampleNumber = timeUs * this.streamInfo.sampleRate / 1000000L;
            targetSampleNumber = Math.max(0L, Math.min(targetSampleNumber, this.streamInfo.totalSamples - 1));
            if (this.pointSampleNumbers.length == 0) {
                SeekPoint startPoint = new SeekPoint(0L, this.firstFrameOffset);
                return new SeekPoints(startPoint, startPoint);
            }
            int index = indexFloor(targetSampleNumber);
            SeekPoint seekPoint = seekPointAt(index);
            if (seekPoint.timeUs == timeUs || index == this.pointSampleNumbers.length - 1) {
                return new SeekPoints(seekPoint, seekPoint);
            }
            return new SeekPoints(seekPoint, seekPointAt(index + 1));
        }

        private SeekPoint seekPointAt(int index) {
            long timeUs = this.pointSampleNumbers[index] * 1000000L / this.streamInfo.sampleRate;
            return new SeekPoint(timeUs, this.firstFrameOffset + this.pointOffsets[index]);
        }

        /** The index of the last point at or before sampleNumber, or 0 when there is none. */
        private int indexFloor(long sampleNumber) {
            int index = Arrays.binarySearch(this.pointSampleNumbers, sampleNumber);
            if (index < 0) {
                index = -(index + 2);
            } else {
                // The first of equal sample numbers.
                while (index > 0 && this.pointSampleNumbers[index - 1] == sampleNumber) {
                    index--;
                }
            }
            return Math.max(index, 0);
        }
    }
}
