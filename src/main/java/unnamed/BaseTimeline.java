package unnamed;

/**
 * A timeline of media (like media3's Timeline): windows that the player shows and the periods of
 * media they span. Unless a subclass says otherwise, each window is one period, whose uid is its
 * index.
 */
public abstract class BaseTimeline {
    /** A timeline with no windows and no periods. */
    public static final BaseTimeline EMPTY = new EmptyTimeline();

    public abstract int getWindowCount();

    /** Fills window with the window at windowIndex and returns it. */
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    public int getPeriodCount() {
        return getWindowCount();
    }

    /** Fills period with the period at periodIndex; its id and uid are set only when setIds. */
    public PeriodRecord getPeriod(int periodIndex, PeriodRecord period, boolean setIds) {
        if (periodIndex < 0 || periodIndex >= getPeriodCount()) {
            throw new IndexOutOfBoundsException();
        }
        Window window = getWindow(periodIndex, new Window(), 0L);
        Object uid = setIds ? Integer.valueOf(periodIndex) : null;
        return period.set(uid, uid, periodIndex, window.durationUs, 0L);
    }

    /** The index of the period with this uid, or -1. */
    public int getIndexOfPeriod(Object uid) {
        if (uid instanceof Integer) {
            int index = (Integer) uid;
            if (index >= 0 && index < getPeriodCount()) {
                return index;
            }
        }
        return -1;
    }

    public Object getUidOfPeriod(int periodIndex) {
        if (periodIndex < 0 || periodIndex >= getPeriodCount()) {
            throw new IndexOutOfBoundsException();
        }
        return Integer.valueOf(periodIndex);
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** Fills period with the period whose uid is periodUid. */
    public PeriodRecord getPeriodByUid(Object periodUid, PeriodRecord period) {
        return getPeriod(getIndexOfPeriod(periodUid), period, true);
    }
}
