package unnamed;

import androidx.media3.extractor.ForwardingExtractorInput;

/**
 * An extractor's view of a stream that starts at startOffset of the real one (like media3's
 * StartOffsetExtractorInput and, kind 6, StartOffsetExtractorOutput): positions read are relative
 * to startOffset, and the seek positions the extractor reports are moved back into the whole
 * stream.
 */
public final class TouchInjector implements TrackSource, SourceController {
    public final byte kind;
    public final ExtractorInput input;
    public final long startOffset;
    public final SourceController output;

    public TouchInjector(ExtractorInput input, long startOffset) {
        this.kind = 0;
        this.input = input;
        this.startOffset = startOffset;
        this.output = null;
    }

    public TouchInjector(long startOffset, SourceController output, byte kind) {
        this.kind = kind;
        this.input = null;
        this.startOffset = startOffset;
        this.output = output;
    }

    /** The input as media3's extractors read it. */
    public final androidx.media3.extractor.ExtractorInput libraryInput() {
        long offset = this.startOffset;
        return new ForwardingExtractorInput(new LibraryExtractor.Input(this.input)) {
            @Override
            public long getPosition() {
                return super.getPosition() - offset;
            }

            @Override
            public long getPeekPosition() {
                return super.getPeekPosition() - offset;
            }

            @Override
            public long getLength() {
                long length = super.getLength();
                return length == -1 ? -1 : length - offset;
            }

            @Override
            public <E extends Throwable> void setRetryPosition(long position, E e) throws E {
                super.setRetryPosition(position + offset, e);
            }
        };
    }

    @Override
    public ParsingContext track(int id, int type) {
        return this.output.track(id, type);
    }

    @Override
    public void endTracks() throws TrackException {
        this.output.endTracks();
    }

    @Override
    public void seekMap(ContinuationContext seekMap) {
        long offset = this.startOffset;
        this.output.seekMap(new DelegatingTimeSource(seekMap) {
            @Override
            public SeekPoints getSeekPoints(long timeUs) {
                SeekPoints points = this.delegate.getSeekPoints(timeUs);
                return new SeekPoints(new SeekPoint(points.first.timeUs, points.first.position + offset),
                        new SeekPoint(points.second.timeUs, points.second.position + offset));
            }
        });
    }
}
