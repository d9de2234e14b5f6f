/*
 * Tracks how far an AudioTrack has played, turning its 32-bit playback head into a steadily
 * growing frame count and then into microseconds. getAdjustedPositionUs is the entry point. In
 * play mode 0 it reads the head through getPlaybackPositionUs, or, once pendingStopUs is set,
 * extrapolates from elapsed time through getCurrentPositionUs; other modes derive the position
 * from a time the caller supplies. The head counters lastRawPosition, rolloverCount and
 * accumulatedPosition are updated at most once every 5 ms and are not touched by reset.
 * maybeNotifyPlayback fires a one-shot event when a scheduled position is reached.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import androidx.media3.common.C;
import java.lang.reflect.Method;
import java.math.RoundingMode;

public final class AudioPositionTracker {
    public final AudioTrack audioTrack;
    public final BookmarksFileSource clock;
    public final DefaultOptions timeProvider;
    /**
     * Remains null when AudioTrack has no getLatency method, because the lookup failure is
     * swallowed in the constructor.
     */
    public Method latencyMethod;
    public final boolean hasValidConfig;
    public int playMode;
    public final int sampleRate;
    /**
     * Known only for linear PCM encodings; for any other encoding it holds C.TIME_UNSET.
     */
    public final long bufferDurationUs;
    public long baseOffsetUs;
    public int wrapCount;
    public long lastPlaybackHead;
    public long lastUpdateMs;
    public long rolloverCount;
    public long accumulatedPosition;
    public final long[] sampleBuffer;
    /**
     * Frame count that getCurrentPositionUs adds its time-based extrapolation to, and returns
     * unchanged while the track is paused.
     */
    public long stalledPositionUs;
    /**
     * When set, an elapsed-realtime timestamp in microseconds; position is then extrapolated from
     * it instead of being read from the head.
     */
    public long pendingStopUs;
    public long lastSampleTimeUs;
    public long lastStallTimeUs;
    public long underrunStartMs;
    public long offsetUs;
    public long latencyUs;
    /**
     * Upper bound in frames on positions reported while a stop is pending.
     */
    public long stopPositionUs;
    public float playbackSpeed;
    public long scheduledNotifyUs;
    public boolean waitingForStart;
    public final TimestampPoller latencyCalculator;
    public long lastRawPosition;

    public AudioPositionTracker(BookmarksFileSource bookmarksFileSource, DefaultOptions defaultOptions, AudioTrack audioTrack, int encoding, int frameSize, int bufferSize) {
        this.clock = bookmarksFileSource;
        this.timeProvider = defaultOptions;
        this.audioTrack = audioTrack;
        try {
            this.latencyMethod = AudioTrack.class.getMethod("getLatency", new Class[0]);
        } catch (NoSuchMethodException unused) {
        }
        this.sampleBuffer = new long[10];
        this.lastSampleTimeUs = C.TIME_UNSET;
        this.lastStallTimeUs = C.TIME_UNSET;
        this.latencyCalculator = new TimestampPoller(audioTrack, bookmarksFileSource);
        this.sampleRate = audioTrack.getSampleRate();
        this.hasValidConfig = MathUtils.isLinearPcm(encoding);
        // bufferSize is in bytes, so dividing by frameSize gives frames, which toDurationUs then
        // converts at the track's sample rate; for example, 17640 bytes of 4-byte frames is 4410
        // frames.
        this.bufferDurationUs = this.hasValidConfig ? MathUtils.toDurationUs(this.sampleRate, bufferSize / frameSize) : C.TIME_UNSET;
        this.lastRawPosition = 0L;
        this.rolloverCount = 0L;
        this.waitingForStart = false;
        this.accumulatedPosition = 0L;
        this.pendingStopUs = C.TIME_UNSET;
        this.underrunStartMs = C.TIME_UNSET;
        this.latencyUs = 0L;
        this.offsetUs = 0L;
        this.playbackSpeed = 1.0f;
        this.scheduledNotifyUs = C.TIME_UNSET;
    }

    /**
     * j is the time used by the non-zero play modes, and the result is in microseconds.
     */
    public final long getAdjustedPositionUs(long j) {
        long U;
        int i = this.playMode;
        if (i == 0) {
            if (this.pendingStopUs != C.TIME_UNSET) {
                U = MathUtils.toDurationUs(this.sampleRate, getCurrentPositionUs());
            } else {
                U = MathUtils.toDurationUs(this.sampleRate, getPlaybackPositionUs());
            }
        } else {
            U = MathUtils.mediaDurationFor(this.baseOffsetUs + j, this.playbackSpeed);
        }
        // Subtracting offsetUs can go below zero early in playback, which is why the result is
        // clamped to zero.
        long max = Math.max(0L, U - this.offsetUs);
        if (this.pendingStopUs != C.TIME_UNSET) {
            return Math.min(MathUtils.toDurationUs(this.sampleRate, this.stopPositionUs), max);
        }
        return max;
    }

    public final long getCurrentPositionUs() {
        // Play state 2 is AudioTrack's paused state, so the position holds still at
        // stalledPositionUs.
        if (this.audioTrack.getPlayState() == 2) {
            return this.stalledPositionUs;
        }
        this.timeProvider.getClass();
        // Wall time elapsed since pendingStopUs, converted to media time at the current
        // playbackSpeed.
        long A = MathUtils.mediaDurationFor(MathUtils.msToUs(SystemClock.elapsedRealtime()) - this.pendingStopUs, this.playbackSpeed);
        // Scales the media time by sampleRate over one million, rounding up, and adds the stalled
        // base; for example, 10000 us at 48000 Hz gives 480 frames.
        return MathUtils.scaleLargeValue(A, this.sampleRate, 1000000L, RoundingMode.UP) + this.stalledPositionUs;
    }

    public final long getPlaybackPositionUs() {
        // While a stop is pending, the extrapolated count is capped at stopPositionUs so it cannot
        // run past the stop point.
        if (this.pendingStopUs != C.TIME_UNSET) {
            return Math.min(this.stopPositionUs, getCurrentPositionUs());
        }
        this.timeProvider.getClass();
        long currentTimeMillis = SystemClock.elapsedRealtime();
        // The head is queried at most once per 5 ms; calls in between return the cached total.
        if (currentTimeMillis - this.lastUpdateMs >= 5) {
            AudioTrack audioTrack = this.audioTrack;
            int playState = audioTrack.getPlayState();
            updatePosition:
            {
                // Play state 1 is AudioTrack's stopped state; the head is not read then, although
                // lastUpdateMs still advances.
                if (playState != 1) {
                    // The mask reads the signed int head as an unsigned 32-bit value, so counts
                    // above 2^31 stay positive.
                    long playbackHeadPosition = audioTrack.getPlaybackHeadPosition() & 4294967295L;
                    if (Build.VERSION.SDK_INT <= 29) {
                        // A head position reset to zero while playing is not recorded
                        if (playbackHeadPosition == 0 && this.lastRawPosition > 0 && playState == 3) {
                            // Keeps the time at which the zero reading first appeared; any
                            // accepted reading clears it again.
                            if (this.underrunStartMs == C.TIME_UNSET) {
                                this.underrunStartMs = currentTimeMillis;
                            }
                            break updatePosition;
                        }
                        this.underrunStartMs = C.TIME_UNSET;
                    }
                    // A head smaller than the last reading means the count went back. Right after
                    // a start, the head restarted from zero, so the old count is banked in
                    // accumulatedPosition; otherwise the 32-bit counter wrapped.
                    if (this.lastRawPosition > playbackHeadPosition) {
                        if (this.waitingForStart) {
                            this.accumulatedPosition += this.lastRawPosition;
                            this.waitingForStart = false;
                        } else {
                            this.rolloverCount++;
                        }
                    }
                    this.lastRawPosition = playbackHeadPosition;
                }
            }
            this.lastUpdateMs = currentTimeMillis;
        }
        // Each wrap adds 2^32 frames; for example, rolloverCount 1 with a raw head of 100 gives
        // 4294967396, plus accumulatedPosition.
        return (this.rolloverCount << 32) + this.lastRawPosition + this.accumulatedPosition;
    }

    /**
     * j is a media position in microseconds that is compared against scheduledNotifyUs.
     */
    public final void maybeNotifyPlayback(long j) {
        long j2 = this.scheduledNotifyUs;
        if (j2 != C.TIME_UNSET && j >= j2) {
            // The overshoot past the scheduled point is converted from media time to playout time
            // at the current speed, then subtracted from the wall clock to estimate when that
            // point was actually played.
            long D = MathUtils.playoutDurationFor(j - j2, this.playbackSpeed);
            this.timeProvider.getClass();
            long currentTimeMillis = System.currentTimeMillis() - MathUtils.usToMs(D);
            // The schedule is cleared before dispatching, so it fires at most once even when no
            // event is sent.
            this.scheduledNotifyUs = C.TIME_UNSET;
            BookmarksFileSource bookmarksFileSource = this.clock;
            EventDispatcher dispatcher = ((AudioOutputHost) bookmarksFileSource.getHost()).eventDispatcher;
            dispatcher.getClass();
            // The event is posted only from the dispatcher's own thread; on any other thread
            // nothing is sent.
            if (Thread.currentThread() == dispatcher.thread) {
                dispatcher.sendEvent(-1, new SeekPositionInvoker(currentTimeMillis));
            }
        }
    }

    /**
     * Leaves the head counters and the pending-stop state untouched, so a later
     * getPlaybackPositionUs continues from the same total.
     */
    public final void reset() {
        this.baseOffsetUs = 0L;
        this.playMode = 0;
        this.wrapCount = 0;
        this.lastPlaybackHead = 0L;
        this.lastSampleTimeUs = C.TIME_UNSET;
        this.lastStallTimeUs = C.TIME_UNSET;
    }
}
