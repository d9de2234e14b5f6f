/*
 * Range cursor that reads start and end times from an OffsetTable at the cursor's current
 * position, after checking that the position is in range.
 */
package unnamed;

public final class IndexedWindow extends BaseRangeCursor {
    public final OffsetTable source;

    public IndexedWindow(OffsetTable offsetTable, long j, long j2) {
        super(j, j2);
        this.source = offsetTable;
    }

    @Override // unnamed.BaseRangeCursor
    public final long start() {
        checkInRange();
        return this.source.startAt(this.position);
    }

    @Override // unnamed.BaseRangeCursor
    public final long end() {
        checkInRange();
        return this.source.endAt(this.position);
    }
}
