package unnamed;

import androidx.media3.container.NalUnitUtil;
import androidx.media3.extractor.AvcConfig;

/**
 * Reads the payload of FLV video tags holding H.264 (like media3's VideoTagPayloadReader): the AVC
 * sequence header gives the format, each NAL units tag one sample with start codes in place of the
 * length prefixes.
 */
public final class H264Reader extends ElementaryStreamReader {

    /**
     * The four-byte start code (0, 0, 0, 1) written before each NAL unit.
     */
    public final ByteArrayReader sequenceParameterSetData = new ByteArrayReader(NalUnitUtil.NAL_START_CODE);

    public final ByteArrayReader nalLengthBuffer;

    /** Frame type of the current tag (1 = key frame, 5 = video info). */
    public int nalUnitType;
    /** Whether the format (from the sequence header with the SPS and PPS) has been output. */
    public boolean seenSps;
    /** Whether a key frame has been output; samples before the first one are dropped. */
    public boolean seenPps;
    /** Bytes of each NAL unit's length prefix (1, 2 or 4), from the sequence header. */
    public int nalUnitLength;


    public H264Reader(ParsingContext parsingContext)  {
        super(parsingContext);
        // Four bytes hold one big-endian NAL length prefix.
        this.nalLengthBuffer = new ByteArrayReader(4);
    }

    /** Reads the tag's first byte: frame type and codec id; only H.264 (7) is read. False for a video info frame. */
    public boolean parseHeader(ByteArrayReader data) throws ParserException {
        int header = data.readUnsignedByte();
        int frameType = (header >> 4) & 0x0F;
        int videoCodec = header & 0x0F;
        if (videoCodec != 7) {
            throw ParserException.unsupported("Video format not supported: " + videoCodec);
        }
        this.nalUnitType = frameType;
        return frameType != 5;
    }

    /**
     * Reads the rest of the tag: AVC packet type 0 (the sequence header) outputs the format, type 1
     * (NAL units) one sample at timeUs plus the composition time. True when a sample was output.
     */
    public boolean parsePayload(ByteArrayReader data, long timeUs) throws androidx.media3.common.ParserException {
        int packetType = data.readUnsignedByte();
        // Composition time: signed 24 bits, in milliseconds.
        int compositionTimeMs = (data.readUnsignedInt24() << 8) >> 8;
        timeUs += compositionTimeMs * 1000L;
        if (packetType == 0 && !this.seenSps) {
            byte[] sequence = new byte[data.bytesLeft()];
            data.readBytes(sequence, 0, sequence.length);
            AvcConfig avcConfig = AvcConfig.parse(new androidx.media3.common.util.ParsableByteArray(sequence));
            this.nalUnitLength = avcConfig.nalUnitLengthFieldLength;
            FormatBuilder builder = new FormatBuilder();
            builder.containerMimeType = "video/x-flv";
            builder.sampleMimeType = "video/avc";
            builder.width = avcConfig.width;
            builder.height = avcConfig.height;
            builder.pixelRatio = avcConfig.pixelWidthHeightRatio;
            builder.initializationData = avcConfig.initializationData;
            this.output.format(new Format(builder));
            this.seenSps = true;
            return false;
        } else if (packetType == 1 && this.seenSps) {
            boolean isKeyframe = this.nalUnitType == 1;
            if (!this.seenPps && !isKeyframe) {
                return false;
            }
            // Zero the top bytes, for length prefixes shorter than four bytes.
            byte[] nalLengthData = this.nalLengthBuffer.data;
            nalLengthData[0] = 0;
            nalLengthData[1] = 0;
            nalLengthData[2] = 0;
            int nalUnitLengthFieldLengthDiff = 4 - this.nalUnitLength;
            int bytesWritten = 0;
            while (data.bytesLeft() > 0) {
                data.readBytes(nalLengthData, nalUnitLengthFieldLengthDiff, this.nalUnitLength);
                this.nalLengthBuffer.setPosition(0);
                int bytesToWrite = this.nalLengthBuffer.readUnsignedIntToInt();
                this.sequenceParameterSetData.setPosition(0);
                this.output.sampleData(4, this.sequenceParameterSetData);
                bytesWritten += 4;
                this.output.sampleData(bytesToWrite, data);
                bytesWritten += bytesToWrite;
            }
            this.output.sampleMetadata(timeUs, isKeyframe ? 1 : 0, bytesWritten, 0, null);
            this.seenPps = true;
            return true;
        }
        return false;
    }
}
