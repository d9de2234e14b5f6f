package unnamed;

import androidx.media3.common.PlaybackParameters;

/** Playback speed and pitch of a player (like media3's PlaybackParameters); 1.0 is normal. */
public final class PlaybackParams {
    public final float speed;
    public final float pitch;

    public PlaybackParams(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    public PlaybackParams(PlaybackParameters parameters) {
        this(parameters.speed, parameters.pitch);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackParams)) {
            return false;
        }
        PlaybackParams o = (PlaybackParams) other;
        return speed == o.speed && pitch == o.pitch;
    }

    @Override
    public final int hashCode() {
        return (527 + Float.floatToRawIntBits(speed)) * 31 + Float.floatToRawIntBits(pitch);
    }

    @Override
    public final String toString() {
        return "PlaybackParams(speed=" + speed + ", pitch=" + pitch + ")";
    }
}
