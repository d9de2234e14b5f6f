/*
 * Detects playback stalls by sampling the player's position. Each poll while playing compares the
 * current period, ad slot and position with the last sample; a change stores the new sample and
 * reschedules message 2 after timeoutMs, and no change for at least timeoutMs reports a stall
 * error to the player. When playback stops, any pending message is dropped and polling resets.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PositionPoller {
    public final PlayerComponents components;
    public final int timeoutMs;
    /**
     * Set once a sample is stored and cleared when the player is seen not playing; the comparison
     * with the last sample applies only while it is set.
     */
    public boolean polling;
    public int lastAdGroupIndex;
    public Object lastPeriodUid;
    public long lastPosition;
    public int lastAdIndex;
    public long lastChangeTime;

    public PositionPoller(PlayerComponents stateDispatcher, int timeoutMs) {
        this.components = stateDispatcher;
        this.timeoutMs = (timeoutMs);
    }

    public final void poll() {
        PlayerComponents components = this.components;
        PlayerMessageHandler messageHandler = (PlayerMessageHandler) components.handler;
        VideoPlayer videoPlayer = (VideoPlayer) components.player;
        if (!videoPlayer.isPlaying()) {
            if (this.polling) {
                messageHandler.removeMessages(2);
            }
            this.polling = false;
            return;
        }

        BaseTimeline timeline = videoPlayer.getTimeline();
        Object periodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(videoPlayer.getCurrentPeriodIndex());
        int adGroupIndex = videoPlayer.getCurrentAdGroupIndex();
        int adIndex = videoPlayer.getCurrentAdIndexInAdGroup();
        long position = videoPlayer.getCurrentPosition();
        // For content outside ads, the period's window offset in microseconds is converted to
        // milliseconds and subtracted; a position of 5000 ms with an offset of 2,000,000 µs
        // becomes 3000 ms.
        if (periodUid != null && adGroupIndex == -1) {
            position -= MathUtils.usToMs(timeline.getPeriodByUid(periodUid, (PeriodRecord) components.period).windowOffsetUs);
        }
        PlayerInternals errorTarget = (PlayerInternals) components.errorTarget;
        ((DefaultOptions) components.clock).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // An unchanged position for longer than the timeout is reported as a stall
        if (this.polling && Objects.equals(periodUid, this.lastPeriodUid) && adGroupIndex == this.lastAdGroupIndex && adIndex == this.lastAdIndex && position == this.lastPosition) {
            // With timeoutMs 10000 and the last change at 1000 ms, a poll at 11000 ms reports the
            // error since 10000 >= 10000; in both branches nothing is rescheduled.
            if (elapsedRealtime - this.lastChangeTime >= this.timeoutMs) {
                errorTarget.player.reportError(new PlaybackError(2, new StallException(2, this.timeoutMs), 1003));
                return;
            }
            return;
        }
        this.polling = true;
        this.lastChangeTime = elapsedRealtime;
        this.lastPeriodUid = periodUid;
        this.lastAdGroupIndex = adGroupIndex;
        this.lastAdIndex = adIndex;
        this.lastPosition = position;
        messageHandler.removeMessages(2);
        messageHandler.handler.sendEmptyMessageDelayed(2, this.timeoutMs);
    }
}
