/*
 * Mutable state for a stream reader. It holds the output ParsingContext, two flags fixed at
 * construction, two SparseArrays keyed by int, the current and previous SliceHeader, and a
 * 128-byte scratch buffer that a NalBitArray is built over with offset and length 0. The remaining
 * flags, timestamps and counters start at Java defaults and are not changed in this file.
 */
package unnamed;

import android.util.SparseArray;

public final class StreamReaderState {

    public final ParsingContext output;
    public final boolean allowDiscontinuity;
    public final boolean hasSpsPps;
    public final SparseArray payloadsByPid;
    public final SparseArray sectionsByPid;

    public SliceHeader currentSection;

    public SliceHeader previousSection;

    public byte[] scratchBuffer;
    public final NalBitArray bitReader;
    public boolean seenKeyFrame;

    public boolean flagB;
    public boolean flagA;
    public long lastDts;
    public long lastPts;
    public boolean started;
    public long pendingDts;
    public long pendingPts;
    public int sequenceNumber;
    public int cycleCount;
    public StreamReaderState(ParsingContext parsingContext, boolean z, boolean z2) {
        this.output = parsingContext;
        this.allowDiscontinuity = z;
        this.hasSpsPps = z2;
        this.payloadsByPid = new SparseArray();
        this.sectionsByPid = new SparseArray();
        this.currentSection = new SliceHeader();
        this.previousSection = new SliceHeader();
        this.scratchBuffer = new byte[128];
        // The bit reader is given the same array object that scratchBuffer holds at this point.
        this.bitReader = new NalBitArray(this.scratchBuffer, 0, 0);
        this.seenKeyFrame = false;
        this.started = false;
        // The previous header starts with no slice type and as incomplete.
        this.previousSection.hasSliceType = false;
        this.previousSection.isComplete = false;
    }
}
