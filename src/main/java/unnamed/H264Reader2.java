/*
 * Tracks one elementary-stream sample at a time and reports finished samples to the parsing
 * context. scanStartCode looks for the byte that decides whether the sample is a keyframe,
 * carrying its progress across buffers in bytesRead. emitSample writes the sample's metadata from
 * the stored start position and time.
 */
package unnamed;

import androidx.media3.common.C;

public final class H264Reader2 {
    public final ParsingContext sink;
    public boolean readingSample;
    public boolean lookingForCodingType;
    public boolean keyframe;
    public int startCode;
    public int bytesRead;
    public long samplePosition;
    public long sampleTimeUs;

    public H264Reader2(ParsingContext parsingContext) {
        this.sink = parsingContext;
    }

    public final void scanStartCode(byte[] array, int offset, int limit) {
        if (this.lookingForCodingType) {
            int remaining = offset + 1 - this.bytesRead;
            if (remaining < limit) {
                // The sample is a keyframe when the top two bits of that byte are 00; e.g. 0x3F
                // counts as a keyframe and 0x40 does not.
                this.keyframe = (array[remaining] & 0xC0) >> 6 == 0;
                this.lookingForCodingType = false;
            } else {
                // The byte lies beyond this buffer, so the consumed length is added to bytesRead
                // and the search continues on the next call.
                this.bytesRead = this.bytesRead + (limit - offset);
            }
        }
    }

    public final void emitSample(int offset, long position, boolean hasEndBoundary) {
        Checks.requireCondition(this.sampleTimeUs != C.TIME_UNSET);
        // Metadata is written only for start code 182 that ends while a sample is being read; the
        // size is the byte distance from the sample's start position.
        if (this.startCode == 182 && hasEndBoundary && this.readingSample) {
            int size = (int) (position - this.samplePosition);
            this.sink.sampleMetadata(this.sampleTimeUs, this.keyframe ? 1 : 0, size, offset, null);
        }
        // Start code 179 keeps the current start position, so the data after it stays in the same
        // sample.
        if (this.startCode != 179) {
            this.samplePosition = position;
        }
    }
}
