package unnamed;

import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

/** Snapshot of the player's playback state (like media3's PlaybackInfo); an Accumulator refers to the latest one. */
public final class PlaybackInfo {
    /** The timeline played. */
    public final Timeline timeline;
    /** The period played. */
    public final MediaSource.MediaPeriodId periodId;
    /** The period being loaded. */
    public final MediaSource.MediaPeriodId loadingMediaPeriodId;
    /** A media3 STATE_* value. */
    public final int playbackState;
    /** The player's error, or null. */
    public final ExoPlaybackException playbackError;
    public final boolean isLoading;
    /** Whether playback sleeps while the audio is offloaded to the hardware. */
    public final boolean sleepingForOffload;
    /** Buffered position in the period, in microseconds. */
    public long bufferedPositionUs;
    /** Buffered duration ahead of the position, in microseconds. */
    public long totalBufferedDurationUs;
    /** Position in the period, in microseconds, as at positionUpdateTimeMs. */
    public long positionUs;
    /** SystemClock.elapsedRealtime() when positionUs was taken. */
    public final long positionUpdateTimeMs;
    /** The playback speed. */
    public final float speed;

    public PlaybackInfo(Timeline timeline, MediaSource.MediaPeriodId periodId, MediaSource.MediaPeriodId loadingMediaPeriodId,
            int playbackState, ExoPlaybackException error, boolean isLoading, boolean sleepingForOffload,
            long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, long positionUpdateTimeMs, float speed) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playbackState = playbackState;
        this.playbackError = error;
        this.isLoading = isLoading;
        this.sleepingForOffload = sleepingForOffload;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.speed = speed;
    }

    /** The state player is in now. */
    public static PlaybackInfo of(ExoPlayer player) {
        Timeline timeline = player.getCurrentTimeline();
        MediaSource.MediaPeriodId periodId;
        if (timeline.isEmpty()) {
            // Like media3, an empty timeline plays a placeholder period.
            periodId = new MediaSource.MediaPeriodId(new Object());
        } else {
            Object periodUid = timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
            periodId = player.isPlayingAd()
                    ? new MediaSource.MediaPeriodId(periodUid, player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), C.INDEX_UNSET)
                    : new MediaSource.MediaPeriodId(periodUid);
        }
        return new PlaybackInfo(timeline, periodId, periodId, player.getPlaybackState(), player.getPlayerError(),
                player.isLoading(), player.isSleepingForOffload(), Util.msToUs(player.getBufferedPosition()),
                Util.msToUs(player.getTotalBufferedDuration()), Util.msToUs(player.getCurrentPosition()),
                SystemClock.elapsedRealtime(), player.getPlaybackParameters().speed);
    }

    /** A copy whose position is estimated for now from the speed, and which no longer sleeps. */
    public final PlaybackInfo copyWithEstimatedPosition() {
        long elapsedMs = SystemClock.elapsedRealtime() - this.positionUpdateTimeMs;
        long positionUs = this.positionUs + (long) (Util.msToUs(elapsedMs) * this.speed);
        return new PlaybackInfo(this.timeline, this.periodId, this.loadingMediaPeriodId, this.playbackState, this.playbackError, this.isLoading,
                false, this.bufferedPositionUs, this.totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), this.speed);
    }

    /** A copy loading the period loadingMediaPeriodId. */
    public final PlaybackInfo copyWithLoadingMediaPeriodId(MediaSource.MediaPeriodId loadingMediaPeriodId) {
        return new PlaybackInfo(this.timeline, this.periodId, loadingMediaPeriodId, this.playbackState, this.playbackError, this.isLoading,
                this.sleepingForOffload, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.speed);
    }

    /** A copy in playbackState. */
    public final PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new PlaybackInfo(this.timeline, this.periodId, this.loadingMediaPeriodId, playbackState, this.playbackError, this.isLoading,
                this.sleepingForOffload, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.speed);
    }

    /** A copy that is loading or not. */
    public final PlaybackInfo copyWithIsLoading(boolean isLoading) {
        return new PlaybackInfo(this.timeline, this.periodId, this.loadingMediaPeriodId, this.playbackState, this.playbackError, isLoading,
                this.sleepingForOffload, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.speed);
    }
}
