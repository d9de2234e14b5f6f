package com.sylador.tvwebbrowser;

import android.app.Application;

import com.sylador.tvwebbrowser.singleton.AppDatabase;

/** The application: its callers reach it through {@link #instance} (Kotlin) or {@link #INSTANCE}. */
public class TVBro extends Application {
    public static TVBro instance;
    public static TVBro INSTANCE;
    /** The app database, opened in onCreate; the DAOs are reached through it. */
    public AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        INSTANCE = this;
        database = AppDatabase.open(this);
    }
}
