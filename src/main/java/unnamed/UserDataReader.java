package unnamed;

import androidx.media3.common.C;
import java.util.List;

/** Reads the closed captions carried in MPEG video user data into text tracks (like media3's UserDataReader). */
public final class UserDataReader {
    /** The 00 00 01 B2 user data start code. */
    private static final int USER_DATA_START_CODE = 0x0001B2;
    /** "GA94", the ATSC user data identifier. */
    private static final int USER_DATA_IDENTIFIER_GA94 = 0x47413934;
    private static final int USER_DATA_TYPE_CODE_MPEG_CC = 0x3;

    public final List closedCaptionFormats;
    public final ParsingContext[] outputs;

    /** closedCaptionFormats holds one CEA-608 or CEA-708 Format per caption channel. */
    public UserDataReader(List closedCaptionFormats) {
        this.closedCaptionFormats = closedCaptionFormats;
        this.outputs = new ParsingContext[closedCaptionFormats.size()];
    }

    /** Creates one text track per caption channel. */
    public void createTracks(SourceController output, TrackIdGenerator idGenerator) {
        for (int i = 0; i < this.outputs.length; i++) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            ParsingContext track = output.track(idGenerator.trackId, 3);
            Format channelFormat = (Format) this.closedCaptionFormats.get(i);
            String channelMimeType = channelFormat.sampleMimeType;
            if (!"application/cea-608".equals(channelMimeType) && !"application/cea-708".equals(channelMimeType)) {
                throw new IllegalArgumentException("Invalid closed caption MIME type provided: " + channelMimeType);
            }
            FormatBuilder builder = new FormatBuilder();
            builder.id = idGenerator.formatId;
            builder.sampleMimeType = channelMimeType;
            builder.initializationData = channelFormat.initializationData;
            track.format(new Format(builder));
            this.outputs[i] = track;
        }
    }

    /** Reads one user data unit (start code included); GA94 caption data goes to every track at pesTimeUs. */
    public void consume(long pesTimeUs, ByteArrayReader userDataPayload) {
        if (userDataPayload.bytesLeft() < 9) {
            return;
        }
        int userDataStartCode = userDataPayload.readInt();
        int userDataIdentifier = userDataPayload.readInt();
        int userDataTypeCode = userDataPayload.readUnsignedByte();
        if (userDataStartCode != USER_DATA_START_CODE || userDataIdentifier != USER_DATA_IDENTIFIER_GA94
                || userDataTypeCode != USER_DATA_TYPE_CODE_MPEG_CC) {
            return;
        }
        int firstByte = userDataPayload.readUnsignedByte();
        // process_cc_data_flag
        if ((firstByte & 0x40) == 0) {
            return;
        }
        int ccCount = firstByte & 0x1F;
        // em_data
        userDataPayload.skipBytes(1);
        int sampleLength = ccCount * 3;
        int sampleStartPosition = userDataPayload.position;
        for (ParsingContext track : this.outputs) {
            userDataPayload.setPosition(sampleStartPosition);
            track.sampleData(sampleLength, userDataPayload);
            if (pesTimeUs != C.TIME_UNSET) {
                track.sampleMetadata(pesTimeUs, 1, sampleLength, 0, null);
            }
        }
    }
}
