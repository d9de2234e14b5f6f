package com.sylador.tvwebbrowser.activity;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.util.Rational;

import androidx.appcompat.app.AppCompatActivity;

import com.sylador.tvwebbrowser.R;

import java.util.Collections;

import unnamed.PipState;
import unnamed.MediaPlayerController;

/** The activity that shows the playing video in a picture-in-picture window. */
public class PictureInPictureActivity extends AppCompatActivity {
    /** Set once the activity is finishing, so no picture-in-picture request is started any more. */
    public boolean closing;
    /** The player shown in the window; null while there is none. */
    public MediaPlayerController playerController;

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
