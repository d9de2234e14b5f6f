/*
 * Seek table made of parallel timestamp and byte-position arrays, searched by floor lookup in
 * either direction. getSeekPoints maps a time to the entry at or before it, plus the next entry
 * when the time falls between two entries, and translateTime maps a position back to a time. Both
 * arrays must be sorted ascending and indexable by the same index.
 */
package unnamed;

/**
 * A table of seek points that can be searched to obtain corresponding seek positions in a media.
 */
public final class SeekTable implements MediaTimeline {

    public final long[] timestamps;
    public final long[] positions;
    public final long durationUs;
    public final long firstTimeUs;
    public final long lastTimeUs;
    public final int stepCount;

    public SeekTable(long[] timestamps, long[] positions, long durationUs, long firstTimeUs, long lastTimeUs) {
        this.timestamps = timestamps;
        this.positions = positions;
        this.durationUs = durationUs;
        this.firstTimeUs = firstTimeUs;
        this.lastTimeUs = lastTimeUs;
        // Computed once from the span lastTimeUs - firstTimeUs and durationUs through
        // CoroutineUtils.ratio; getSampleCount returns this stored value.
        this.stepCount = CoroutineUtils.ratio(lastTimeUs - firstTimeUs, durationUs);
    }

    /**
     * Returns the timestamp of the table entry at or before the given position.
     */
    @Override
    public final long translateTime(long position) {
        // The index comes from a floor search over positions, so positions must be sorted for the
        // returned timestamp to match.
        int index = MathUtils.binarySearchFloor(positions, position, true);
        return timestamps[index];
    }

    public final long getLastTimeUs() {
        return lastTimeUs;
    }

    @Override
    public final long getStartUs() {
        return firstTimeUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long[] timestamps = this.timestamps;
        int index = MathUtils.binarySearchFloor(timestamps, timeUs, true);
        long keyFrameTimeUs = timestamps[index];
        long[] positions = this.positions;
        SeekPoint keyFrameSeekPoint = new SeekPoint(keyFrameTimeUs, positions[index]);
        // A second point is returned only when the time lies strictly after an entry that is not
        // the last. With timestamps [0, 1000, 2000], time 1500 gives points at 1000 and 2000,
        // while 1000 or 2500 give the same point twice.
        if (keyFrameTimeUs < timeUs && index != timestamps.length - 1) {
            SeekPoint nextKeyFrameSeekPoint = new SeekPoint(timestamps[index + 1], positions[index + 1]);
            return new SeekPoints(keyFrameSeekPoint, nextKeyFrameSeekPoint);
        }
        return new SeekPoints(keyFrameSeekPoint, keyFrameSeekPoint);
    }

    @Override
    public final int getSampleCount() {
        return stepCount;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
