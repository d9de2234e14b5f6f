package com.sylador.tvwebbrowser;

import android.app.Application;

/** The application: its callers reach it through {@link #instance} (Kotlin) or {@link #INSTANCE}. */
public class TVBro extends Application {
    public static TVBro instance;
    public static TVBro INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        INSTANCE = this;
    }
}
