package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.VideoSize;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Owns the player of the built-in player view and republishes its state: playerState holds a
 * PipState (play state, buffering, error, sizes), playback a PlaybackState (media, timing, tracks,
 * video height). Both hold null while there is no player.
 */
public final class PlayerManager {
    public final Context appContext;
    public final StateSource playerState = new StateSource();
    public final StateSource playback = new StateSource();
    public MediaPlayer player;
    public boolean muted;

    public PlayerManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** Reads the player and publishes its state; without a player nothing is published. */
    public final void publishState() {
        MediaPlayer p = this.player;
        if (p == null) {
            return;
        }
        boolean live = p.isCurrentMediaItemLive();
        long rawDurationMs = p.getDuration();
        // A duration is kept only when it is set, positive and the media is not live.
        Long durationMs = rawDurationMs != C.TIME_UNSET && rawDurationMs > 0 && !live ? Long.valueOf(rawDurationMs) : null;
        boolean ended = p.getPlaybackState() == 4;
        boolean playing = p.getPlayWhenReady() && !ended;
        double rate = p.isPlaying() ? p.getPlaybackParameters().speed : 0.0;
        Double durationSec = durationMs != null ? Double.valueOf(durationMs / 1000.0) : null;
        Double bufferedSec = durationMs != null ? Double.valueOf(p.getBufferedPosition() / 1000.0) : null;
        MediaState timing = new MediaState(playing, p.getCurrentPosition() / 1000.0, durationSec, true, rate, false,
                SystemClock.elapsedRealtime(), live, false, null, bufferedSec, 800);

        Format videoFormat = p.exoPlayer.getVideoFormat();
        Float pixelAspectRatio = videoFormat != null && videoFormat.pixelWidthHeightRatio > 0.0f
                ? Float.valueOf(videoFormat.pixelWidthHeightRatio) : null;
        Format audioFormat = p.exoPlayer.getAudioFormat();
        Integer channelCount = audioFormat != null && audioFormat.channelCount > 0 ? Integer.valueOf(audioFormat.channelCount) : null;
        VideoSize size = p.getVideoSize();
        // Width over height, both positive so there is no division by zero: 1920x1080 gives about 1.78.
        Float aspectRatio = size.width > 0 && size.height > 0 ? Float.valueOf(size.width * size.pixelWidthHeightRatio / size.height) : null;
        PipState pip = new PipState(null, timing, p.getPlaybackState() == 2, ended, p.getPlayerError(),
                p.getCurrentTracks(), pixelAspectRatio, channelCount, aspectRatio, this.muted);

        androidx.media3.common.MediaItem current = p.getCurrentMediaItem();
        if (current == null) {
            this.playerState.state.setValue(pip);
            this.playback.state.setValue(null);
            return;
        }
        Uri uri = current.localConfiguration != null ? current.localConfiguration.uri : null;
        MediaMetadata metadata = p.getMediaMetadata();
        MediaItem media = new MediaItem(uri != null ? uri.toString() : null, metadata.title != null ? metadata.title.toString() : null);
        pip.mediaItem = media;
        this.playerState.state.setValue(pip);
        boolean drm = current.localConfiguration != null && current.localConfiguration.drmConfiguration != null;
        Integer height = size.height > 0 ? Integer.valueOf(size.height) : null;
        this.playback.state.setValue(new PlaybackState(media, new MediaInfo(timing, drm), new TrackGroups(p.getCurrentTracks()), height, p));
    }

    /**
     * Plays media in a new player built here (any earlier one is released): its media item is the
     * media's URL with its title; the state is published again on each change of the player.
     */
    public final void open(MediaItem media) {
        release();
        MediaPlayer p = new MediaPlayer(new PlayerEngine(this.appContext));
        this.player = p;
        p.addListener(new androidx.media3.common.Player.Listener() {
            @Override
            public void onEvents(androidx.media3.common.Player player, androidx.media3.common.Player.Events events) {
                if (PlayerManager.this.player == p) {
                    publishState();
                }
            }
        });
        p.setMediaItem(new androidx.media3.common.MediaItem.Builder().setUri(media.url)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(media.title).build()).build());
        p.prepare();
        p.setPlayWhenReady(true);
        publishState();
    }

    /**
     * Releases the player with its engine (as the picture-in-picture window's controller releases
     * it); afterwards there is no player and both states hold null.
     */
    public final void release() {
        MediaPlayer p = this.player;
        if (p != null) {
            MediaPlayerController controller = new MediaPlayerController(this.appContext);
            controller.player = p.engine;
            controller.release();
        }
        this.player = null;
        this.playerState.state.setValue(null);
        this.playback.state.setValue(null);
    }

    /** A published value; state holds the current one. */
    public static final class StateSource {
        public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(null);
    }
}
