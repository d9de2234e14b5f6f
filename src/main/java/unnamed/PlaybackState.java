package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

/**
 * What the built-in player plays, as published after each change: the media, its timing info, its
 * tracks and the video height (null when unknown), with the player's place in its timeline (like
 * media3's Player getters: timeline, window, ad and content position).
 */
public final class PlaybackState {
    public final MediaItem media;
    public final MediaInfo info;
    public final TrackGroups tracks;
    public final Integer height;
    public final BaseTimeline timeline;
    public final int windowIndex;
    public final boolean playingAd;
    public final int adGroupIndex;
    public final int adIndex;
    /** Content position in milliseconds. */
    public final long contentPosition;

    public PlaybackState(MediaItem media, MediaInfo info, TrackGroups tracks, Integer height, Player player) {
        this.media = media;
        this.info = info;
        this.tracks = tracks;
        this.height = height;
        Timeline current = player.getCurrentTimeline();
        this.timeline = current.isEmpty() ? BaseTimeline.EMPTY : new PlayerTimeline(current);
        this.windowIndex = player.getCurrentMediaItemIndex();
        this.playingAd = player.isPlayingAd();
        this.adGroupIndex = player.getCurrentAdGroupIndex();
        this.adIndex = player.getCurrentAdIndexInAdGroup();
        this.contentPosition = player.getContentPosition();
    }

    public final BaseTimeline getCurrentTimeline() {
        return this.timeline;
    }

    public final int getCurrentWindowIndex() {
        return this.windowIndex;
    }

    public final boolean isPlayingAd() {
        return this.playingAd;
    }

    /** The ad group of the playing ad; -1 while no ad plays. */
    public final int getAdGroupIndex() {
        return this.adGroupIndex;
    }

    /** The index of the playing ad in its group; -1 while no ad plays. */
    public final int getAdIndex() {
        return this.adIndex;
    }

    public final long getContentPosition() {
        return this.contentPosition;
    }

    /** A media3 timeline seen as a BaseTimeline: its windows and periods, with media3's uids. */
    public static final class PlayerTimeline extends BaseTimeline {
        public final Timeline timeline;

        public PlayerTimeline(Timeline timeline) {
            this.timeline = timeline;
        }

        @Override
        public int getWindowCount() {
            return this.timeline.getWindowCount();
        }

        @Override
        public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            Timeline.Window w = this.timeline.getWindow(windowIndex, new Timeline.Window(), defaultPositionProjectionUs);
            window.set(w.mediaItem, w.manifest, w.presentationStartTimeMs, w.windowStartTimeMs, w.elapsedRealtimeEpochOffsetMs,
                    w.isSeekable, w.isDynamic, w.liveConfiguration, w.defaultPositionUs, w.durationUs, w.firstPeriodIndex,
                    w.positionInFirstPeriodUs);
            window.uid = w.uid;
            window.lastPeriodIndex = w.lastPeriodIndex;
            window.isPlaceholder = w.isPlaceholder;
            return window;
        }

        @Override
        public int getPeriodCount() {
            return this.timeline.getPeriodCount();
        }

        @Override
        public PeriodRecord getPeriod(int periodIndex, PeriodRecord period, boolean setIds) {
            Timeline.Period p = this.timeline.getPeriod(periodIndex, new Timeline.Period(), setIds);
            period.set(p.id, p.uid, p.windowIndex, p.durationUs, p.positionInWindowUs);
            period.isPlaceholder = p.isPlaceholder;
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            return uid == null ? C.INDEX_UNSET : this.timeline.getIndexOfPeriod(uid);
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return this.timeline.getUidOfPeriod(periodIndex);
        }
    }
}
