package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The player of the built-in player view (the app's copy of media3's ExoPlayerImpl): a media3
 * ExoPlayer does the playback, and this is the Player the media3 views are given.
 */
public final class MediaPlayer extends ForwardingPlayer {
    public final ExoPlayer exoPlayer;
    /** The repeat mode (media3's Player.REPEAT_MODE_*), kept in step with the player. */
    public int repeatMode;

    public MediaPlayer(Context context) {
        this(new ExoPlayer.Builder(context).setTrackSelector(new PlayerEngine.Selector(context)).build());
    }

    public MediaPlayer(ExoPlayer exoPlayer) {
        super(exoPlayer);
        this.exoPlayer = exoPlayer;
        this.repeatMode = exoPlayer.getRepeatMode();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onRepeatModeChanged(int mode) {
                repeatMode = mode;
            }
        });
    }

    /** Throws when called off the player's application thread, like media3's verifyApplicationThread. */
    public final void verifyThread() {
        if (Looper.myLooper() != getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread.\nCurrent thread: '"
                    + Thread.currentThread().getName() + "'\nExpected thread: '"
                    + getApplicationLooper().getThread().getName() + "'");
        }
    }

    /** The current speed and pitch. */
    public final PlaybackParams getPlaybackParams() {
        return new PlaybackParams(getPlaybackParameters());
    }

    /** The current track selection parameters: the forced tracks and the disabled track types. */
    public final TrackInfo getTrackParameters() {
        return new TrackInfo(getTrackSelectionParameters());
    }
}
