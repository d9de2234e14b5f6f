package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The application-thread side of a player (like media3's ExoPlayerImpl): the playback state last
 * taken from the playback thread, the operations not yet acknowledged and the discontinuity
 * reason waiting for the next update (TaskRunnable2 kind 13 applies the updates).
 */
public final class PlaybackHolder {
    /** Operations sent to the playback thread and not yet acknowledged. */
    public int pendingAcks;
    public int pendingReason;
    public boolean hasPendingReason;
    public PlaybackSnapshot state = new PlaybackSnapshot(BaseTimeline.EMPTY, new PeriodId(new Object(), -1L), 0L);
    /** The window index and position shown while operations are pending; -1 when none is masked. */
    public int maskIndex = -1;
    public long maskPosition;
    /** The playlist's items, in the order of the children of the timeline. */
    public final List<PeriodState> periodStates = new ArrayList<>();
    public final PeriodRecord scratchPeriod = new PeriodRecord();
    /** Told each applied update; null for none. */
    public Listener listener;

    /** The window of the playing period, or the masked one while the timeline is empty. */
    public final int getCurrentIndex() {
        if (state.timeline.isEmpty()) {
            return maskIndex == -1 ? 0 : maskIndex;
        }
        int periodIndex = state.timeline.getIndexOfPeriod(state.periodId.periodUid);
        return periodIndex == -1 ? 0 : state.timeline.getPeriodByUid(state.periodId.periodUid, scratchPeriod).windowIndex;
    }

    /**
     * Takes info as the playback state. With a position discontinuity the listener is told the
     * reason, the old position (positionUs) and the window it was in.
     */
    public final void updateState(PlaybackSnapshot info, int timelineChangeReason, boolean positionDiscontinuity,
                                  int discontinuityReason, long positionUs, int windowIndex, boolean seekProcessed) {
        this.state = info;
        Listener listener = this.listener;
        if (listener != null) {
            listener.onPlaybackUpdate(info, timelineChangeReason, positionDiscontinuity, discontinuityReason, positionUs,
                    windowIndex, seekProcessed);
        }
    }

    /** Told the applied state, and with a position discontinuity its reason and the old position and window. */
    public interface Listener {
        void onPlaybackUpdate(PlaybackSnapshot state, int timelineChangeReason, boolean positionDiscontinuity,
                              int discontinuityReason, long oldPositionUs, int oldWindowIndex, boolean seekProcessed);
    }
}
