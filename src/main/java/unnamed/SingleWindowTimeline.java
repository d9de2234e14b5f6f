package unnamed;

import androidx.media3.common.C;

/**
 * A timeline of one window over one period (like media3's SinglePeriodTimeline). C.TIME_UNSET
 * (C.TIME_UNSET) marks an unset time.
 */
public final class SingleWindowTimeline extends ThirdKeyType {
    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;
    public final long elapsedRealtimeEpochOffsetMs;
    /** Duration of the period and of the window. */
    public final long durationUs;
    public final long windowPositionInPeriodUs;
    public final long windowDefaultStartPositionUs;
    public final boolean isSeekable;
    public final boolean isDynamic;
    /** Whether the default position of a dynamic window stays put when asked to project it. */
    public final boolean suppressPositionProjection;
    public final Object manifest;
    public final MediaEntry mediaItem;
    public final LiveSettings liveConfiguration;

    public SingleWindowTimeline(long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs,
            long durationUs, long windowPositionInPeriodUs, long windowDefaultStartPositionUs, boolean isSeekable,
            boolean isDynamic, boolean suppressPositionProjection, Object manifest, MediaEntry mediaItem,
            LiveSettings liveConfiguration) {
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.durationUs = durationUs;
        this.windowPositionInPeriodUs = windowPositionInPeriodUs;
        this.windowDefaultStartPositionUs = windowDefaultStartPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.suppressPositionProjection = suppressPositionProjection;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    /**
     * The default position of a dynamic window moves on by defaultPositionProjectionUs, unless projection is
     * suppressed; it becomes unset when the duration is unknown or it would pass the end.
     */
    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        if (windowIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        long defaultPositionUs = this.windowDefaultStartPositionUs;
        if (this.isDynamic && !this.suppressPositionProjection && defaultPositionProjectionUs != 0) {
            if (this.durationUs == C.TIME_UNSET) {
                defaultPositionUs = C.TIME_UNSET;
            } else {
                defaultPositionUs += defaultPositionProjectionUs;
                if (defaultPositionUs > this.durationUs) {
                    defaultPositionUs = C.TIME_UNSET;
                }
            }
        }
        return window.set(this.mediaItem, this.manifest, this.presentationStartTimeMs, this.windowStartTimeMs,
                this.elapsedRealtimeEpochOffsetMs, this.isSeekable, this.isDynamic, this.liveConfiguration,
                defaultPositionUs, this.durationUs, 0, this.windowPositionInPeriodUs);
    }
}
