package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

/**
 * The app's player (its copy of media3's ExoPlayerImpl together with the internal part that takes
 * the player messages): a media3 ExoPlayer does the playback, handler takes the messages posted to
 * the player, and analytics sends the analytics events. The built-in player's MediaPlayer forwards
 * to it (PlayerManager makes it); the picture-in-picture window drives it when it takes over.
 */
public final class PlayerEngine implements Handler.Callback, PlayerHandle {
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

    // The parts a release takes down (see MediaPlayerController.release), named as it reads them.
    /** Whether the player pauses when the audio output becomes noisy (headphones unplugged). */
    public final NoisyAudio audioBecomingNoisyManager;
    /** Whether the CPU is kept awake while playing. */
    public final WakeLock wakeLockManager;
    /** Whether the WiFi is kept awake while playing. */
    public final WifiLock wifiLockManager;
    /** The device id listener on the context (API 34 and up), or null. */
    public final DeviceIdListenerRegistration deviceIdListenerRegistration;
    /** This engine's listener on player (keeps the fields below current), with handler applicationHandler. */
    public final ListenerBinding stateListenerBinding;
    /** The internal part: player with its playback thread; a message 7 to it releases player. */
    public final PlayerEngineInternal engineInternal;
    /** The Player.Listeners of this engine (player events like a timed-out release go to them). */
    public final EventDispatcher listeners;
    /** Handler on the application thread for the engine's own work. */
    public final HandlerWrapper applicationHandler;
    /** The bandwidth estimates of the player's loads. */
    public final BandwidthSampleForwarder bandwidthSampleForwarder;
    /** The playback state as of the player's last events. */
    public PlaybackInfo playbackInfo;
    /** A surface the engine made itself, released with it; null while there is none. */
    public Surface ownedSurface;
    /** The current subtitle cues. */
    public CueGroup currentCueGroup;
    /** Set once the engine is released. */
    public boolean playerReleased;
    /** The video format played, or null. */
    public PlayerFormat videoFormat;
    /** The audio format played, or null. */
    public PlayerFormat audioFormat;
    /** The size of the video played. */
    public VideoSize videoSize;

    /** An engine with its own ExoPlayer, built with trackSelector, on the calling thread's looper. */
    public PlayerEngine(Context context) {
        this.trackSelector = new Selector(context);
        this.player = new ExoPlayer.Builder(context).setTrackSelector(this.trackSelector).build();
        this.analytics = new AnalyticsDispatcher(new EventDispatcher(this.player.getApplicationLooper().getThread()));
        this.handler = new MessageHandler(new Handler(this.player.getApplicationLooper(), this));
        this.internalPlayer = this;
        this.seekForwardIncrementMs = this.player.getSeekForwardIncrement();
        this.seekBackIncrementMs = this.player.getSeekBackIncrement();
        this.repeatMode = this.player.getRepeatMode();
        this.shuffleModeEnabled = this.player.getShuffleModeEnabled();
        this.availableCommands = this.player.getAvailableCommands();

        this.audioBecomingNoisyManager = new NoisyAudio(this.player);
        this.wakeLockManager = new WakeLock(this);
        this.wifiLockManager = new WifiLock(this);
        this.engineInternal = new PlayerEngineInternal(this.player);
        this.listeners = new EventDispatcher(this.player.getApplicationLooper().getThread());
        this.applicationHandler = new HandlerWrapper(new Handler(this.player.getApplicationLooper()));
        this.analytics.handler = this.applicationHandler;
        this.bandwidthSampleForwarder = new BandwidthSampleForwarder(DefaultBandwidthMeter.getSingletonInstance(context));
        refreshState();
        PlayerEventListener stateListener = new PlayerEventListener(this, (byte) 1);
        this.player.addListener(stateListener);
        this.stateListenerBinding = new ListenerBinding(this, stateListener, this.applicationHandler);
        if (Build.VERSION.SDK_INT >= 34) {
            DeviceIdChangeListener deviceListener = new DeviceIdChangeListener(this, context);
            context.registerDeviceIdChangeListener(command -> this.applicationHandler.post(command), deviceListener);
            this.deviceIdListenerRegistration = new DeviceIdListenerRegistration(context, deviceListener);
        } else {
            this.deviceIdListenerRegistration = null;
        }
    }

    /** Reads the player's state into playbackInfo, videoFormat, audioFormat, videoSize and currentCueGroup. */
    public final void refreshState() {
        this.playbackInfo = PlaybackInfo.of(this.player);
        this.videoFormat = formatOf(this.player.getVideoFormat());
        this.audioFormat = formatOf(this.player.getAudioFormat());
        this.videoSize = this.player.getVideoSize();
        this.currentCueGroup = this.player.getCurrentCues();
    }

    private static PlayerFormat formatOf(Format format) {
        if (format == null) {
            return null;
        }
        PlayerFormat result = new PlayerFormat();
        result.channelCount = format.channelCount;
        result.pixelWidthHeightRatio = format.pixelWidthHeightRatio;
        return result;
    }

    /** playbackInfo in playbackState; an idle or ended player loads nothing. */
    public static PlaybackInfo maskPlaybackState(PlaybackInfo playbackInfo, int playbackState) {
        PlaybackInfo masked = playbackInfo.copyWithPlaybackState(playbackState);
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
            masked = masked.copyWithIsLoading(false);
        }
        return masked;
    }

    /** Stops listener from getting the player's events. */
    public final void removeListener(Player.Listener listener) {
        this.player.removeListener(listener);
    }

    /** Prepares the player again, e.g. after an error. */
    public final void prepare() {
        this.player.prepare();
    }

    public final boolean getPlayWhenReady() {
        return this.player.getPlayWhenReady();
    }

    /** Whether playback goes on now: ready, wanted, and not suppressed. */
    public final boolean isPlaying() {
        return this.player.isPlaying();
    }

    public final boolean isPlayingAd() {
        return this.player.isPlayingAd();
    }

    /** The speed playback is set to (1 for normal speed). */
    public final float getPlaybackSpeed() {
        return this.player.getPlaybackParameters().speed;
    }

    /** The position up to which media is buffered, in ms. */
    public final long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    public final Tracks getCurrentTracks() {
        return this.player.getCurrentTracks();
    }

    /**
     * Stops rendering video to any surface (like ExoPlayerImpl.removeSurfaceCallbacks). Once the
     * release message went to engineInternal, the released player has let go of its output already.
     */
    public final void removeSurfaceCallbacks() {
        if (!this.engineInternal.released) {
            this.player.clearVideoSurface();
        }
    }

    /** Applies the wake and WiFi locks as the player's wake mode. */
    final void applyWakeMode() {
        this.player.setWakeMode(this.wifiLockManager.stayAwake ? C.WAKE_MODE_NETWORK : this.wakeLockManager.stayAwake ? C.WAKE_MODE_LOCAL : C.WAKE_MODE_NONE);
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

    /** The track selection parameters: the forced tracks and the disabled track types. */
    public final TrackInfo getSelectionState() {
        return new TrackInfo(this.player.getTrackSelectionParameters());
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

    /** Pausing when the audio becomes noisy (like media3's AudioBecomingNoisyManager); disable turns it off. */
    public static final class NoisyAudio {
        public final ExoPlayer player;

        public NoisyAudio(ExoPlayer player) {
            this.player = player;
        }

        /** Stops following the audio output: the player no longer pauses when it becomes noisy. */
        public final void disable() {
            this.player.setHandleAudioBecomingNoisy(false);
        }
    }

    /** Keeping the CPU awake while playing (like media3's WakeLockManager). */
    public static final class WakeLock {
        public final PlayerEngine engine;
        public boolean stayAwake;

        public WakeLock(PlayerEngine engine) {
            this.engine = engine;
        }

        public final void setStayAwake(boolean stayAwake) {
            this.stayAwake = stayAwake;
            this.engine.applyWakeMode();
        }
    }

    /** Keeping the WiFi awake while playing (like media3's WifiLockManager). */
    public static final class WifiLock {
        public final PlayerEngine engine;
        public boolean stayAwake;

        public WifiLock(PlayerEngine engine) {
            this.engine = engine;
        }

        public final void setStayAwake(boolean stayAwake) {
            this.stayAwake = stayAwake;
            this.engine.applyWakeMode();
        }
    }
}
