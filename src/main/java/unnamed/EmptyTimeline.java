/*
 * Timeline with no windows and no periods. Both counts are 0, a uid lookup returns -1, and any
 * index-based period access throws IndexOutOfBoundsException because no index is valid.
 */
package unnamed;

public final class EmptyTimeline extends BaseTimeline {
    @Override // unnamed.BaseTimeline
    public final int getIndexOfPeriod(Object obj) {
        return -1;
    }

    @Override // unnamed.BaseTimeline
    public final PeriodRecord getPeriod(int i, PeriodRecord periodRecord, boolean z) {
        throw new IndexOutOfBoundsException();
    }

    @Override // unnamed.BaseTimeline
    public final int getWindowCount() {
        return 0;
    }

    @Override // unnamed.BaseTimeline
    public final Object getUidOfPeriod(int i) {
        throw new IndexOutOfBoundsException();
    }

    @Override // unnamed.BaseTimeline
    public final int getPeriodCount() {
        return 0;
    }
}
