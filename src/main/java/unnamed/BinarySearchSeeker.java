/*
 * Finds the byte position of a seek time by repeatedly narrowing a byte range known to hold it,
 * guessing a spot by interpolation and reading the stream there. startSeek must run first to
 * create the SearchState from the SeekConfig bounds. getNextSeekPosition then loops: it skips
 * ahead when the guess is close, asks the RangeReader what it found, and moves the floor or
 * ceiling to that timestamp and position. It returns 0 when the input already sits at the position
 * it wants, or 1 after writing a position into the PositionHolder, so the caller moves the input
 * and calls again. A search ends when the range fits in bytesThreshold or the reader returns type
 * 0 or -3.
 */
package unnamed;

import java.io.IOException;

public final class BinarySearchSeeker {
    /**
     * Once ceiling minus floor position is at most this many bytes, the search stops and seeks to
     * the floor position.
     */
    public final int bytesThreshold;
    public final RangeReader dataReader;
    public final SeekConfig seekConfig;
    /**
     * Null while no search runs; startSeek sets it and getNextSeekPosition clears it when a search
     * ends.
     */
    public SearchState searchState;

    /**
     * Reads four bytes starting at offset as a big-endian int, e.g. bytes 00 00 01 02 give 258;
     * offset + 3 must lie inside the array.
     */
    public static int readIntBigEndian(int offset, byte[] data) {
        return ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8) | (data[offset + 3] & 255);
    }

    public BinarySearchSeeker(SeekMap seekMap, RangeReader dataReader, long duration, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int bytesThreshold) {
        this.dataReader = dataReader;
        this.bytesThreshold = bytesThreshold;
        this.seekConfig = new SeekConfig(seekMap, duration, floorTime, ceilingTime, floorPosition, ceilingPosition);
    }

    /**
     * Returns 0 when the input is already at position so reading can go on; otherwise stores
     * position in the holder and returns 1 so the caller repositions the input.
     */
    public static int setSeekPosition(ExtractorInput input, long position, PositionHolder positionHolder) {
        if (position == input.position) {
            return 0;
        }
        positionHolder.position = position;
        return 1;
    }

    public final int getNextSeekPosition(ExtractorInput input, PositionHolder seekPositionHolder) throws IOException {
        while (true) {
            SearchState searchState = this.searchState;
            // Throws a NullPointerException if startSeek was not called for this search.
            searchState.getClass();
            long floorPosition = searchState.floorPosition;
            long ceilingPosition = searchState.ceilingPosition;
            long nextPosition = searchState.nextSearchPosition;
            // The range is narrow enough: end the search, release the reader and seek to the floor
            // position.
            if (ceilingPosition - floorPosition <= this.bytesThreshold) {
                this.searchState = null;
                this.dataReader.release();
                return setSeekPosition(input, floorPosition, seekPositionHolder);
            }
            long skipLength = nextPosition - input.position;
            boolean skipped = true;
            // Only a forward move of at most 262144 bytes is done by skipping; going back or
            // further returns a real seek to nextPosition, and the next call resumes this loop
            // from there.
            if (skipLength < 0 || skipLength > 262144) {
                skipped = false;
            } else {
                input.skip((int) skipLength, false);
            }
            if (!skipped) {
                return setSeekPosition(input, nextPosition, seekPositionHolder);
            }
            // Clears the peek offset so the reader starts at the position just reached.
            input.peekBufferPosition = 0;
            ReadResult rangeReadResult = this.dataReader.open(input, searchState.targetTime);
            int type = rangeReadResult.type;
            long timestamp = rangeReadResult.timestampToUpdate;
            long position = rangeReadResult.bytePositionToUpdate;
            // Type -3 ends the search and seeks to the guessed position itself.
            if (type == -3) {
                this.searchState = null;
                this.dataReader.release();
                return setSeekPosition(input, nextPosition, seekPositionHolder);
            }
            if (type != -2) {
                if (type != -1) {
                    if (type != 0) {
                        ErrorUtils.throwIllegalStateWithMessage("Invalid case");
                        return 0;
                    }
                    // Type 0: skip to the reported position if it is up to 262144 bytes ahead,
                    // then end the search there; setSeekPosition returns 0 when the skip already
                    // reached it.
                    long remaining = position - input.position;
                    if (remaining >= 0 && remaining <= 262144) {
                        input.skip((int) remaining, false);
                    }
                    this.searchState = null;
                    this.dataReader.release();
                    return setSeekPosition(input, position, seekPositionHolder);
                }
                // Type -1: the found timestamp and position become the new ceiling and the next
                // guess is interpolated inside the smaller range.
                searchState.ceilingTime = timestamp;
                searchState.ceilingPosition = position;
                searchState.nextSearchPosition = SearchState.estimatePosition(searchState.targetTime, searchState.floorTime, timestamp, searchState.floorPosition, position, searchState.bytesPerFrame);
            } else {
                // Type -2: the found timestamp and position become the new floor.
                searchState.floorTime = timestamp;
                searchState.floorPosition = position;
                searchState.nextSearchPosition = SearchState.estimatePosition(searchState.targetTime, timestamp, searchState.ceilingTime, position, searchState.ceilingPosition, searchState.bytesPerFrame);
            }
        }
    }

    /**
     * A repeated call with the same seekTime keeps the running search; any other time, or no
     * search, starts over from the full configured bounds.
     */
    public final void startSeek(long seekTime) {
        SearchState searchState = this.searchState;
        if (searchState == null || searchState.seekTime != seekTime) {
            SeekConfig seekConfig = this.seekConfig;
            this.searchState = new SearchState(seekTime, seekConfig.seekMap.timeToTarget(seekTime), seekConfig.floorTime, seekConfig.ceilingTime, seekConfig.floorPosition, seekConfig.ceilingPosition);
        }
    }

    /** Turns a seek time into the target value that the stream's timestamps are compared with (like media3's SeekTimestampConverter). */
    public interface SeekMap {
        long timeToTarget(long timeUs);
    }

    /** The converter and the bounds of the whole stream that every search starts from. */
    public static final class SeekConfig {
        public final SeekMap seekMap;
        public final long duration;
        public final long floorTime;
        public final long ceilingTime;
        public final long floorPosition;
        public final long ceilingPosition;

        public SeekConfig(SeekMap seekMap, long duration, long floorTime, long ceilingTime, long floorPosition,
                long ceilingPosition) {
            this.seekMap = seekMap;
            this.duration = duration;
            this.floorTime = floorTime;
            this.ceilingTime = ceilingTime;
            this.floorPosition = floorPosition;
            this.ceilingPosition = ceilingPosition;
        }
    }

    /** One search in progress (like media3's SeekOperationParams): its bounds and the next position to look at. */
    public static final class SearchState {
        public final long seekTime;
        public final long targetTime;
        /** The stream's estimated bytes per frame; the seekers here give none. */
        public final long bytesPerFrame = 0;
        public long floorTime;
        public long ceilingTime;
        public long floorPosition;
        public long ceilingPosition;
        public long nextSearchPosition;

        public SearchState(long seekTime, long targetTime, long floorTime, long ceilingTime, long floorPosition,
                long ceilingPosition) {
            this.seekTime = seekTime;
            this.targetTime = targetTime;
            this.floorTime = floorTime;
            this.ceilingTime = ceilingTime;
            this.floorPosition = floorPosition;
            this.ceilingPosition = ceilingPosition;
            this.nextSearchPosition = estimatePosition(targetTime, floorTime, ceilingTime, floorPosition,
                    ceilingPosition, this.bytesPerFrame);
        }

        /** The byte position where targetTime should be, by linear interpolation, a frame and 5% early. */
        public static long estimatePosition(long targetTime, long floorTime, long ceilingTime, long floorPosition,
                long ceilingPosition, long bytesPerFrame) {
            // A range of at most one byte or one time unit can't be split further, so the floor is
            // returned.
            if (floorPosition + 1 >= ceilingPosition || floorTime + 1 >= ceilingTime) {
                return floorPosition;
            }
            // Example: floor 0 bytes at time 0, ceiling 1000 bytes at time 100, target 50 gives 10
            // bytes per unit and 500 to skip; minus 500 / 20 = 25 gives 475, then it is clamped to
            // 0..999.
            float bytesPerTime = (float) (ceilingPosition - floorPosition) / (ceilingTime - floorTime);
            long bytesToSkip = (long) ((targetTime - floorTime) * bytesPerTime);
            long estimated = floorPosition + bytesToSkip - bytesPerFrame - bytesToSkip / 20;
            return Math.max(floorPosition, Math.min(estimated, ceilingPosition - 1));
        }
    }
}
