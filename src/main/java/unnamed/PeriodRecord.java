package unnamed;

/**
 * A period of a timeline (like media3's Timeline.Period): its ids, the window it belongs to, its
 * duration and its offset in that window. C.TIME_UNSET marks an unset time.
 */
public final class PeriodRecord {
    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    /** Position of the period's start in its window. */
    public long windowOffsetUs;
    public boolean isPlaceholder;

    public final PeriodRecord set(Object id, Object uid, int windowIndex, long durationUs, long windowOffsetUs) {
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.windowOffsetUs = windowOffsetUs;
        this.isPlaceholder = false;
        return this;
    }

    /** The same, with the placeholder flag given. */
    public final PeriodRecord set(Object id, Object uid, int windowIndex, long durationUs, long windowOffsetUs,
            boolean isPlaceholder) {
        set(id, uid, windowIndex, durationUs, windowOffsetUs);
        this.isPlaceholder = isPlaceholder;
        return this;
    }

    /**
     * The index of the ad group after positionUs in this period; C.INDEX_UNSET (-1), as this
     * period carries no ad groups.
     */
    public final int getPositionInPeriodUs(long positionUs) {
        return -1;
    }
}
