package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

/**
 * An event for the Player.Listeners of a player; kind tells which (14: the player's release timed
 * out, reported as a player error with ERROR_CODE_TIMEOUT). illegalArgument throws for a bad argument.
 */
public final class PlayerListenerEvent implements ValueCallback {
    public final byte kind;

    public PlayerListenerEvent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 14:
                ((Player.Listener) listener).onPlayerError(ExoPlaybackException.createForUnexpected(
                        new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE),
                        PlaybackException.ERROR_CODE_TIMEOUT));
                break;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }

    /** Throws IllegalArgumentException with message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
