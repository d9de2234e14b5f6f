package unnamed;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The player of the built-in player view (the app's copy of media3's ExoPlayerImpl): the Player the
 * media3 views are given, over the ExoPlayer of engine, the same PlayerEngine that the
 * picture-in-picture window drives when it takes the playback over.
 */
public final class MediaPlayer extends ForwardingPlayer {
    public final PlayerEngine engine;
    public final ExoPlayer exoPlayer;
    /** The repeat mode (media3's Player.REPEAT_MODE_*), kept in step with the player. */
    public int repeatMode;

    public MediaPlayer(PlayerEngine engine) {
        super(engine.player);
        this.engine = engine;
        this.exoPlayer = engine.player;
        this.repeatMode = exoPlayer.getRepeatMode();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onRepeatModeChanged(int mode) {
                repeatMode = mode;
                engine.repeatMode = mode;
            }
        });
    }

    /** Throws when called off the player's application thread, like media3's verifyApplicationThread. */
    public final void verifyThread() {
        this.engine.verifyApplicationThread();
    }

    /** The current speed and pitch. */
    public final PlaybackParams getPlaybackParams() {
        return new PlaybackParams(getPlaybackParameters());
    }

    /** The current track selection parameters: the forced tracks and the disabled track types. */
    public final TrackInfo getTrackParameters() {
        return this.engine.getSelectionState();
    }
}
