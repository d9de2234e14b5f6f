/*
 * Forwards period lookups to a wrapped timeline and marks the returned period as a placeholder.
 * When the period's window is itself a placeholder, the record is reset from the id, uid, window
 * index, duration and offset held in the passed period, with true as the final argument. Otherwise
 * only its isPlaceholder flag is set. The window field is reused by every lookup.
 */
package unnamed;

public final class PeriodWrapperTimeline extends ForwardingTimeline {
    public final Window window;

    public PeriodWrapperTimeline(BaseTimeline playerTimeline) {
        super(playerTimeline);
        this.window = new Window();
    }

    @Override
    public final PeriodRecord getPeriod(int i, PeriodRecord period, boolean z) {
        BaseTimeline timeline = this.timeline;
        PeriodRecord result = timeline.getPeriod(i, period, z);
        if (timeline.getWindow(result.windowIndex, this.window, 0L).isPlaceholder) {
            Object obj = period.id;
            Object obj2 = period.uid;
            int windowIndex = period.windowIndex;
            long durationUs = period.durationUs;
            long positionInWindowUs = period.windowOffsetUs;
            AdState adState = AdState.NONE;
            result.set(obj, obj2, windowIndex, durationUs, positionInWindowUs, true);
            return result;
        }
        result.isPlaceholder = true;
        return result;
    }
}
