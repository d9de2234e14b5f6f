package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * The app's player (its copy of media3's ExoPlayerImpl together with the internal part that takes
 * the player messages): a media3 ExoPlayer does the playback, handler takes the messages posted to
 * the player, and analytics sends the analytics events.
 */
public final class PlayerEngine implements Handler.Callback {
    /** The track selections are out of date (e.g. the spatializer changed) and are made again. */
    public static final int MSG_TRACK_SELECTION_INVALIDATED = 10;
    /** arg1 is 1 to turn shuffle on, 0 to turn it off. */
    public static final int MSG_SET_SHUFFLE_ENABLED = 12;
    /** arg1 is the new audio session id. */
    public static final int MSG_SET_AUDIO_SESSION_ID = 40;

    public final ExoPlayer player;
    public final Selector trackSelector;
    public final AnalyticsDispatcher analytics;
    /** Handler on the player's application thread; messages go to handleMessage. */
    public final MessageHandler handler;
    /** The part that takes the player messages; in this player the same object. */
    public final PlayerEngine internalPlayer;
    public final long seekForwardIncrementMs;
    public final long seekBackIncrementMs;
    /** A media3 REPEAT_MODE_* value. */
    public int repeatMode;
    public boolean shuffleModeEnabled;
    public Player.Commands availableCommands;

    public PlayerEngine(Context context, AnalyticsDispatcher analytics) {
        this.trackSelector = new Selector(context);
        this.player = new ExoPlayer.Builder(context).setTrackSelector(this.trackSelector).build();
        this.analytics = analytics;
        this.handler = new MessageHandler(new Handler(this.player.getApplicationLooper(), this));
        this.internalPlayer = this;
        this.seekForwardIncrementMs = this.player.getSeekForwardIncrement();
        this.seekBackIncrementMs = this.player.getSeekBackIncrement();
        this.repeatMode = this.player.getRepeatMode();
        this.shuffleModeEnabled = this.player.getShuffleModeEnabled();
        this.availableCommands = this.player.getAvailableCommands();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TRACK_SELECTION_INVALIDATED:
                this.trackSelector.reselect();
                return true;
            case MSG_SET_SHUFFLE_ENABLED:
                this.player.setShuffleModeEnabled(msg.arg1 != 0);
                return true;
            case MSG_SET_AUDIO_SESSION_ID:
                this.player.setAudioSessionId(msg.arg1);
                return true;
            default:
                return false;
        }
    }

    /** Throws when called from another thread than the player's application thread. */
    public final void verifyApplicationThread() {
        if (Looper.myLooper() != this.player.getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    /** Whether the media3 Player.COMMAND_* is available now. */
    public final boolean isCommandAvailable(int command) {
        return this.player.isCommandAvailable(command);
    }

    /** Reads the available commands again, after a state change that can alter them. */
    public final void updateAvailableCommands() {
        this.availableCommands = this.player.getAvailableCommands();
    }

    /** A media3 STATE_* value (1 idle, 2 buffering, 3 ready, 4 ended). */
    public final int getPlaybackState() {
        return this.player.getPlaybackState();
    }

    public final long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    /** The duration in ms, or C.TIME_UNSET (-9223372036854775807) while unknown. */
    public final long getDuration() {
        return this.player.getDuration();
    }

    public final void seekTo(long positionMs) {
        this.player.seekTo(positionMs);
    }

    public final void seekToNext() {
        this.player.seekToNext();
    }

    public final void seekToPrevious() {
        this.player.seekToPrevious();
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    public final void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        this.player.setRepeatMode(repeatMode);
    }

    /** 1 repeats the current item (REPEAT_MODE_ONE); 0 turns repeating off. */
    public final void setLoopMode(int mode) {
        setRepeatMode(mode);
    }

    /** Renders video to the given surface; null detaches the current one. */
    public final void setOutputSurface(Surface surface) {
        this.player.setVideoSurface(surface);
    }

    /**
     * Sets whether playback goes on when ready; reason is a media3 PLAY_WHEN_READY_CHANGE_REASON_*
     * (3: audio becoming noisy), which the public ExoPlayer call cannot pass on.
     */
    public final void update(int reason, boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    /** The track selector of the player, able to drop its selections so they are made again. */
    public static final class Selector extends DefaultTrackSelector {
        public Selector(Context context) {
            super(context);
        }

        /** Tells the player that the current selections are invalid, so it selects tracks again. */
        public final void reselect() {
            invalidate();
        }
    }
}
