package unnamed;

import java.util.Objects;

/**
 * One observation of a playing media: play state, position and duration in seconds, rate, and
 * what the page or player reports about it. Compared by value.
 */
public final class MediaState {
    public final boolean playing;
    public final double position;
    public final Double duration;
    public final boolean fullscreen;
    public final double rate;
    public final boolean muted;
    /** SystemClock.elapsedRealtime() when position was read. */
    public final long elapsedRealtime;
    public final boolean live;
    public final boolean drm;
    public final String source;
    /** Seconds buffered, or null when unknown. */
    public final Double buffered;

    public MediaState(boolean playing, double position, Double duration, boolean fullscreen, double rate,
            boolean muted, long elapsedRealtime, boolean live, boolean drm, String source, Double buffered) {
        this.playing = playing;
        this.position = position;
        this.duration = duration;
        this.fullscreen = fullscreen;
        this.rate = rate;
        this.muted = muted;
        this.elapsedRealtime = elapsedRealtime;
        this.live = live;
        this.drm = drm;
        this.source = source;
        this.buffered = buffered;
    }

    /**
     * Bit i of defaults set means parameter i takes its default: muted (5) and drm (8) false,
     * source (9) and buffered (10) null.
     */
    public MediaState(boolean playing, double position, Double duration, boolean fullscreen, double rate,
            boolean muted, long elapsedRealtime, boolean live, boolean drm, String source, Double buffered, int defaults) {
        this(playing, position, duration, fullscreen, rate,
                (defaults & 32) != 0 ? false : muted, elapsedRealtime, live,
                (defaults & 256) != 0 ? false : drm,
                (defaults & 512) != 0 ? null : source,
                (defaults & 1024) != 0 ? null : buffered);
    }

    /** The position at the given elapsed-realtime clock, advanced at rate while playing. */
    public final double positionAt(long now) {
        return playing ? position + (now - elapsedRealtime) * rate / 1000.0 : position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaState)) {
            return false;
        }
        MediaState o = (MediaState) other;
        return playing == o.playing && Double.compare(position, o.position) == 0 && Objects.equals(duration, o.duration)
                && fullscreen == o.fullscreen && Double.compare(rate, o.rate) == 0 && muted == o.muted
                && elapsedRealtime == o.elapsedRealtime && live == o.live && drm == o.drm
                && Objects.equals(source, o.source) && Objects.equals(buffered, o.buffered);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(playing, position, duration, fullscreen, rate, muted, elapsedRealtime, live, drm, source, buffered);
    }

    @Override
    public final String toString() {
        return "MediaState(playing=" + playing + ", position=" + position + ", duration=" + duration
                + ", fullscreen=" + fullscreen + ", rate=" + rate + ", muted=" + muted + ", elapsedRealtime="
                + elapsedRealtime + ", live=" + live + ", drm=" + drm + ", source=" + source + ", buffered=" + buffered + ")";
    }
}
