/*
 * MediaClock that answers from a standalone clock or from a clock supplied by one renderer.
 * enableRendererClock adopts a renderer's clock and copies the standalone clock's playback
 * parameters into it. setPlaybackParameters writes to the renderer clock first and mirrors what it
 * accepted into the standalone clock, so both agree. Position and skipped-silence queries follow
 * usingStandaloneClock, which starts true. Parameter queries follow whether a renderer clock is
 * set.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.MediaClock;

public final class RendererClockSwitcher implements MediaClock {

    public CameraMotionRenderer clockRenderer;

    /**
     * Null until enableRendererClock adopts one; at most one renderer clock is held.
     */
    public MediaClock rendererClock;

    public boolean started;

    public final ParametersListener listener;

    public final StandaloneMediaClock standaloneClock;

    /**
     * While true, position and silence queries ignore the renderer clock.
     */
    public boolean usingStandaloneClock;

    public RendererClockSwitcher(ParametersListener listener) {
        this.listener = listener;
        StandaloneMediaClock standaloneMediaClock = new StandaloneMediaClock();
        standaloneMediaClock.playbackParameters = PlaybackParameters.DEFAULT;
        this.standaloneClock = standaloneMediaClock;
        this.usingStandaloneClock = true;
    }

    @Override
    public final boolean hasSkippedSilenceSinceLastCall() {
        if (this.usingStandaloneClock) {
            return false;
        }
        MediaClock mediaClock = this.rendererClock;
        // Assumes a renderer clock is set whenever the standalone clock is not in use.
        return mediaClock.hasSkippedSilenceSinceLastCall();
    }

    // Adopts the renderer's own clock; only one renderer clock may be active.
    public final void enableRendererClock(CameraMotionRenderer cameraMotionRenderer) {
        try {
            MediaClock mediaClock = cameraMotionRenderer.getMediaClock();
            // A renderer without a clock, or one whose clock is already adopted, leaves the state
            // unchanged.
            if (mediaClock != null) {
                MediaClock current = this.rendererClock;
                if (mediaClock != current) {
                    // A different clock while one is already held is refused with PlaybackFailure.
                    if (current != null) {
                        IllegalStateException cause = new IllegalStateException("Multiple renderer media clocks enabled.");
                        throw new PlaybackFailure(2, cause, 1000);
                    }
                    this.rendererClock = mediaClock;
                    this.clockRenderer = cameraMotionRenderer;
                    // The new clock starts from the standalone clock's parameters, so the active
                    // parameters stay the same across the switch. The cast requires it to be a
                    // RendererMediaClock.
                    PlaybackParameters parameters = this.standaloneClock.playbackParameters;
                    ((RendererMediaClock) mediaClock).setPlaybackParameters(parameters);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping it.
            throw rethrow$(thrown);
        }
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        MediaClock mediaClock = this.rendererClock;
        if (mediaClock != null) {
            return mediaClock.getPlaybackParameters();
        }
        return this.standaloneClock.playbackParameters;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        MediaClock mediaClock = this.rendererClock;
        if (mediaClock != null) {
            mediaClock.setPlaybackParameters(playbackParameters);
            // Reads the value back from the renderer clock and mirrors the value it reports, which
            // need not match the one requested.
            playbackParameters = this.rendererClock.getPlaybackParameters();
        }
        this.standaloneClock.setPlaybackParameters(playbackParameters);
    }

    @Override
    public final long getPositionUs() {
        if (this.usingStandaloneClock) {
            return this.standaloneClock.getPositionUs();
        }
        MediaClock mediaClock = this.rendererClock;
        return mediaClock.getPositionUs();
    }

    /**
     * The unchecked generic cast lets a checked Throwable leave a method that declares none. The
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
