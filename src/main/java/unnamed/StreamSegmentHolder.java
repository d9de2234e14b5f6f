/*
 * Base holder for one track of a manifest group; it caches that track's Format from group.formats
 * at construction.
 */
package unnamed;

public abstract class StreamSegmentHolder {

    public final int index;

    public final ManifestInfo group;

    public final int trackIndex;

    public final Format format;

    public StreamSegmentHolder(int index, ManifestInfo group, int trackIndex) {
        this.index = index;
        this.group = group;
        this.trackIndex = trackIndex;
        // trackIndex must be a valid index into group.formats.
        this.format = group.formats[trackIndex];
    }

    public boolean isCompatibleWith(StreamSegmentHolder other) {
        // the cast rejects holders of any other kind
        SegmentInfo segmentInfo = (SegmentInfo) other;
        // A SegmentInfo argument always gets false here.
        return false;
    }

    public abstract int getEligibility();
}
