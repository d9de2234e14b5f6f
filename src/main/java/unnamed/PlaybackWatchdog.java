/*
 * Watches whether playback stays on the same media item index for 600000 ms while the player is
 * set to play and its state is neither 1 nor 4. maybeUpdate starts timing when those conditions
 * begin or the index changes, and schedules message 4 on the host's handler for that delay. Once
 * the time has elapsed on an unchanged index, it sends a PlaybackTimeout through the surface
 * consumer's messenger. When the conditions stop holding, the pending message is cancelled and the
 * pending flag is cleared.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackWatchdog {
    public final Object owner;
    public boolean pending;
    public long lastUpdateRealtimeMs;
    public int lastState;

    public PlaybackWatchdog(PlaybackOwner owner, long lastUpdateRealtimeMs, int lastState) {
        this.owner = owner;
        this.lastUpdateRealtimeMs = lastUpdateRealtimeMs;
        this.lastState = lastState;
        // pending starts true only for a PlaybackOwnerImpl whose isForeground flag is set.
        this.pending = owner instanceof PlaybackOwnerImpl && ((PlaybackOwnerImpl) owner).isForeground;
    }

    public PlaybackWatchdog(WatchdogHost host) {
        this.owner = host;
    }

    // Sends a timeout once the same state has lasted 600000 ms while playing.
    public final void maybeUpdate() {
        WatchdogHost host = (WatchdogHost)this.owner;
        HandlerExecutor messageHandler = (HandlerExecutor)host.messageHandler;
        Player player = host.player;
        int currentIndex = player.getCurrentMediaItemIndex();
        if (player.getPlayWhenReady() && player.getPlaybackState() != 1 && player.getPlaybackState() != 4 && currentIndex != 0 && currentIndex != 1) {
            host.clock.getClass();
            long now = SystemClock.elapsedRealtime();
            // With index 2 seen first at t=1000, a call at t=601000 on the same index finds 600000
            // ms elapsed and sends the timeout. A call on a different index restarts the clock
            // instead.
            if (this.pending && this.lastState == currentIndex) {
                if (now - this.lastUpdateRealtimeMs >= 600000L) {
                    SurfaceConsumer consumer = host.surfaceConsumer;
                    PlaybackTimeout timeout = new PlaybackTimeout(4, 600000);
                    consumer.messenger.send(new ComponentMessage(2, timeout, 1003));
                }

                return;
            }

            this.pending = true;
            this.lastUpdateRealtimeMs = now;
            this.lastState = currentIndex;
            // Any earlier delayed message is removed so that only one is outstanding.
            messageHandler.removeMessages(4);
            messageHandler.handler.sendEmptyMessageDelayed(4, 600000L);
            return;
        }

        if (this.pending) {
            messageHandler.removeMessages(4);
        }

        this.pending = false;
    }
}
