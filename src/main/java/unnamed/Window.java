package unnamed;

/**
 * Information about a window of a timeline: the media it plays, its times, whether it is seekable
 * or dynamic, and the periods it spans. C.TIME_UNSET marks an unset time.
 */
public final class Window {
    /** Uid of the window of a timeline that has a single window. */
    public static final Object SINGLE_WINDOW_UID = new Object();
    /** Tag of the media of a placeholder window. */
    public static final Object PLACEHOLDER_TAG = new Object();

    public Object uid = SINGLE_WINDOW_UID;
    public Object mediaItem;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public Object liveConfiguration;
    public boolean isPlaceholder;
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;

    /**
     * Sets all fields of a window that spans the single period periodIndex; the uid becomes
     * SINGLE_WINDOW_UID and the placeholder flag is cleared.
     */
    public final Window set(Object mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs,
            long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, Object liveConfiguration,
            long defaultPositionUs, long durationUs, int periodIndex, long positionInFirstPeriodUs) {
        this.uid = SINGLE_WINDOW_UID;
        this.mediaItem = mediaItem;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = periodIndex;
        this.lastPeriodIndex = periodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.isPlaceholder = false;
        return this;
    }
}
