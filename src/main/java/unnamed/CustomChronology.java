/*
 * Adapts a TimeRule into a track representation that also serves as its own SegmentIndex. Almost
 * every index query is forwarded unchanged to the rule. Only index, which returns this object, and
 * nextSegmentAvailableTime, which combines several rule queries, do any work here.
 */
package unnamed;

import androidx.media3.common.C;
import java.util.ArrayList;

public final class CustomChronology extends TrackRepresentation implements SegmentIndex {
    /**
     * The same TimeRule handed to the superclass constructor, kept here with its concrete type so
     * the index methods can reach its segment queries and fields.
     */
    public final TimeRule rule;

    public CustomChronology(
            TrackFormat format,
            SourceList sourceList,
            TimeRule timeRule,
            ArrayList arrayList
    ) {
        super(format, sourceList, timeRule, arrayList);
        this.rule = timeRule;
    }

    @Override
    public final long firstSegmentNumber() {
        // Read straight from the rule's startNumber field rather than through a method.
        return this.rule.startNumber;
    }

    @Override
    public final long segmentCount(long periodDuration) {
        return this.rule.segmentCount(periodDuration);
    }

    @Override
    public final long availableSegmentCount(long periodDuration, long now) {
        return this.rule.availableSegmentCount(periodDuration, now);
    }

    @Override
    public final long segmentStartTime(long segmentNumber) {
        return this.rule.segmentStartTime(segmentNumber);
    }

    @Override
    public final long segmentNumberAt(long time, long periodDuration) {
        return this.rule.segmentNumberAt(time, periodDuration);
    }

    @Override
    public final SegmentIndex index() {
        // Returns this, so callers reach the index through the representation itself and no
        // separate index object exists.
        return this;
    }

    @Override
    public final long segmentDuration(long segmentNumber, long periodDuration) {
        return this.rule.segmentDuration(segmentNumber, periodDuration);
    }

    @Override
    public final long firstAvailableSegmentNumber(long periodDuration, long now) {
        return this.rule.firstAvailableSegmentNumber(periodDuration, now);
    }

    /**
     * With an explicit timeline this always returns C.TIME_UNSET. Otherwise it is the end
     * of the first segment past those available, less the availability offset. Example: first
     * available 10 with 5 available gives segment 15. Start 150000 plus duration 10000 minus
     * offset 2000 gives 158000.
     */
    @Override
    public final long nextSegmentAvailableTime(long periodDuration, long now) {
        long result;
        if (this.rule.timeline != null) {
            result = C.TIME_UNSET;
        } else {
            // The window of available segments starts at the first available number, so this sum
            // is the number just past that window.
            long nextSegment = this.rule.firstAvailableSegmentNumber(periodDuration, now)
                    + this.rule.availableSegmentCount(periodDuration, now);
            result = this.rule.segmentStartTime(nextSegment) + this.rule.segmentDuration(nextSegment, periodDuration) - this.rule.availabilityTimeOffset;
        }

        return result;
    }

    @Override
    public final SegmentInfo segmentRange(long segmentNumber) {
        // The rule receives this representation along with the segment number.
        return this.rule.segmentRange(this, segmentNumber);
    }

    @Override
    public final boolean isExplicit() {
        return this.rule.isExplicit();
    }
}
