/*
 * Timeline with exactly one placeholder window for a given media item, with all of its times
 * unset.
 */
package unnamed;

import androidx.media3.common.C;

public final class SinglePeriodTimeline extends BaseTimeline {
    public final MediaItem source;

    public SinglePeriodTimeline(MediaItem source) {
        this.source = source;
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        Object placeholderTag = Window.PLACEHOLDER_TAG;
        // Every index fills in the same window. The index and projection arguments are not read,
        // and the window is flagged as a placeholder.
        window.set(this.source, null, C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET, false, true, null, 0L, C.TIME_UNSET, 0, 0L);
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
