/*
 * Keeps the current track until it is excluded, then switches to the highest-indexed track that is
 * still available.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class HighestAvailableTrackSelection extends BaseTrackSelection {
    /**
     * The constructor leaves this at its default of 0.
     */
    public int selectedIndex;

    /**
     * Example: with length 4, selectedIndex 3 excluded and 2 allowed, the selection moves to 2; if
     * all four are excluded, ErrorUtils.throwIllegalState is called.
     */
    @Override
    public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List list, RangeCursor[] mediaChunkIterators) {
        long nowMs = SystemClock.elapsedRealtime();
        if (!isExcluded(this.selectedIndex, nowMs)) {
            return;
        }
        for (int i = this.length - 1; i >= 0; i--) {
            if (!isExcluded(i, nowMs)) {
                this.selectedIndex = i;
                return;
            }
        }
        ErrorUtils.throwIllegalState();
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    public HighestAvailableTrackSelection(int group, Scatter tracks, int[] tracks2) {
        super(group, tracks, tracks2);
    }
}
