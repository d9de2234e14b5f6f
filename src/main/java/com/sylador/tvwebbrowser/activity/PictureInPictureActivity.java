package com.sylador.tvwebbrowser.activity;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.util.Rational;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.sylador.tvwebbrowser.R;

import java.lang.ref.WeakReference;
import java.util.Collections;

import unnamed.BrowserServices;
import unnamed.DispatchRunnable;
import unnamed.PipBroadcastReceiver;
import unnamed.PipCallback;
import unnamed.PipState;
import unnamed.MediaPlayerController;
import unnamed.PlayerManager;
import unnamed.PlayerSnapshot;
import unnamed.UninitializedSentinel;

/** The activity that shows the playing video in a picture-in-picture window. */
public class PictureInPictureActivity extends AppCompatActivity implements PipCallback {
    /** Set once the activity is finishing, so no picture-in-picture request is started any more. */
    public boolean closing;
    /** The player shown in the window; null while there is none. */
    public MediaPlayerController playerController;

    /** The built-in player's manager whose playback this window took over (UninitializedSentinel.activeManager). */
    private PlayerManager manager;
    /** Takes the window's play/pause action (ACTION_TOGGLE_PLAYBACK). */
    private PipBroadcastReceiver toggleReceiver;
    /** The media session "TVBroPictureInPicture" (BrowserServices kind 27). */
    private BrowserServices mediaSession;

    /**
     * Takes over the playback the player screen handed over: shows it, drives it with a
     * MediaPlayerController whose published state shapes the window's action and the media session,
     * and asks for the picture-in-picture window. Without a playback there is nothing to show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerManager active = UninitializedSentinel.activeManager;
        if (active == null || active.player == null) {
            finish();
            return;
        }
        manager = active;
        UninitializedSentinel.activityRef = new WeakReference<>(this);
        PlayerView view = new PlayerView(this);
        view.setUseController(false);
        view.setPlayer(active.player);
        setContentView(view);

        ExoPlayer exoPlayer = active.player.exoPlayer;
        MediaPlayerController controller = new MediaPlayerController(this);
        controller.player = active.player.engine;
        controller.listener = this;
        controller.muted = active.muted;
        playerController = controller;
        exoPlayer.addListener(controller.playerListener);
        // After the controller republished its state, the window's action and the session follow it.
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                onStateChanged();
            }
        });

        mediaSession = new BrowserServices(this);
        ((MediaSession) mediaSession.first).setActive(true);
        toggleReceiver = new PipBroadcastReceiver(this, (byte) 3);
        ContextCompat.registerReceiver(this, toggleReceiver, new IntentFilter(ACTION_TOGGLE_PLAYBACK),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        controller.publishState();
        onStateChanged();
        getWindow().getDecorView().post(new DispatchRunnable(this, (byte) 1));
    }

    /** Shows the published state in the window's action and the media session. */
    private void onStateChanged() {
        if (playerController == null) {
            return;
        }
        PipState state = (PipState) playerController.playerState.state.getValue();
        if (!closing && isInPictureInPictureMode()) {
            setPictureInPictureParams(buildPipParams(state));
        }
        if (state == null) {
            return;
        }
        androidx.media3.common.MediaItem item = manager.player.getCurrentMediaItem();
        String url = item != null && item.localConfiguration != null ? item.localConfiguration.uri.toString() : "";
        CharSequence title = manager.player.getMediaMetadata().title;
        mediaSession.updateSession(new PlayerSnapshot(new PlayerSnapshot.Media(url, title != null ? title.toString() : null),
                new PlayerSnapshot.Playback(state.media.duration, state.media.position, state.media.rate, state.playing,
                        state.media.elapsedRealtime), state.error, manager.player.getPlaybackState() == Player.STATE_IDLE,
                state.buffering));
    }

    /** The window was closed (or the app left): playback ends with it. */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isChangingConfigurations()) {
            finish();
        }
    }

    /**
     * Lets go of the receiver and the session; the playback is released here unless a newer window
     * took the slot (its manager was released then).
     */
    @Override
    protected void onDestroy() {
        if (toggleReceiver != null) {
            unregisterReceiver(toggleReceiver);
            ((MediaSession) mediaSession.first).release();
        }
        MediaPlayerController controller = playerController;
        playerController = null;
        if (manager != null && UninitializedSentinel.activeManager == manager) {
            UninitializedSentinel.activeManager = null;
            UninitializedSentinel.activityRef = null;
            manager.player = null;
            controller.release();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        closing = true;
        super.finish();
    }

    /** Called when the window could not enter picture-in-picture: there is nothing left to show, so it closes. */
    public void onPipUnavailable() {
        finish();
    }

    /** The broadcast the play/pause action of the window sends. */
    public static final String ACTION_TOGGLE_PLAYBACK = "com.sylador.tvwebbrowser.action.PIP_TOGGLE_PLAYBACK";

    /**
     * Window parameters for the given player state: the video's aspect ratio, kept in the 1:2.39
     * to 2.39:1 range the system accepts, and one action that toggles playback, showing pause while
     * playing. A null state gives no ratio and the play action.
     */
    public PictureInPictureParams buildPipParams(PipState state) {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        Float ratio = state == null ? null : state.aspectRatio;
        if (ratio != null && ratio > 0f) {
            Rational max = new Rational(239, 100);
            Rational min = new Rational(100, 239);
            Rational rational = new Rational(Math.round(ratio * 1000f), 1000);
            if (rational.compareTo(max) > 0) {
                rational = max;
            } else if (rational.compareTo(min) < 0) {
                rational = min;
            }
            builder.setAspectRatio(rational);
        }
        boolean playing = state != null && state.playing;
        Intent intent = new Intent(ACTION_TOGGLE_PLAYBACK).setPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String title = getString(playing ? R.string.w4_pip_pause : R.string.w4_pip_play);
        Icon icon = Icon.createWithResource(this, playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        builder.setActions(Collections.singletonList(new RemoteAction(icon, title, title, pendingIntent)));
        return builder.build();
    }
}
