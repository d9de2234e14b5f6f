package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Drives one player from the main looper and republishes its state into stateHolder as PipState.
 * Methods that touch the player return early while it is null.
 */
public final class MediaPlayerController {
    public final Context appContext;
    public final gr1 stateHolder;
    public final je1 playerState;
    public final Handler handler;
    public final ProgressRunnable progressRunnable;
    public final PlayerEventListener playerListener;

    public a90 player;
    public PipCallback listener;
    public boolean muted;
    public boolean released;

    public MediaPlayerController(Context context) {
        this.appContext = context.getApplicationContext();
        this.stateHolder = ne.a(null);
        this.playerState = new je1(stateHolder);
        this.handler = new Handler(Looper.getMainLooper());
        this.progressRunnable = new ProgressRunnable(this, (byte) 9);
        this.playerListener = new PlayerEventListener(this, (byte) 0);
    }

    /**
     * Ordinal 0 toggles, 1 plays, 2 and 3 pause, and 4 and 5 seek back or forward 10 s. Any other
     * ordinal goes to tw.d().
     */
    public final void handleCommand(Command cmd) {
        switch (cmd.ordinal()) {
            case 0:
                this.togglePlayPause();
                break;
            case 1:
                a90 p = this.player;
                if (p != null) {
                    p.N(true);
                }
                break;
            case 2:
            case 3:
                a90 p2 = this.player;
                if (p2 != null) {
                    p2.N(false);
                }
                break;
            case 4:
                this.seekRelative(-10.0);
                break;
            case 5:
                this.seekRelative(10.0);
                break;
            default:
                tw.d();
        }
    }

    /**
     * The progress callback is removed and the listener detached first, so neither reaches the
     * player while it is torn down. Without a player, only player, listener and the held state are
     * cleared.
     */
    public final void release() {
        this.handler.removeCallbacks(progressRunnable);
        a90 p = this.player;
        if (p != null) {
            p.F(playerListener);
        }
        a90 p2 = this.player;
        if (p2 != null) {
            // Tear down the player: log, stop helpers, release the playback thread and reset its state
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(p2))).append(" [AndroidXMedia3/1.11.1] [")
                    .append(k22.a).append("] [");
            HashSet registeredModules = px0.a;
            String moduleNames;
            synchronized (px0.class) {
                moduleNames = px0.b;
            }
            fw.F("ExoPlayerImpl", builder.append(moduleNames).append("]").toString());
            p2.X();
            p2.y.g();
            p2.z.b(false);
            p2.A.a(false);
            e91 deviceIdRegistration = p2.E;
            if (deviceIdRegistration != null && Build.VERSION.SDK_INT >= 34) {
                Context context = (Context) ((WeakReference) deviceIdRegistration.g).get();
                if (context != null) {
                    context.unregisterDeviceIdChangeListener((z80) deviceIdRegistration.h);
                }
            }
            zs1 playerBinding = p2.D;
            ((ou1) playerBinding.f).f();
            ((a90) playerBinding.a).F((PlayerEventListener) playerBinding.b);
            j90 internalPlayer = p2.l;
            boolean releasedInTime;
            // The release message is sent at most once, guarded by L, and only while the playback
            // thread is alive. Otherwise the release counts as finished in time.
            if (!internalPlayer.L && internalPlayer.n.getThread().isAlive()) {
                internalPlayer.L = true;
                tq releaseSignal = new tq(0);
                internalPlayer.l.c(7, releaseSignal).b();
                // Waits at most 500 ms for the playback thread to finish releasing
                releasedInTime = releaseSignal.b(500L);
            } else {
                releasedInTime = true;
            }
            // A timed-out release is reported through event 10 before p2.m.d() runs.
            if (!releasedInTime) {
                p2.m.e(10, new tw((byte) 14));
            }
            p2.m.d();
            p2.j.f();
            cx eventSource = p2.u;
            uw collector = p2.s;
            CopyOnWriteArrayList handlers = (CopyOnWriteArrayList) eventSource.c.f;
            // Removing entries while iterating is allowed because a CopyOnWriteArrayList iterator
            // walks a snapshot. Each entry is flagged before removal.
            for (qe entry : (CopyOnWriteArrayList<qe>) handlers) {
                if (entry.b == collector) {
                    entry.c = true;
                    handlers.remove(entry);
                }
            }
            o81 playbackInfo = p2.o0;
            if (playbackInfo.p) {
                playbackInfo = playbackInfo.a();
                p2.o0 = playbackInfo;
            }
            o81 idleInfo = a90.A(playbackInfo, 1);
            p2.o0 = idleInfo;
            o81 resetInfo = idleInfo.c(idleInfo.b);
            p2.o0 = resetInfo;
            resetInfo.q = resetInfo.s;
            p2.o0.r = 0L;
            uw releasingCollector = p2.s;
            ou1 collectorHandler = releasingCollector.m;
            collectorHandler.e(new v1(releasingCollector, (byte) 14));
            p2.G();
            // The player's own surface is released here and the reference dropped, so it is never
            // released twice.
            Surface surface = p2.U;
            if (surface != null) {
                surface.release();
                p2.U = null;
            }
            p2.e0 = tt.c;
            p2.i0 = true;
            // The period check runs only for a non-empty timeline. The message is formatted even
            // when the period is found.
            if (!p2.o0.a.p()) {
                o81 currentInfo = p2.o0;
                boolean periodFound = currentInfo.a.b(currentInfo.b.a) != -1;
                Locale locale = Locale.US;
                Object[] args = new Object[3];
                o81 latestInfo = p2.o0;
                args[0] = latestInfo.b.a;
                args[1] = latestInfo.a.getClass().getName();
                args[2] = p2.o0.a.o();
                cp0.t(String.format(locale, "periodUid %s not found in timeline %s with size %d", args), periodFound);
            }
        }
        this.player = null;
        this.listener = null;
        this.stateHolder.f(null);
    }

    /**
     * Works in seconds from k() milliseconds. At 95000 ms, a delta of -10.0 seeks to 85.0 s.
     */
    public final void seekRelative(double deltaSec) {
        a90 p = this.player;
        if (p == null) {
            return;
        }
        this.seekTo(((double) p.k() / 1000.0) + deltaSec);
    }

    public final void seekTo(double positionSec) {
        a90 p = this.player;
        if (p == null) {
            return;
        }
        // Casting truncates toward zero and negatives clamp to 0. 12.3456 s becomes 12345 ms, and
        // -3.5 s becomes 0.
        long positionMs = (long) (positionSec * 1000.0);
        p.I(positionMs >= 0L ? positionMs : 0L);
    }

    /**
     * In state 4 playback restarts from 0. With a pending error, E() runs and playback resumes.
     * Otherwise q() is inverted.
     */
    public final void togglePlayPause() {
        a90 p = this.player;
        if (p == null) {
            return;
        }
        if (p.s() == 4) {
            p.I(0L);
            p.N(true);
            return;
        }
        p.X();
        if (p.o0.f != null) {
            p.E();
            p.N(true);
        } else if (p.q()) {
            p.N(false);
        } else {
            p.N(true);
        }
    }

    /**
     * Publishes only when both a player and a listener are set.
     */
    public final void publishState() {
        a90 localPlayer = this.player;
        if (localPlayer == null) {
            return;
        }
        PipCallback localListener = this.listener;
        if (localListener == null) {
            return;
        }
        long rawDurationMs = localPlayer.p();
        // Duration is kept only when it is not the unset sentinel, is positive and x() is false.
        // Otherwise both duration and buffered seconds are null.
        Long validDurationMs = rawDurationMs != -9223372036854775807L && rawDurationMs > 0 && !localPlayer.x() ? Long.valueOf(rawDurationMs) : null;
        boolean ended = localPlayer.s() == 4;
        boolean isPlaying = localPlayer.q() && !ended;
        double positionSec = (double) localPlayer.k() / 1000.0;
        Double durationSec = validDurationMs != null ? Double.valueOf((double) validDurationMs / 1000.0) : null;
        // The rate is reported as 0.0 whenever y() is false.
        double playbackRate = localPlayer.y() ? localPlayer.r().a : 0.0;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean playingAd = localPlayer.x();
        Double bufferedSec = validDurationMs != null ? Double.valueOf((double) localPlayer.d() / 1000.0) : null;
        MediaState playbackSnapshot = new MediaState(isPlaying, positionSec, durationSec, true, playbackRate, false, elapsedRealtime, playingAd, false, null, bufferedSec, 800);
        boolean buffering = localPlayer.s() == 2;

        localPlayer.X();
        l80 error = localPlayer.o0.f;
        az1 renderState = localPlayer.n();

        localPlayer.X();
        Float pixelAspectRatio = null;
        le0 videoFmt = localPlayer.S;
        if (videoFmt != null && videoFmt.B > 0.0f) {
            pixelAspectRatio = Float.valueOf(videoFmt.B);
        }
        localPlayer.X();
        Integer channelCount = null;
        le0 audioFmt = localPlayer.S;
        if (audioFmt != null && audioFmt.x > 0) {
            channelCount = Integer.valueOf(audioFmt.x);
        }
        localPlayer.X();

        Float playerSize = null;
        r32 trackSize = localPlayer.j0;
        // Both a and b must be positive, which avoids dividing by zero. For example, a=1920,
        // b=1080 and c=1.0 give about 1.78.
        if (trackSize.a > 0 && trackSize.b > 0) {
            playerSize = Float.valueOf(trackSize.a * trackSize.c / trackSize.b);
        }
        PipState pipState = new PipState(localListener, playbackSnapshot, buffering, ended, error, renderState, pixelAspectRatio, channelCount, playerSize, this.muted);
        this.stateHolder.g(null, pipState);
    }
}
