package unnamed;

import java.util.List;

/** A representation split into segments listed by a segment table. */
public class IndexedRepresentation extends StreamRepresentation {
    public final SegmentTable segmentTable;

    public IndexedRepresentation(List<BaseAddress> baseAddresses, RangedUri initializationUri, SegmentTable segmentTable) {
        super(baseAddresses, initializationUri);
        this.segmentTable = segmentTable;
    }

    /** The segments of a representation, numbered from firstSegmentNum. */
    public interface SegmentTable {
        long getFirstSegmentNum();

        /** Number of segments in a period of the given duration, or -1 when unbounded (live). */
        long getSegmentCount(long periodDurationUs);

        RangedUri getSegmentUrl(IndexedRepresentation representation, long segmentNum);

        long getSegmentTimeUs(long segmentNum);

        long getSegmentDurationUs(long segmentNum, long periodDurationUs);
    }
}
