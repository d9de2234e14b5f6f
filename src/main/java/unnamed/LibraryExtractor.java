package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ForwardingExtractorInput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import java.io.EOFException;
import java.io.IOException;

/**
 * Runs one of media3's extractors as an app Extractor: the app's input, tracks, samples and seek
 * map are passed to and from the media3 types.
 */
public class LibraryExtractor implements Extractor {
    public final androidx.media3.extractor.Extractor extractor;
    /** The adapter of the input last read, kept while the same input is used. */
    public Input input;

    public LibraryExtractor(androidx.media3.extractor.Extractor extractor) {
        this.extractor = extractor;
    }

    public final androidx.media3.extractor.ExtractorInput inputFor(TrackSource trackSource) {
        if (trackSource instanceof TouchInjector) {
            return offsetInput((TouchInjector) trackSource);
        }
        ExtractorInput source = (ExtractorInput) trackSource;
        if (input == null || input.source != source) {
            input = new Input(source);
        }
        return input;
    }

    /**
     * A TouchInjector's input (its stream from a start offset on, like media3's
     * StartOffsetExtractorInput) as media3's extractors read it: positions are relative to the
     * offset, and a retry position is moved back into the whole stream.
     */
    public static androidx.media3.extractor.ExtractorInput offsetInput(TouchInjector touchInjector) {
        long offset = touchInjector.getBitmask();
        return new ForwardingExtractorInput(new Input((ExtractorInput) touchInjector.getDelegate())) {
            @Override
            public long getPosition() {
                return touchInjector.getPosition();
            }

            @Override
            public long getPeekPosition() {
                return super.getPeekPosition() - offset;
            }

            @Override
            public long getLength() {
                long length = super.getLength();
                return length == -1 ? -1 : touchInjector.getLength();
            }

            @Override
            public <E extends Throwable> void setRetryPosition(long position, E e) throws E {
                super.setRetryPosition(position + offset, e);
            }
        };
    }

    @Override
    public boolean advance(TrackSource trackSource) throws IOException {
        return extractor.sniff(inputFor(trackSource));
    }

    @Override
    public void init(SourceController sourceController) {
        extractor.init(new Output(sourceController));
    }

    /** Returns 0 to continue, 1 when seekPosition has been set, and -1 at the end of the input. */
    @Override
    public int read(TrackSource trackSource, PositionHolder seekPosition) throws IOException {
        androidx.media3.extractor.PositionHolder holder = new androidx.media3.extractor.PositionHolder();
        int result = extractor.read(inputFor(trackSource), holder);
        if (result == androidx.media3.extractor.Extractor.RESULT_SEEK) {
            seekPosition.position = holder.position;
        }
        return result;
    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    @Override
    public void release() {
        extractor.release();
    }

    /** The app's Format with the values of a media3 Format; metadata is not carried over. */
    public static Format toAppFormat(androidx.media3.common.Format format) {
        FormatBuilder builder = new FormatBuilder();
        builder.id = format.id;
        builder.label = format.label;
        builder.containerMimeType = format.containerMimeType;
        builder.sampleMimeType = format.sampleMimeType;
        builder.bitrate = format.bitrate;
        builder.width = format.width;
        builder.height = format.height;
        builder.pixelRatio = format.pixelWidthHeightRatio;
        builder.channelCount = format.channelCount;
        builder.sampleRate = format.sampleRate;
        builder.initializationData = format.initializationData;
        builder.subsampleOffsetUs = format.subsampleOffsetUs;
        return new Format(builder);
    }

    /** The app's ExtractorInput seen as a media3 ExtractorInput. */
    public static final class Input implements androidx.media3.extractor.ExtractorInput {
        public final ExtractorInput source;

        public Input(ExtractorInput source) {
            this.source = source;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return source.read(buffer, offset, length);
        }

        @Override
        public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
            return source.readFully(target, offset, length, allowEndOfInput);
        }

        @Override
        public void readFully(byte[] target, int offset, int length) throws IOException {
            source.readFully(target, offset, length, false);
        }

        @Override
        public int skip(int length) throws IOException {
            return source.read(length);
        }

        @Override
        public boolean skipFully(int length, boolean allowEndOfInput) throws IOException {
            return source.skipFully(length, allowEndOfInput);
        }

        @Override
        public void skipFully(int length) throws IOException {
            source.skipFully(length, false);
        }

        /**
         * Peeks the bytes already buffered past the peek position, or else reads one more byte
         * into the buffer; -1 at the end of the input.
         */
        @Override
        public int peek(byte[] target, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            int buffered = source.peekBufferLength - source.peekBufferPosition;
            if (buffered > 0) {
                int count = Math.min(buffered, length);
                System.arraycopy(source.peekBuffer, source.peekBufferPosition, target, offset, count);
                source.peekBufferPosition += count;
                return count;
            }
            return source.peekFully(target, offset, 1, true) ? 1 : C.RESULT_END_OF_INPUT;
        }

        @Override
        public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
            return source.peekFully(target, offset, length, allowEndOfInput);
        }

        @Override
        public void peekFully(byte[] target, int offset, int length) throws IOException {
            source.peekFully(target, offset, length, false);
        }

        @Override
        public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
            return source.advancePeekPosition(length, allowEndOfInput);
        }

        @Override
        public void advancePeekPosition(int length) throws IOException {
            source.advancePeekPosition(length, false);
        }

        @Override
        public void resetPeekPosition() {
            source.resetPeekPosition();
        }

        @Override
        public long getPeekPosition() {
            return source.getPeekPosition();
        }

        @Override
        public long getPosition() {
            return source.position;
        }

        @Override
        public long getLength() {
            return source.length;
        }

        @Override
        public <E extends Throwable> void setRetryPosition(long position, E e) throws E {
            if (position < 0) {
                throw new IllegalArgumentException();
            }
            source.position = position;
            throw e;
        }
    }

    /** Hands the tracks and seek map a media3 extractor finds to the app's SourceController. */
    public static final class Output implements ExtractorOutput {
        public final SourceController controller;

        public Output(SourceController controller) {
            this.controller = controller;
        }

        @Override
        public TrackOutput track(int id, int type) {
            return new Track(controller.track(id, type));
        }

        @Override
        public void endTracks() {
            controller.endTracks();
        }

        @Override
        public void seekMap(SeekMap seekMap) {
            controller.seekMap(new Seeking(seekMap));
        }
    }

    /** Hands one track's format, sample bytes and sample metadata to the app's ParsingContext. */
    public static final class Track implements TrackOutput {
        public final ParsingContext output;
        public final ByteArrayReader scratch = new ByteArrayReader();

        public Track(ParsingContext output) {
            this.output = output;
        }

        @Override
        public void format(androidx.media3.common.Format format) {
            output.format(toAppFormat(format));
        }

        @Override
        public int sampleData(androidx.media3.common.DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
            scratch.reset(length);
            int read = input.read(scratch.data, 0, length);
            if (read == C.RESULT_END_OF_INPUT) {
                if (allowEndOfInput) {
                    return C.RESULT_END_OF_INPUT;
                }
                throw new EOFException();
            }
            scratch.setLimit(read);
            output.sampleData(read, scratch);
            return read;
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            scratch.reset(length);
            data.readBytes(scratch.data, 0, length);
            output.sampleData(length, scratch);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData) {
            // CryptoData alone names TrackOutput's here.
            unnamed.CryptoData appCryptoData = cryptoData == null ? null
                    : new unnamed.CryptoData((byte) cryptoData.cryptoMode, cryptoData.encryptionKey, cryptoData.encryptedBlocks, cryptoData.clearBlocks);
            output.sampleMetadata(timeUs, flags, size, offset, appCryptoData);
        }
    }

    /** A media3 SeekMap seen as the app's seek map. */
    public static final class Seeking implements ContinuationContext {
        public final SeekMap seekMap;

        public Seeking(SeekMap seekMap) {
            this.seekMap = seekMap;
        }

        @Override
        public boolean isSeekable() {
            return seekMap.isSeekable();
        }

        @Override
        public long getDurationUs() {
            return seekMap.getDurationUs();
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            SeekMap.SeekPoints points = seekMap.getSeekPoints(timeUs);
            return new SeekPoints(new SeekPoint(points.first.timeUs, points.first.position),
                    new SeekPoint(points.second.timeUs, points.second.position));
        }
    }
}
