/*
 * Parses the header packets of an Opus stream in an Ogg container and measures audio packets.
 * readHeaders recognises the identification packet by its OPUS_HEAD signature and builds the
 * Format from it. A later packet starting with OPUS_TAGS has its comments merged into that
 * Format's metadata, once. commentsRead persists across calls and is cleared only by a reset that
 * also resets headers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusReader extends BaseReader {
    public static final byte[] OPUS_HEAD = {79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] OPUS_TAGS = {79, 112, 117, 115, 84, 97, 103, 115};
    public boolean commentsRead;

    /**
     * Checks whether the next bytes equal expected without consuming them: the position is
     * restored after reading, and fewer remaining bytes than expected gives false.
     */
    public static boolean peekMatches(ByteArrayReader reader, byte[] expected) {
        if (reader.bytesLeft() < expected.length) {
            return false;
        }
        int position = reader.position;
        byte[] framing = new byte[expected.length];
        reader.readBytes(framing, 0, expected.length);
        reader.setPosition(position);
        return Arrays.equals(framing, expected);
    }

    @Override // unnamed.BaseReader
    public final long getDurationUs(ByteArrayReader byteArrayReader) {
        byte[] data = byteArrayReader.data;
        // A one-byte packet supplies 0 as the second byte.
        long packetDurationUs = FlowOperators.getPacketDurationUs(data[0], data.length > 1 ? data[1] : (byte) 0);
        // Multiplies the value from getPacketDurationUs by sampleRate and divides by one million,
        // so 20000 at a rate of 48000 gives 960.
        return this.sampleRate * packetDurationUs / 1000000L;
    }

    @Override // unnamed.BaseReader
    public final boolean readHeaders(ByteArrayReader byteArrayReader, long position, CharSequenceSource charSequenceSource) throws ParserException {
        if (peekMatches(byteArrayReader, OPUS_HEAD)) {
            // Copies only the valid bytes, up to limit; byte 9 of that copy is taken as the
            // channel count.
            byte[] copyOf = Arrays.copyOf(byteArrayReader.data, byteArrayReader.limit);
            int channelCount = copyOf[9] & 255;
            ArrayList initializationData = FlowOperators.buildInitializationData(copyOf);
            // A format that is already set is left untouched, and the method still returns true.
            if (((Format) charSequenceSource.format) == null) {
                FormatBuilder formatBuilder = new FormatBuilder();
                formatBuilder.containerMimeType = MimeTypes.normalize("audio/ogg");
                formatBuilder.sampleMimeType = MimeTypes.normalize("audio/opus");
                formatBuilder.channelCount = channelCount;
                // The sample rate is fixed at 48000 whatever the header holds.
                formatBuilder.sampleRate = 48000;
                formatBuilder.initializationData = initializationData;
                charSequenceSource.format = new Format(formatBuilder);
                return true;
            }
        } else {
            if (!peekMatches(byteArrayReader, OPUS_TAGS)) {
                Format format = (Format) charSequenceSource.format;
                // getClass throws NullPointerException when no format has been built yet, so a
                // packet that arrives before the identification header fails here.
                format.getClass();
                return false;
            }
            Format format2 = (Format) charSequenceSource.format;
            format2.getClass();
            // Only the first tags packet is parsed; later ones return true without changes.
            if (!this.commentsRead) {
                this.commentsRead = true;
                // Skips the 8 signature bytes so the comment header parser starts at the comment
                // data.
                byteArrayReader.skipBytes(8);
                Metadata metadata = VorbisUtil.parseVorbisComments(ListFactory.copyOf(CoroutineUtils.readVorbisCommentHeader(byteArrayReader, false, false).comments));
                if (metadata != null) {
                    FormatBuilder buildUpon = ((Format) charSequenceSource.format).buildUpon();
                    // Combines the parsed comments with any metadata the format already has, then
                    // rebuilds the Format.
                    buildUpon.metadata = metadata.copyWithAppendedEntriesFrom(((Format) charSequenceSource.format).metadata);
                    charSequenceSource.format = new Format(buildUpon);
                    return true;
                }
            }
        }
        return true;
    }

    @Override // unnamed.BaseReader
    public final void reset(boolean resetHeaders) {
        super.reset(resetHeaders);
        // Only a header reset clears commentsRead, so tags are parsed again after it.
        if (resetHeaders) {
            this.commentsRead = false;
        }
    }
}
