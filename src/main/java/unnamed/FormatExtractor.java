package unnamed;

import androidx.media3.common.C;
import java.io.IOException;

/**
 * Extracts a whole file as one sample of an image track (like media3's SingleSampleExtractor);
 * the file is recognized by a signature of up to 16 bits at its start.
 */
public class FormatExtractor implements Extractor {
    private static final int STATE_READING = 1;
    private static final int STATE_ENDED = 2;
    private static final int FIXED_READ_LENGTH = 1024;
    private static final int IMAGE_TRACK_ID = 1024;

    /** The file signature, or -1 when the file is not sniffed. */
    public final int fileSignature;
    public final String containerMimeType;
    /** Bytes in the signature, or -1. */
    public final int fileSignatureLength;
    public final ByteArrayReader buffer = new ByteArrayReader(FIXED_READ_LENGTH);
    public int size;
    public int state;
    public SourceController extractorOutput;
    public ParsingContext trackOutput;

    public FormatExtractor(int fileSignature, String containerMimeType, int fileSignatureLength) {
        this.fileSignature = fileSignature;
        this.containerMimeType = containerMimeType;
        this.fileSignatureLength = fileSignatureLength;
    }

    @Override
    public boolean advance(TrackSource input) throws IOException {
        if (this.fileSignature == -1 || this.fileSignatureLength == -1) {
            throw new IllegalStateException();
        }
        ByteArrayReader scratch = new ByteArrayReader(this.fileSignatureLength);
        ((ExtractorInput) input).peekFully(scratch.data, 0, this.fileSignatureLength, false);
        return scratch.readUnsignedShort() == this.fileSignature;
    }

    @Override
    public void init(SourceController output) throws TrackException {
        this.extractorOutput = output;
        this.trackOutput = output.track(IMAGE_TRACK_ID, 4);
        FormatBuilder builder = new FormatBuilder();
        builder.containerMimeType = this.containerMimeType;
        this.trackOutput.format(new Format(builder));
        output.endTracks();
        output.seekMap(new UnseekableSeekMap(C.TIME_UNSET));
        this.state = STATE_READING;
    }

    /** Copies the next bytes into the sample; 0 to go on, -1 once the input has ended and the sample is done. */
    @Override
    public int read(TrackSource input, PositionHolder seekPosition) throws IOException {
        if (this.state == STATE_ENDED) {
            return -1;
        }
        if (this.state != STATE_READING) {
            throw new IllegalStateException();
        }
        int read = ((ExtractorInput) input).read(this.buffer.data, 0, FIXED_READ_LENGTH);
        if (read == -1) {
            this.state = STATE_ENDED;
            this.trackOutput.sampleMetadata(0L, 1, this.size, 0, null);
            this.size = 0;
        } else {
            this.buffer.reset(read, this.buffer.data);
            this.trackOutput.sampleData(read, this.buffer);
            this.size += read;
        }
        return 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        if (position == 0L || this.state == STATE_READING) {
            this.state = STATE_READING;
            this.size = 0;
        }
    }

    @Override
    public void release() {
    }
}
