/*
 * Drives a media player engine from the main thread: commands and seeks become play-when-ready
 * flags and millisecond seek positions, while publishState() builds a PipState snapshot of
 * position, duration, buffering, error, tracks and format details and offers it to a state holder
 * that starts out null. The player and listener fields are set from outside, and each method that
 * needs them returns without effect while they are null. release() tears the engine down in a
 * fixed order, then clears player and listener and resets the holder to null, so publishState()
 * does nothing until both fields are set again.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaPlayerController {
    /**
     * Holds the application context taken from the given context, so the controller does not keep
     * the caller's own context.
     */
    public final Context appContext;
    /**
     * Writable holder for the latest PipState; it starts as null and release() sets it back to
     * null.
     */
    public final MutableStateValue stateHolder;
    /**
     * Read-only view over the same holder, for code that should observe state without setting it.
     */
    public final ReadonlyStateValue playerState;
    /**
     * Bound to the main looper; release() removes progressRunnable from this handler.
     */
    public final Handler handler;
    public final ProgressRunnable progressRunnable;
    public final PlayerEventListener playerListener;

    /**
     * Stays null until assigned from outside; every method here checks it before use.
     */
    public PlayerEngine player;
    public PipCallback listener;
    /**
     * Copied into each PipState by publishState(); nothing in this class changes it.
     */
    public boolean muted;
    public boolean released;

    public MediaPlayerController(Context context) {
        this.appContext = context.getApplicationContext();
        this.stateHolder = StateValues.mutableStateValue(null);
        this.playerState = new ReadonlyStateValue(stateHolder);
        this.handler = new Handler(Looper.getMainLooper());
        this.progressRunnable = new ProgressRunnable(this, (byte) 9);
        this.playerListener = new PlayerEventListener(this, (byte) 0);
    }

    /**
     * Ordinal 0 toggles, 1 plays, 2 and 3 pause, and 4 and 5 seek back or forward 10 s. Any other
     * ordinal goes to Preconditions.noWhenBranchMatched().
     */
    public final void handleCommand(Command cmd) {
        switch (cmd.ordinal()) {
            case 0:
                this.togglePlayPause();
                break;
            case 1:
                // Cases 1 to 3 only set play-when-ready and do nothing without a player; the
                // toggle and seek cases rely on the null checks inside the called methods.
                PlayerEngine p = this.player;
                if (p != null) {
                    p.setPlayWhenReady(true);
                }
                break;
            case 2:
            case 3:
                PlayerEngine p2 = this.player;
                if (p2 != null) {
                    p2.setPlayWhenReady(false);
                }
                break;
            case 4:
                this.seekRelative(-10.0);
                break;
            case 5:
                this.seekRelative(10.0);
                break;
            default:
                Preconditions.noWhenBranchMatched();
        }
    }

    public final void release() {
        // Pending progress posts and the controller's engine listener are removed before teardown,
        // so neither runs against an engine that is being released.
        this.handler.removeCallbacks(progressRunnable);
        PlayerEngine p = this.player;
        if (p != null) {
            p.removeListener(playerListener);
        }
        PlayerEngine p2 = this.player;
        if (p2 != null) {
            // Tear down the player: log, stop helpers, release the playback thread and reset its state
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(p2))).append(" [AndroidXMedia3/1.11.1] [")
                    .append(SystemUtils.DEVICE_INFO).append("] [");
            HashSet registeredModules = ModuleRegistry.registeredModules;
            String moduleNames;
            // The module list string is read under the ModuleRegistry class lock, which is the
            // lock used to guard it.
            synchronized (ModuleRegistry.class) {
                moduleNames = ModuleRegistry.registeredModulesString;
            }
            Log.i("ExoPlayerImpl", builder.append(moduleNames).append("]").toString());
            // Checks that teardown runs on the engine's application thread before any engine state
            // is touched.
            p2.verifyApplicationThread();
            p2.audioBecomingNoisyManager.disable();
            p2.wakeLockManager.setStayAwake(false);
            p2.wifiLockManager.setStayAwake(false);
            DeviceIdListenerRegistration deviceIdRegistration = p2.deviceIdListenerRegistration;
            // unregisterDeviceIdChangeListener exists only from API 34, and the context is held
            // weakly, so it is skipped when get() returns null.
            if (deviceIdRegistration != null && Build.VERSION.SDK_INT >= 34) {
                Context context = deviceIdRegistration.context.get();
                if (context != null) {
                    context.unregisterDeviceIdChangeListener(deviceIdRegistration.listener);
                }
            }
            // Clears queued messages on the binding's handler, then detaches its listener from its
            // player.
            ListenerBinding playerBinding = p2.stateListenerBinding;
            ((HandlerWrapper) playerBinding.handler).removeCallbacksAndMessages();
            ((PlayerEngine) playerBinding.player).removeListener((PlayerEventListener) playerBinding.listener);
            PlayerEngineInternal internalPlayer = p2.engineInternal;
            boolean releasedInTime;
            // The release message is sent at most once, guarded by released, and only while the
            // playback thread is alive. Otherwise the release counts as finished in time.
            if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
                internalPlayer.released = true;
                ConditionVariable releaseSignal = new ConditionVariable();
                internalPlayer.handler.obtainMessage(PlayerEngineInternal.MSG_RELEASE, releaseSignal).send();
                // Waits at most 500 ms for the playback thread to finish releasing
                releasedInTime = releaseSignal.blockUninterruptible(500L);
            } else {
                releasedInTime = true;
            }
            // A timed-out release is reported through event 10 before p2.listeners.release() runs.
            if (!releasedInTime) {
                p2.listeners.sendEvent(Player.EVENT_PLAYER_ERROR, new PlayerListenerEvent((byte) 14));
            }
            p2.listeners.release();
            p2.applicationHandler.removeCallbacksAndMessages();
            BandwidthSampleForwarder eventSource = p2.bandwidthSampleForwarder;
            AnalyticsDispatcher collector = p2.analytics;
            // CopyOnWriteArrayList iterators walk a snapshot, so removing entries inside the loop
            // is allowed; each entry for the analytics collector is flagged released before
            // removal.
            CopyOnWriteArrayList<HandlerAndListener> handlers = eventSource.listeners.handlers;
            for (HandlerAndListener entry : handlers) {
                if (entry.listener == collector) {
                    entry.released = true;
                    handlers.remove(entry);
                }
            }
            PlaybackInfo playbackInfo = p2.playbackInfo;
            // When the engine is sleeping for offload, the position is first re-estimated, so the
            // idle state below starts from a current position.
            if (playbackInfo.sleepingForOffload) {
                playbackInfo = playbackInfo.copyWithEstimatedPosition();
                p2.playbackInfo = playbackInfo;
            }
            // The state is masked to idle, the loading period is reset to the current period, the
            // buffered position is set equal to the position and the total buffered duration to
            // zero.
            PlaybackInfo idleInfo = PlayerEngine.maskPlaybackState(playbackInfo, Player.STATE_IDLE);
            p2.playbackInfo = idleInfo;
            PlaybackInfo resetInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId);
            p2.playbackInfo = resetInfo;
            resetInfo.bufferedPositionUs = resetInfo.positionUs;
            p2.playbackInfo.totalBufferedDurationUs = 0L;
            AnalyticsDispatcher releasingCollector = p2.analytics;
            HandlerWrapper collectorHandler = releasingCollector.handler;
            // The collector's own release work is posted to its handler rather than run here.
            collectorHandler.post(new PlayerThreadTask(releasingCollector, (byte) 14));
            p2.removeSurfaceCallbacks();
            // Only a surface held in ownedSurface is released, and the field is cleared
            // afterwards.
            Surface surface = p2.ownedSurface;
            if (surface != null) {
                surface.release();
                p2.ownedSurface = null;
            }
            p2.currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
            p2.playerReleased = true;
            // With a non-empty timeline, the current period uid must still be found in it;
            // otherwise checkState fails with a message naming the uid, the timeline class and its
            // period count.
            if (!p2.playbackInfo.timeline.isEmpty()) {
                PlaybackInfo currentInfo = p2.playbackInfo;
                boolean periodFound = currentInfo.timeline.getIndexOfPeriod(currentInfo.periodId.periodUid) != -1;
                Locale locale = Locale.US;
                Object[] args = new Object[3];
                PlaybackInfo latestInfo = p2.playbackInfo;
                args[0] = latestInfo.periodId.periodUid;
                args[1] = latestInfo.timeline.getClass().getName();
                args[2] = p2.playbackInfo.timeline.getPeriodCount();
                Checks.checkState(periodFound, String.format(locale, "periodUid %s not found in timeline %s with size %d", args));
            }
        }
        // These fields are cleared even when player was already null, so calling release() again
        // only repeats this reset.
        this.player = null;
        this.listener = null;
        this.stateHolder.setValue(null);
    }

    /**
     * Works in seconds from getCurrentPosition() milliseconds. At 95000 ms, a delta of -10.0 seeks to 85.0 s.
     */
    public final void seekRelative(double deltaSec) {
        PlayerEngine p = this.player;
        if (p == null) {
            return;
        }
        this.seekTo(((double) p.getCurrentPosition() / 1000.0) + deltaSec);
    }

    public final void seekTo(double positionSec) {
        PlayerEngine p = this.player;
        if (p == null) {
            return;
        }
        // The cast truncates toward zero and negative results are clamped to 0: 12.3456 s gives
        // 12345 ms, and -0.5 s gives -500 ms, which becomes 0.
        long positionMs = (long) (positionSec * 1000.0);
        p.seekTo(positionMs >= 0L ? positionMs : 0L);
    }

    /**
     * In state 4 playback restarts from 0. With a pending error, prepare() runs and playback resumes.
     * Otherwise getPlayWhenReady() is inverted.
     */
    public final void togglePlayPause() {
        PlayerEngine p = this.player;
        if (p == null) {
            return;
        }
        if (p.getPlaybackState() == Player.STATE_ENDED) {
            p.seekTo(0L);
            p.setPlayWhenReady(true);
            return;
        }
        // The thread is checked before playbackInfo is read directly instead of through a getter.
        p.verifyApplicationThread();
        if (p.playbackInfo.playbackError != null) {
            p.prepare();
            p.setPlayWhenReady(true);
        } else if (p.getPlayWhenReady()) {
            p.setPlayWhenReady(false);
        } else {
            p.setPlayWhenReady(true);
        }
    }

    /**
     * Needs both player and listener and returns when either is null; each call reads the engine
     * afresh.
     */
    public final void publishState() {
        PlayerEngine localPlayer = this.player;
        if (localPlayer == null) {
            return;
        }
        PipCallback localListener = this.listener;
        if (localListener == null) {
            return;
        }
        long rawDurationMs = localPlayer.getDuration();
        // Duration is kept only when it is not the unset sentinel, is positive and isPlayingAd() is false.
        // Otherwise both duration and buffered seconds are null.
        Long validDurationMs = rawDurationMs != C.TIME_UNSET && rawDurationMs > 0 && !localPlayer.isPlayingAd() ? Long.valueOf(rawDurationMs) : null;
        boolean ended = localPlayer.getPlaybackState() == Player.STATE_ENDED;
        // Playing here means play-when-ready is set and the state is not ended, which can differ
        // from the engine's isPlaying() used for the rate.
        boolean isPlaying = localPlayer.getPlayWhenReady() && !ended;
        // Millisecond values become seconds: a position of 95000 ms gives 95.0, and with a valid
        // duration of 180000 ms and buffered 120000 ms, durationSec is 180.0 and bufferedSec
        // 120.0.
        double positionSec = (double) localPlayer.getCurrentPosition() / 1000.0;
        Double durationSec = validDurationMs != null ? Double.valueOf((double) validDurationMs / 1000.0) : null;
        // The rate is reported as 0.0 whenever isPlaying() is false.
        double playbackRate = localPlayer.isPlaying() ? localPlayer.getPlaybackSpeed() : 0.0;
        // The snapshot is stamped with the monotonic elapsed-realtime clock, which does not jump
        // when the wall clock changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean playingAd = localPlayer.isPlayingAd();
        Double bufferedSec = validDurationMs != null ? Double.valueOf((double) localPlayer.getBufferedPosition() / 1000.0) : null;
        MediaState playbackSnapshot = new MediaState(isPlaying, positionSec, durationSec, true, playbackRate, false, elapsedRealtime, playingAd, false, null, bufferedSec, 800);
        boolean buffering = localPlayer.getPlaybackState() == Player.STATE_BUFFERING;

        // The thread is checked before each group of direct field reads on the engine.
        localPlayer.verifyApplicationThread();
        ExoPlaybackException error = localPlayer.playbackInfo.playbackError;
        Tracks renderState = localPlayer.getCurrentTracks();

        localPlayer.verifyApplicationThread();
        Float pixelAspectRatio = null;
        PlayerFormat videoFmt = localPlayer.videoFormat;
        // Pixel aspect ratio and channel count are passed on only when positive; zero or negative
        // values leave them null.
        if (videoFmt != null && videoFmt.pixelWidthHeightRatio > 0.0f) {
            pixelAspectRatio = Float.valueOf(videoFmt.pixelWidthHeightRatio);
        }
        localPlayer.verifyApplicationThread();
        Integer channelCount = null;
        PlayerFormat audioFmt = localPlayer.audioFormat;
        if (audioFmt != null && audioFmt.channelCount > 0) {
            channelCount = Integer.valueOf(audioFmt.channelCount);
        }
        localPlayer.verifyApplicationThread();

        Float playerSize = null;
        VideoSize trackSize = localPlayer.videoSize;
        // Both width and height must be positive, which avoids dividing by zero. For example,
        // width=1920, height=1080 and pixelWidthHeightRatio=1.0 give about 1.78.
        if (trackSize.width > 0 && trackSize.height > 0) {
            playerSize = Float.valueOf(trackSize.width * trackSize.pixelWidthHeightRatio / trackSize.height);
        }
        PipState pipState = new PipState(localListener, playbackSnapshot, buffering, ended, error, renderState, pixelAspectRatio, channelCount, playerSize, this.muted);
        // The snapshot is offered through compareAndSet with null as the expected value, so it is
        // stored only when the holder is null.
        this.stateHolder.compareAndSet(null, pipState);
    }
}
