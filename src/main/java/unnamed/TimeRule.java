package unnamed;

import androidx.media3.common.C;
import java.math.RoundingMode;
import java.util.List;

/**
 * How the segments of a DASH representation are laid out when there are several (like media3's
 * SegmentBase.MultiSegmentBase): either a segment timeline listing each segment's start and
 * duration, or segments of equal duration numbered from startNumber. Times given in timescale
 * units are converted to microseconds.
 */
public abstract class TimeRule {
    /** The initialization data, or null when there is none. */
    public final SegmentInfo initialization;
    /** Units per second of the times in the manifest. */
    public final long timescale;
    /** Presentation time offset, in timescale units. */
    public final long presentationTimeOffset;
    public final long startNumber;
    /** Duration of each segment in timescale units, when there is no timeline. */
    public final long duration;
    /** The listed segments, or null when they are computed from duration. */
    public final List<TimelineElement> timeline;
    /** How long before its end a segment becomes available, in microseconds. */
    public final long availabilityTimeOffset;
    /** Length of the live window, or C.TIME_UNSET when unset. */
    public final long timeShiftBufferDepthUs;
    /** Wall-clock start of the period in microseconds since the epoch. */
    public final long periodStartUnixTimeUs;

    public TimeRule(SegmentInfo initialization, long timescale, long presentationTimeOffset, long startNumber, long duration,
            List<TimelineElement> timeline, long availabilityTimeOffset, long timeShiftBufferDepthUs, long periodStartUnixTimeUs) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
        this.startNumber = startNumber;
        this.duration = duration;
        this.timeline = timeline;
        this.availabilityTimeOffset = availabilityTimeOffset;
        this.timeShiftBufferDepthUs = timeShiftBufferDepthUs;
        this.periodStartUnixTimeUs = periodStartUnixTimeUs;
    }

    /** The initialization data of the representation, or null. */
    public SegmentInfo initialization(TrackRepresentation representation) {
        return this.initialization;
    }

    public final long presentationTimeOffsetUs() {
        return MathUtils.scaleLargeValue(this.presentationTimeOffset, 1000000L, this.timescale, RoundingMode.DOWN);
    }

    /** Number of segments in a period of the given duration, or -1 when unbounded. */
    public abstract long segmentCount(long periodDuration);

    /** Where the segment is. */
    public abstract SegmentInfo segmentRange(TrackRepresentation representation, long segmentNumber);

    /**
     * The segment containing the time: computed from the equal duration and kept within the
     * segments, or found by binary search in the timeline.
     */
    public long segmentNumberAt(long time, long periodDuration) {
        long firstSegmentNum = this.startNumber;
        long segmentCount = segmentCount(periodDuration);
        if (segmentCount == 0) {
            return firstSegmentNum;
        }
        if (this.timeline == null) {
            long durationUs = (this.duration * 1000000L) / this.timescale;
            long segmentNum = this.startNumber + time / durationUs;
            if (segmentNum < firstSegmentNum) {
                return firstSegmentNum;
            }
            return segmentCount == -1 ? segmentNum : Math.min(segmentNum, firstSegmentNum + segmentCount - 1);
        }
        long lowIndex = firstSegmentNum;
        long highIndex = firstSegmentNum + segmentCount - 1;
        while (lowIndex <= highIndex) {
            long midIndex = lowIndex + (highIndex - lowIndex) / 2;
            long midTimeUs = segmentStartTime(midIndex);
            if (midTimeUs < time) {
                lowIndex = midIndex + 1;
            } else if (midTimeUs > time) {
                highIndex = midIndex - 1;
            } else {
                return midIndex;
            }
        }
        return lowIndex == firstSegmentNum ? lowIndex : highIndex;
    }

    /** The listed duration, or the equal duration; the last of a bounded list ends with the period. */
    public final long segmentDuration(long segmentNumber, long periodDuration) {
        if (this.timeline != null) {
            long elementDuration = this.timeline.get((int) (segmentNumber - this.startNumber)).duration;
            return (elementDuration * 1000000L) / this.timescale;
        }
        long segmentCount = segmentCount(periodDuration);
        if (segmentCount != -1 && segmentNumber == this.startNumber + segmentCount - 1) {
            return periodDuration - segmentStartTime(segmentNumber);
        }
        return (this.duration * 1000000L) / this.timescale;
    }

    /** Start of the segment relative to the period, less the presentation time offset for a timeline. */
    public final long segmentStartTime(long segmentNumber) {
        long unscaledSegmentTime;
        if (this.timeline != null) {
            unscaledSegmentTime = this.timeline.get((int) (segmentNumber - this.startNumber)).startTime - this.presentationTimeOffset;
        } else {
            unscaledSegmentTime = (segmentNumber - this.startNumber) * this.duration;
        }
        return MathUtils.scaleLargeValue(unscaledSegmentTime, 1000000L, this.timescale, RoundingMode.DOWN);
    }

    /** For an unbounded stream with a live window, the first segment still inside the window. */
    public long firstAvailableSegmentNumber(long periodDuration, long now) {
        long segmentCount = segmentCount(periodDuration);
        if (segmentCount != -1 || this.timeShiftBufferDepthUs == C.TIME_UNSET) {
            return this.startNumber;
        }
        long liveEdgeTimeInPeriodUs = now - this.periodStartUnixTimeUs;
        long timeShiftBufferStartInPeriodUs = liveEdgeTimeInPeriodUs - this.timeShiftBufferDepthUs;
        long timeShiftBufferStartSegmentNum = segmentNumberAt(timeShiftBufferStartInPeriodUs, periodDuration);
        return Math.max(this.startNumber, timeShiftBufferStartSegmentNum);
    }

    /** For an unbounded stream, the segments from the first available up to the one not yet complete. */
    public long availableSegmentCount(long periodDuration, long now) {
        long segmentCount = segmentCount(periodDuration);
        if (segmentCount != -1) {
            return segmentCount;
        }
        long liveEdgeTimeInPeriodUs = now - this.periodStartUnixTimeUs;
        long availabilityEndTimeUs = liveEdgeTimeInPeriodUs + this.availabilityTimeOffset;
        long firstIncompleteSegmentNum = segmentNumberAt(availabilityEndTimeUs, periodDuration);
        long firstAvailableSegmentNum = firstAvailableSegmentNumber(periodDuration, now);
        return (int) (firstIncompleteSegmentNum - firstAvailableSegmentNum);
    }

    public boolean isExplicit() {
        return this.timeline != null;
    }

    /** One segment of a segment timeline: its start and duration in timescale units. */
    public static final class TimelineElement {
        public final long startTime;
        public final long duration;

        public TimelineElement(long startTime, long duration) {
            this.startTime = startTime;
            this.duration = duration;
        }
    }
}
