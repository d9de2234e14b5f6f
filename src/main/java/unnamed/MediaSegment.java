/*
 * Immutable value describing one media segment: its index, source piece, optional init value, part
 * number, and start time and duration in microseconds. equals, hashCode and toString cover all six
 * fields, so segments with equal values act as the same key in maps and sets.
 */
package unnamed;

public final class MediaSegment {

    public final int index;

    public final SegmentSource piece;

    /**
     * The only field that may be null; equals compares it through Preconditions.areEqual instead
     * of calling equals on it.
     */
    public final Integer init;

    public final int part;

    public final long startUs;

    public final long durationUs;

    public MediaSegment(int index, SegmentSource piece, Integer init, int part, long startUs, long durationUs) {
        this.index = index;
        this.piece = piece;
        this.init = init;
        this.part = part;
        this.startUs = startUs;
        this.durationUs = durationUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MediaSegment) {
            MediaSegment mediaSegment = (MediaSegment) obj;
            if (this.index == mediaSegment.index && this.piece.equals(mediaSegment.piece) && Preconditions.areEqual(this.init, mediaSegment.init) && this.part == mediaSegment.part && this.startUs == mediaSegment.startUs && this.durationUs == mediaSegment.durationUs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so the same fields in a
        // different order give a different hash; a null init adds 0.
        int hash = Integer.hashCode(this.index) * 31;
        hash = (this.piece.hashCode() + hash) * 31;
        Integer init = this.init;
        hash = (hash + (init == null ? 0 : init.hashCode())) * 31;
        hash = PathUtils.hashStep(this.part, hash, 31);
        hash = (Long.hashCode(this.startUs) + hash) * 31;
        return Long.hashCode(this.durationUs) + hash;
    }

    @Override
    public final String toString() {
        return "Segment(index=" + this.index + ", piece=" + this.piece + ", init=" + this.init + ", part=" + this.part
                + ", startUs=" + this.startUs + ", durationUs=" + this.durationUs + ")";
    }
}
