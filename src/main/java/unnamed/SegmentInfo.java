package unnamed;

/**
 * Where a segment of a DASH representation is (like the RangedUri media3's DashSegmentIndex.getSegmentUrl
 * gives); StreamSegmentHolder.isCompatibleWith also accepts only holders of this kind.
 */
public interface SegmentInfo {
}
