package unnamed;

import android.util.Log;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads Vorbis in Ogg (like media3's VorbisReader): the identification, comment and setup headers
 * give the format; each audio packet gets its sample count appended, as the decoder expects.
 */
public final class VorbisPayloadReader extends BaseReader {
    private static final String TAG = "VorbisPayloadReader";

    public IdHeader vorbisIdHeader;
    public VorbisUtil.CommentHeader commentHeader;
    /** The modes of the setup header; null until all three headers are read. */
    public Mode[] modes;
    /** Bits of the mode number at the start of each audio packet. */
    public int iLogModes;
    public int previousPacketBlockSize;
    public boolean seenFirstAudioPacket;

    @Override
    public void reset(boolean resetHeaders) {
        super.reset(resetHeaders);
        if (resetHeaders) {
            this.modes = null;
            this.vorbisIdHeader = null;
            this.commentHeader = null;
        }
        this.previousPacketBlockSize = 0;
        this.seenFirstAudioPacket = false;
    }

    @Override
    public void onSeekProcessed(long currentGranule) {
        super.onSeekProcessed(currentGranule);
        this.seenFirstAudioPacket = currentGranule != 0;
        this.previousPacketBlockSize = this.vorbisIdHeader != null ? this.vorbisIdHeader.blockSize0 : 0;
    }

    @Override
    public long getDurationUs(ByteArrayReader packet) {
        // Packets with bit 0 set are headers, not audio.
        if ((packet.data[0] & 0x01) == 1) {
            return -1L;
        }
        int modeNumber = (packet.data[0] >> 1) & (255 >>> (8 - this.iLogModes));
        int packetBlockSize = this.modes[modeNumber].blockFlag ? this.vorbisIdHeader.blockSize1 : this.vorbisIdHeader.blockSize0;
        // A packet gives the overlap of the previous block and this one, so the first gives none.
        int samplesInPacket = this.seenFirstAudioPacket ? (packetBlockSize + this.previousPacketBlockSize) / 4 : 0;
        appendNumberOfSamples(packet, samplesInPacket);
        this.seenFirstAudioPacket = true;
        this.previousPacketBlockSize = packetBlockSize;
        return samplesInPacket;
    }

    @Override
    public boolean readHeaders(ByteArrayReader packet, long position, CharSequenceSource setupData) throws ParserException {
        if (this.modes != null) {
            ((Format) setupData.format).getClass();
            return false;
        }
        if (this.vorbisIdHeader == null) {
            this.vorbisIdHeader = readIdentificationHeader(packet);
            return true;
        }
        if (this.commentHeader == null) {
            this.commentHeader = VorbisUtil.readVorbisCommentHeader(packet, true, true);
            return true;
        }
        // The third packet is the setup header; the decoder gets it whole as its second buffer.
        byte[] setupHeaderData = Arrays.copyOf(packet.data, packet.limit);
        this.modes = readModes(packet, this.vorbisIdHeader.channels);
        this.iLogModes = iLog(this.modes.length - 1);

        ArrayList initializationData = new ArrayList();
        initializationData.add(this.vorbisIdHeader.data);
        initializationData.add(setupHeaderData);
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeType = "audio/vorbis";
        formatBuilder.bitrate = this.vorbisIdHeader.bitrateNominal;
        formatBuilder.channelCount = this.vorbisIdHeader.channels;
        formatBuilder.sampleRate = this.vorbisIdHeader.sampleRate;
        formatBuilder.initializationData = initializationData;
        formatBuilder.metadata = VorbisUtil.parseVorbisComments(Arrays.asList(this.commentHeader.comments));
        setupData.format = new Format(formatBuilder);
        return true;
    }

    /** Appends packetSampleCount to the packet as a little-endian int32. */
    public static void appendNumberOfSamples(ByteArrayReader buffer, long packetSampleCount) {
        if (buffer.data.length < buffer.limit + 4) {
            buffer.reset(buffer.limit + 4, Arrays.copyOf(buffer.data, buffer.limit + 4));
        } else {
            buffer.setLimit(buffer.limit + 4);
        }
        byte[] data = buffer.data;
        data[buffer.limit - 4] = (byte) (packetSampleCount & 0xFF);
        data[buffer.limit - 3] = (byte) ((packetSampleCount >>> 8) & 0xFF);
        data[buffer.limit - 2] = (byte) ((packetSampleCount >>> 16) & 0xFF);
        data[buffer.limit - 1] = (byte) ((packetSampleCount >>> 24) & 0xFF);
    }

    /** The number of bits needed to write x. */
    public static int iLog(int x) {
        int val = 0;
        while (x > 0) {
            val++;
            x >>>= 1;
        }
        return val;
    }

    /** Reads the identification header (packet type 1). */
    public static IdHeader readIdentificationHeader(ByteArrayReader header) throws ParserException {
        VorbisUtil.verifyVorbisHeaderCapturePattern(0x01, header, false);
        int version = (int) OggPageHeader.readLittleEndianUnsignedInt(header);
        int channels = header.readUnsignedByte();
        int sampleRate = (int) OggPageHeader.readLittleEndianUnsignedInt(header);
        int bitrateMaximum = readBitrate(header);
        int bitrateNominal = readBitrate(header);
        int bitrateMinimum = readBitrate(header);
        int blockSize = header.readUnsignedByte();
        int blockSize0 = 1 << (blockSize & 0x0F);
        int blockSize1 = 1 << ((blockSize & 0xF0) >> 4);
        boolean framingFlag = (header.readUnsignedByte() & 0x01) > 0;
        byte[] data = Arrays.copyOf(header.data, header.limit);
        return new IdHeader(version, channels, sampleRate, bitrateMaximum, bitrateNominal, bitrateMinimum, blockSize0, blockSize1, framingFlag, data);
    }

    /** A little-endian int32 bitrate; 0 or below is unknown (-1). */
    private static int readBitrate(ByteArrayReader header) {
        int bitrate = (int) OggPageHeader.readLittleEndianUnsignedInt(header);
        return bitrate <= 0 ? -1 : bitrate;
    }

    /** Reads the setup header (packet type 5) as far as its modes. */
    public static Mode[] readModes(ByteArrayReader header, int channels) throws ParserException {
        VorbisUtil.verifyVorbisHeaderCapturePattern(0x05, header, false);
        int numberOfBooks = header.readUnsignedByte() + 1;
        BitArray bitArray = new BitArray(header.data);
        bitArray.skipBits(header.position * 8);
        for (int i = 0; i < numberOfBooks; i++) {
            skipBook(bitArray);
        }
        int timeCount = bitArray.readBits(6) + 1;
        for (int i = 0; i < timeCount; i++) {
            if (bitArray.readBits(16) != 0) {
                throw ParserException.create("placeholder of time domain transforms not zeroed out", null);
            }
        }
        readFloors(bitArray);
        readResidues(bitArray);
        readMappings(channels, bitArray);
        int modeCount = bitArray.readBits(6) + 1;
        Mode[] modes = new Mode[modeCount];
        for (int i = 0; i < modeCount; i++) {
            boolean blockFlag = bitArray.readBit();
            int windowType = bitArray.readBits(16);
            int transformType = bitArray.readBits(16);
            int mapping = bitArray.readBits(8);
            modes[i] = new Mode(blockFlag, windowType, transformType, mapping);
        }
        if (!bitArray.readBit()) {
            throw ParserException.create("framing bit after modes not set as expected", null);
        }
        return modes;
    }

    private static void readMappings(int channels, BitArray bitArray) throws ParserException {
        int mappingsCount = bitArray.readBits(6) + 1;
        for (int i = 0; i < mappingsCount; i++) {
            int mappingType = bitArray.readBits(16);
            if (mappingType != 0) {
                Log.e(TAG, "mapping type other than 0 not supported: " + mappingType);
                continue;
            }
            int submaps = bitArray.readBit() ? bitArray.readBits(4) + 1 : 1;
            if (bitArray.readBit()) {
                int couplingSteps = bitArray.readBits(8) + 1;
                for (int j = 0; j < couplingSteps; j++) {
                    bitArray.skipBits(iLog(channels - 1)); // magnitude
                    bitArray.skipBits(iLog(channels - 1)); // angle
                }
            }
            if (bitArray.readBits(2) != 0) {
                throw ParserException.create("to reserved bits must be zero after mapping coupling steps", null);
            }
            if (submaps > 1) {
                for (int j = 0; j < channels; j++) {
                    bitArray.skipBits(4); // mux
                }
            }
            for (int j = 0; j < submaps; j++) {
                bitArray.skipBits(8); // unused time configuration
                bitArray.skipBits(8); // floor
                bitArray.skipBits(8); // residue
            }
        }
    }

    private static void readResidues(BitArray bitArray) throws ParserException {
        int residueCount = bitArray.readBits(6) + 1;
        for (int i = 0; i < residueCount; i++) {
            int residueType = bitArray.readBits(16);
            if (residueType > 2) {
                throw ParserException.create("residueType greater than 2 is not decodable", null);
            }
            bitArray.skipBits(24); // begin
            bitArray.skipBits(24); // end
            bitArray.skipBits(24); // partition size - 1
            int classifications = bitArray.readBits(6) + 1;
            bitArray.skipBits(8); // classbook
            int[] cascade = new int[classifications];
            for (int j = 0; j < classifications; j++) {
                int highBits = 0;
                int lowBits = bitArray.readBits(3);
                if (bitArray.readBit()) {
                    highBits = bitArray.readBits(5);
                }
                cascade[j] = highBits * 8 + lowBits;
            }
            for (int j = 0; j < classifications; j++) {
                for (int k = 0; k < 8; k++) {
                    if ((cascade[j] & (1 << k)) != 0) {
                        bitArray.skipBits(8); // book
                    }
                }
            }
        }
    }

    private static void readFloors(BitArray bitArray) throws ParserException {
        int floorCount = bitArray.readBits(6) + 1;
        for (int i = 0; i < floorCount; i++) {
            int floorType = bitArray.readBits(16);
            switch (floorType) {
                case 0: {
                    bitArray.skipBits(8); // order
                    bitArray.skipBits(16); // rate
                    bitArray.skipBits(16); // bark map size
                    bitArray.skipBits(6); // amplitude bits
                    bitArray.skipBits(8); // amplitude offset
                    int floorNumberOfBooks = bitArray.readBits(4) + 1;
                    for (int j = 0; j < floorNumberOfBooks; j++) {
                        bitArray.skipBits(8);
                    }
                    break;
                }
                case 1: {
                    int partitions = bitArray.readBits(5);
                    int maximumClass = -1;
                    int[] partitionClassList = new int[partitions];
                    for (int j = 0; j < partitions; j++) {
                        partitionClassList[j] = bitArray.readBits(4);
                        if (partitionClassList[j] > maximumClass) {
                            maximumClass = partitionClassList[j];
                        }
                    }
                    int[] classDimensions = new int[maximumClass + 1];
                    for (int j = 0; j < classDimensions.length; j++) {
                        classDimensions[j] = bitArray.readBits(3) + 1;
                        int classSubclasses = bitArray.readBits(2);
                        if (classSubclasses > 0) {
                            bitArray.skipBits(8); // master book
                        }
                        for (int k = 0; k < (1 << classSubclasses); k++) {
                            bitArray.skipBits(8); // subclass book + 1
                        }
                    }
                    bitArray.skipBits(2); // multiplier - 1
                    int rangeBits = bitArray.readBits(4);
                    int count = 0;
                    for (int j = 0, k = 0; j < partitions; j++) {
                        count += classDimensions[partitionClassList[j]];
                        for (; k < count; k++) {
                            bitArray.skipBits(rangeBits); // x value
                        }
                    }
                    break;
                }
                default:
                    throw ParserException.create("floor type greater than 1 not decodable: " + floorType, null);
            }
        }
    }

    private static void skipBook(BitArray bitArray) throws ParserException {
        if (bitArray.readBits(24) != 0x564342) {
            throw ParserException.create("expected code book to start with [0x56, 0x43, 0x42] at " + bitArray.getPosition(), null);
        }
        int dimensions = bitArray.readBits(16);
        int entries = bitArray.readBits(24);
        boolean isOrdered = bitArray.readBit();
        if (!isOrdered) {
            boolean isSparse = bitArray.readBit();
            for (int i = 0; i < entries; i++) {
                // A sparse book flags each used entry; the entry lengths are not needed.
                if (!isSparse || bitArray.readBit()) {
                    bitArray.skipBits(5);
                }
            }
        } else {
            bitArray.skipBits(5); // first length - 1
            for (int i = 0; i < entries; ) {
                i += bitArray.readBits(iLog(entries - i));
            }
        }
        int lookupType = bitArray.readBits(4);
        if (lookupType > 2) {
            throw ParserException.create("lookup type greater than 2 not decodable: " + lookupType, null);
        } else if (lookupType == 1 || lookupType == 2) {
            bitArray.skipBits(32); // minimum value
            bitArray.skipBits(32); // delta value
            int valueBits = bitArray.readBits(4) + 1;
            bitArray.skipBits(1); // sequence flag
            long lookupValuesCount;
            if (lookupType == 1) {
                lookupValuesCount = dimensions != 0 ? (long) Math.floor(Math.pow(entries, 1.0d / dimensions)) : 0L;
            } else {
                lookupValuesCount = (long) entries * dimensions;
            }
            bitArray.skipBits((int) (lookupValuesCount * valueBits));
        }
    }

    /** The Vorbis identification header. */
    public static final class IdHeader {
        public final int version;
        public final int channels;
        public final int sampleRate;
        public final int bitrateMaximum;
        public final int bitrateNominal;
        public final int bitrateMinimum;
        public final int blockSize0;
        public final int blockSize1;
        public final boolean framingFlag;
        /** The whole header, handed to the decoder as its first buffer. */
        public final byte[] data;

        public IdHeader(int version, int channels, int sampleRate, int bitrateMaximum, int bitrateNominal, int bitrateMinimum,
                int blockSize0, int blockSize1, boolean framingFlag, byte[] data) {
            this.version = version;
            this.channels = channels;
            this.sampleRate = sampleRate;
            this.bitrateMaximum = bitrateMaximum;
            this.bitrateNominal = bitrateNominal;
            this.bitrateMinimum = bitrateMinimum;
            this.blockSize0 = blockSize0;
            this.blockSize1 = blockSize1;
            this.framingFlag = framingFlag;
            this.data = data;
        }
    }

    /** A mode of the setup header; blockFlag picks the long block size. */
    public static final class Mode {
        public final boolean blockFlag;
        public final int windowType;
        public final int transformType;
        public final int mapping;

        public Mode(boolean blockFlag, int windowType, int transformType, int mapping) {
            this.blockFlag = blockFlag;
            this.windowType = windowType;
            this.transformType = transformType;
            this.mapping = mapping;
        }
    }

    /** Reads bits least significant first, as Vorbis packs them. */
    public static final class BitArray {
        private final byte[] data;
        private final int byteLimit;
        private int byteOffset;
        private int bitOffset;

        public BitArray(byte[] data) {
            this.data = data;
            this.byteLimit = data.length;
        }

        public boolean readBit() {
            boolean value = (((this.data[this.byteOffset] & 0xFF) >> this.bitOffset) & 0x01) == 1;
            skipBits(1);
            return value;
        }

        public int readBits(int numBits) {
            int tempByteOffset = this.byteOffset;
            int bitsRead = Math.min(numBits, 8 - this.bitOffset);
            int value = ((this.data[tempByteOffset++] & 0xFF) >> this.bitOffset) & (0xFF >> (8 - bitsRead));
            while (bitsRead < numBits) {
                value |= (this.data[tempByteOffset++] & 0xFF) << bitsRead;
                bitsRead += 8;
            }
            value &= 0xFFFFFFFF >>> (32 - numBits);
            skipBits(numBits);
            return value;
        }

        public void skipBits(int numBits) {
            int numBytes = numBits / 8;
            this.byteOffset += numBytes;
            this.bitOffset += numBits - (numBytes * 8);
            if (this.bitOffset > 7) {
                this.byteOffset++;
                this.bitOffset -= 8;
            }
            if (this.byteOffset < 0 || !(this.byteOffset < this.byteLimit || (this.byteOffset == this.byteLimit && this.bitOffset == 0))) {
                throw new IllegalStateException();
            }
        }

        public int getPosition() {
            return this.byteOffset * 8 + this.bitOffset;
        }
    }
}
