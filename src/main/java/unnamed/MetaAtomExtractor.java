/*
 * Extractor that walks the top-level boxes of its input, skipping each one until it meets the box
 * tagged below. For that box it publishes one track carrying MotionPhotoMetadata, then lets a
 * SampleExtractor read the input from that box's payload start. The byte field state drives read:
 * 0 reads a box header, 1 skips a box body, 2 sniffs and sets up the inner extractor, 3 forwards
 * reads to it and 4 means input has ended. TouchInjector wrappers give the inner extractor the
 * input offset by inputLength, and init must run before read, which writes to output.
 */
package unnamed;

import androidx.media3.common.C;
import java.io.IOException;

public final class MetaAtomExtractor implements Extractor {
    public SourceController output;
    public SampleExtractor sampleExtractor;
    /**
     * Bytes of the current box header consumed so far: 0 before reading, 8 for a compact header,
     * 16 when a 64-bit size follows.
     */
    public int headerSize;
    public long atomSize;
    public int atomType;
    public TouchInjector inputReader;
    public ExtractorInput input;
    public final ByteArrayReader scratch = new ByteArrayReader(16);
    /**
     * Absolute input position where the tagged box's payload starts, -1 until that box is found;
     * used as the offset for the inner extractor.
     */
    public long inputLength;
    public byte state = 0;

    public MetaAtomExtractor() {
        this.inputLength = -1;
    }

    @Override
    public final void release() {
        // Dropping the inner extractor means a later pass through state 2 builds a new one.
        SampleExtractor se = this.sampleExtractor;
        if (se != null) {
            se.getClass();
            this.sampleExtractor = null;
        }
    }

    @Override
    public final boolean advance(TrackSource source) throws IOException {
        return FlowOperators.sniff((ExtractorInput) source, true);
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Seeking to 0 restarts the box scan and drops the inner extractor. Any other position is
        // forwarded only once the inner extractor is running (state 3) and is ignored in other
        // states.
        if (position == 0) {
            this.state = 0;
            this.headerSize = 0;
            this.inputLength = -1;
            if (this.sampleExtractor != null) {
                this.sampleExtractor = null;
            }
        } else if (this.state == 3) {
            SampleExtractor se = this.sampleExtractor;
            se.getClass();
            se.seek(position, timeUs);
        }
    }

    @Override
    public final int read(TrackSource source, PositionHolder seekPosition) throws IOException {
        while (true) {
            byte state = this.state;
            if (state == 0) {
                int headerSize = this.headerSize;
                ByteArrayReader parsableByteArray = this.scratch;
                if (headerSize == 0) {
                    // Reads 8 header bytes with end of input allowed. False means input ended
                    // cleanly between boxes, so tracks close with an unseekable map and read
                    // reports -1.
                    if (!((ExtractorInput) source).readFully(parsableByteArray.data, 0, 8, true)) {
                        this.output.endTracks();
                        this.output.seekMap(new UnseekableMap(C.TIME_UNSET));
                        this.state = 4;
                        return -1;
                    }
                    this.headerSize = 8;
                    parsableByteArray.setPosition(0);
                    // Header layout is a 32-bit unsigned size followed by a 32-bit type.
                    this.atomSize = parsableByteArray.readUnsignedInt();
                    this.atomType = parsableByteArray.readInt();
                }
                long size = this.atomSize;
                // A size of 1 means a 64-bit size follows the type, as in ISO base media boxes;
                // e.g. a box starting at 100 then ends its header at 116 with headerSize 16.
                if (size == 1) {
                    ((ExtractorInput) source).readFully(parsableByteArray.data, 8, 8, false);
                    this.headerSize += 8;
                    size = parsableByteArray.readUnsignedLong();
                    this.atomSize = size;
                }
                int type = this.atomType;
                // 'mpvd' box: the embedded motion photo video
                if (type == 1836086884) {
                    ExtractorInput extractorInput = (ExtractorInput) source;
                    long position = extractorInput.position;
                    // Position is now just past the header, so inputLength is the payload start.
                    // The offset (position minus headerSize) is where the box itself began, and
                    // size minus headerSize is the payload length.
                    this.inputLength = position;
                    long offset = position - this.headerSize;
                    MotionPhotoMetadata metadata = new MotionPhotoMetadata(0L, offset, C.TIME_UNSET, position, size - this.headerSize);
                    ParsingContext track = this.output.track(1024, 4);
                    FormatBuilder format = new FormatBuilder();
                    format.containerMimeType = MimeTypeUtils.normalize("image/heic");
                    TrackGroupKey[] entries = {metadata};
                    format.metadata = new Metadata(entries);
                    PathUtils.emitFormat(format, track);
                    this.state = 2;
                } else {
                    // Any other box type is skipped whole.
                    this.state = 1;
                }
            } else if (state == 1) {
                ((ExtractorInput) source).skipFully((int) (this.atomSize - this.headerSize), false);
                // The skip above covers the body left after the header; e.g. atomSize 24 with
                // headerSize 8 skips 16 bytes. Clearing headerSize makes the next pass read a
                // fresh header.
                this.headerSize = 0;
                this.state = 0;
            } else if (state == 2) {
                SampleExtractor se = this.sampleExtractor;
                // The inner extractor is built once and reused if read comes back to this state.
                if (se == null) {
                    se = new SampleExtractor(ParserFactories.DEFAULT, 8);
                    this.sampleExtractor = se;
                }
                ExtractorInput extractorInput = (ExtractorInput) source;
                long start = this.inputLength;
                TouchInjector touchInjector = new TouchInjector(extractorInput, start);
                this.inputReader = touchInjector;
                // The inner extractor first sniffs the payload. If it rejects it, tracks close the
                // same way as at end of input.
                if (se.advance(touchInjector)) {
                    SampleExtractor se2 = this.sampleExtractor;
                    long offset = this.inputLength;
                    SourceController output = this.output;
                    output.getClass();
                    // The inner extractor is initialised with a wrapper built from the payload
                    // offset and this extractor's output, not with the output itself.
                    TouchInjector inputReader = new TouchInjector(offset, output, (byte) 6);
                    se2.init(inputReader);
                    this.state = 3;
                } else {
                    this.output.endTracks();
                    this.output.seekMap(new UnseekableMap(C.TIME_UNSET));
                    this.state = 4;
                    return -1;
                }
            } else if (state == 3) {
                // A new or changed input gets a fresh payload-offset reader, so the reader always
                // wraps the input passed to this call.
                if (this.inputReader == null || source != this.input) {
                    this.input = (ExtractorInput) source;
                    long offset = this.inputLength;
                    this.inputReader = new TouchInjector(this.input, offset);
                }
                SampleExtractor se3 = this.sampleExtractor;
                se3.getClass();
                TouchInjector tr = this.inputReader;
                int result = se3.read(tr, seekPosition);
                // A result of 1 comes with a position relative to the payload, so inputLength is
                // added to make it absolute; e.g. 200 with payload start 5000 becomes 5200.
                if (result == 1) {
                    seekPosition.position += this.inputLength;
                }
                return result;
            } else if (state != 4) {
                FlowCollector.throwIllegalState();
                return 0;
            } else {
                return -1;
            }
        }
    }

    @Override
    public final void init(SourceController output) {
        this.output = output;
    }
}
