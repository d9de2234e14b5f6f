/*
 * Wraps a timeline and hides one window uid and one period uid behind fixed placeholders. The
 * replaced window uid is reported as Window.SINGLE_WINDOW_UID and the replaced period uid as
 * MASKING_PERIOD_UID. Lookups by MASKING_PERIOD_UID are mapped back to the real period uid before
 * they reach the wrapped timeline. Everything else is delegated unchanged.
 */
package unnamed;

import java.util.Objects;

public final class PlaceholderTimeline extends ForwardingTimeline {

    /**
     * Compared by identity; a fresh Object is equal to nothing else.
     */
    public static final Object MASKING_PERIOD_UID = new Object();

    public final Object replacedWindowUid;

    public final Object replacedPeriodUid;

    public PlaceholderTimeline(BaseTimeline baseTimeline, Object replacedWindowUid, Object replacedPeriodUid) {
        super(baseTimeline);
        this.replacedWindowUid = replacedWindowUid;
        this.replacedPeriodUid = replacedPeriodUid;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        if (MASKING_PERIOD_UID == uid) {
            Object replacedPeriodUid = this.replacedPeriodUid;
            // With no replaced period uid the placeholder itself is passed to the wrapped
            // timeline.
            if (replacedPeriodUid != null) {
                uid = replacedPeriodUid;
            }
        }
        return this.timeline.getIndexOfPeriod(uid);
    }

    @Override
    public final PeriodRecord getPeriod(int i, PeriodRecord periodRecord, boolean setIds) {
        this.timeline.getPeriod(i, periodRecord, setIds);
        // The uid is swapped only when ids were requested; with setIds false the record is
        // returned as the wrapped timeline filled it.
        if (Objects.equals(periodRecord.uid, this.replacedPeriodUid) && setIds) {
            periodRecord.uid = MASKING_PERIOD_UID;
        }
        return periodRecord;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        Object uid = this.timeline.getUidOfPeriod(i);
        if (Objects.equals(uid, this.replacedPeriodUid)) {
            return MASKING_PERIOD_UID;
        }
        return uid;
    }

    @Override
    public final Window getWindow(int i, Window window, long defaultPositionProjectionUs) {
        this.timeline.getWindow(i, window, defaultPositionProjectionUs);
        if (Objects.equals(window.uid, this.replacedWindowUid)) {
            window.uid = Window.SINGLE_WINDOW_UID;
        }
        return window;
    }
}
