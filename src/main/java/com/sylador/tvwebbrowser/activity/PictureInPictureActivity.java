package com.sylador.tvwebbrowser.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The activity that shows the playing video in a picture-in-picture window. */
public class PictureInPictureActivity extends AppCompatActivity {
    /** Set once the activity is finishing, so no picture-in-picture request is started any more. */
    public boolean closing;

    @Override
    public void finish() {
        closing = true;
        super.finish();
    }

    /** Called when the window could not enter picture-in-picture: there is nothing left to show, so it closes. */
    public void onPipUnavailable() {
        finish();
    }
}
