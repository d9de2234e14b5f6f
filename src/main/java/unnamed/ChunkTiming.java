/*
 * Keeps a private copy of a frame header together with a frame count and padding, and derives a
 * stream duration from them.
 */
package unnamed;

import androidx.media3.common.C;

public final class ChunkTiming {
    public final long durationUnits;
    public final int leadingPadding;
    public final FrameHeader info;
    public final int trailingPadding;

    public ChunkTiming(FrameHeader header, long durationUnits, long dataSize, long[] offsets, FrameMetadata metadata, int leadingPadding, int trailingPadding) {
        // A fresh FrameHeader is filled field by field, so later changes to the caller's header do
        // not reach info.
        FrameHeader copy = new FrameHeader();
        copy.version = header.version;
        copy.mimeType = header.mimeType;
        copy.frameSize = header.frameSize;
        copy.sampleRate = header.sampleRate;
        copy.channels = header.channels;
        copy.bitrate = header.bitrate;
        copy.samplesPerFrame = header.samplesPerFrame;
        this.info = copy;
        this.durationUnits = durationUnits;
        this.leadingPadding = leadingPadding;
        this.trailingPadding = trailingPadding;
    }

    public final long getDurationUs() {
        int i;
        long j = this.durationUnits;
        // Both -1 and 0 mean there is no frame count, which gives C.TIME_UNSET.
        if (j == -1 || j == 0) {
            return C.TIME_UNSET;
        }
        long j2 = j * this.info.samplesPerFrame;
        // Padding is subtracted only when both sides are known; for example, 100 frames of 1152
        // samples with 576 and 1000 padding leave 113624 samples.
        if (this.leadingPadding != -1 && (i = this.trailingPadding) != -1) {
            j2 -= (long) (this.leadingPadding + i);
        }
        if (j2 > 0) {
            // The duration runs to the last sample index, so 113624 samples are converted as
            // 113623.
            return MathUtils.toDurationUs(this.info.sampleRate, j2 - 1);
        }
        return C.TIME_UNSET;
    }
}
