package unnamed;

import androidx.media3.common.C;

/**
 * Result of searching a range of input for a target timestamp: type 0 found, -1 position
 * overestimated, -2 position underestimated, -3 no timestamp in the range. The timestamp and byte
 * position are the ones to narrow the search with (C.TIME_UNSET and -1 when unset).
 */
public final class ReadResult {
    public static final ReadResult NO_TIMESTAMP_IN_RANGE_RESULT = new ReadResult(-3, C.TIME_UNSET, -1L);

    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public ReadResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }

    /** The target lies before the range: the search range ends at this timestamp and position. */
    public static ReadResult overestimatedResult(long newCeilingTimestamp, long newCeilingBytePosition) {
        return new ReadResult(-1, newCeilingTimestamp, newCeilingBytePosition);
    }

    /** The target lies after the range: the search range starts at this timestamp and position. */
    public static ReadResult underestimatedResult(long newFloorTimestamp, long newCeilingBytePosition) {
        return new ReadResult(-2, newFloorTimestamp, newCeilingBytePosition);
    }

    /** The target was found; reading continues at this position. */
    public static ReadResult targetFoundResult(long resultBytePosition) {
        return new ReadResult(0, C.TIME_UNSET, resultBytePosition);
    }
}
