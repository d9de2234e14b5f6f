/*
 * Recognises one still-image format and passes everything else to a FormatExtractor: kind 1 is
 * WebP and kind 0 is AVIF, and the FormatExtractor is built with the matching MIME type. advance
 * only peeks at the header, reading two four-byte big-endian words, comparing each with a fixed
 * value, and returns whether both match. init, read and seek go straight to the FormatExtractor,
 * and release does nothing.
 */
package unnamed;

import java.io.IOException;

public final class ImageExtractor2 implements Extractor {

    public final byte kind;
    /**
     * Four-byte buffer reused for every header word peeked in advance.
     */
    public final ByteArrayReader scratch;
    public final FormatExtractor extractor;

    public ImageExtractor2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.scratch = new ByteArrayReader(4);
                this.extractor = new FormatExtractor(-1, "image/webp", -1);
                return;
            default:
                this.scratch = new ByteArrayReader(4);
                this.extractor = new FormatExtractor(-1, "image/avif", -1);
                return;
        }
    }

    private final void flushState() {
    }

    private final void resetState() {
    }

    @Override
    public final boolean advance(TrackSource ns) throws IOException {
        switch (this.kind) {
            case 0: {
                // box size is skipped, then the "ftyp" box type and "avif" brand are checked
                ((ExtractorInput) ns).advancePeekPosition(4, false);
                ExtractorInput input = (ExtractorInput) ns;
                this.scratch.reset(4);
                input.peekFully(this.scratch.data, 0, 4, false);
                // Each word is read as an unsigned big-endian int and compared with a fixed
                // constant; the first mismatch returns false.
                if (this.scratch.readUnsignedInt() == 1718909296L) {
                    // The scratch buffer is reset before each peek so the next word is read from
                    // its start.
                    this.scratch.reset(4);
                    input.peekFully(this.scratch.data, 0, 4, false);
                    if (this.scratch.readUnsignedInt() == 1635150182L) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                // "RIFF" header, chunk size skipped, then the "WEBP" form type
                this.scratch.reset(4);
                ((ExtractorInput) ns).peekFully(this.scratch.data, 0, 4, false);
                if (this.scratch.readUnsignedInt() == 1380533830L) {
                    ExtractorInput input = (ExtractorInput) ns;
                    // The four bytes between the two checked words are skipped before the second
                    // peek.
                    input.advancePeekPosition(4, false);
                    this.scratch.reset(4);
                    input.peekFully(this.scratch.data, 0, 4, false);
                    if (this.scratch.readUnsignedInt() == 1464156752L) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final int read(TrackSource ns, PositionHolder positionHolder) throws IOException {
        // Once the format is recognised, all reading is done by the FormatExtractor for the chosen
        // MIME type.
        return this.extractor.read(ns, positionHolder);
    }

    @Override
    public final void init(SourceController sourceController) throws TrackException {
        this.extractor.init(sourceController);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }
}
