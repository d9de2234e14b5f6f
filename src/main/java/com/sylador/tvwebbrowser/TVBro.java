package com.sylador.tvwebbrowser;

import android.app.Application;

import com.sylador.tvwebbrowser.singleton.AppDatabase;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.AdBlockEngineManager;
import unnamed.AdBlockStartKt;
import unnamed.AppContext;
import unnamed.AppPreferences;
import unnamed.BrowserGlobals;
import unnamed.BrowserServices;
import unnamed.EngineConfig;
import unnamed.Globals;
import unnamed.ResultKt;
import unnamed.Settings;
import unnamed.SiteFilterService;
import unnamed.StartGate;

/** The application: its callers reach it through {@link #instance} (Kotlin) or {@link #INSTANCE}. */
public class TVBro extends Application {
    public static TVBro instance;
    public static TVBro INSTANCE;
    /** The app database, opened in onCreate; the DAOs are reached through it. */
    public AppDatabase database;
    /**
     * The ad-block engine's start gate: its service opens it once the engine is loaded (a restarted
     * service puts a new one here). Restoring the tabs waits at it, at most 1 s.
     */
    public final MutableStateFlow<StartGate> stateFlow = StateFlowKt.MutableStateFlow(new StartGate());
    /** Work of the app that outlives the screens (the site filter's loads), on the main thread. */
    public final CoroutineScope appScope = CoroutineScopeKt.MainScope();
    private SiteFilterService filterService;
    /** The ad-block engine (files in files/adblock), loaded when the app starts. */
    public AdBlockEngineManager adBlock;

    /**
     * The site filter service, made (and its lists and settings loaded) on first use; its files are in
     * files/site_filter. The app keeps no site filter settings yet, so it gets the defaults: no lists.
     */
    public synchronized SiteFilterService filterService() {
        if (filterService == null) {
            filterService = new SiteFilterService(new File(getFilesDir(), "site_filter"), appScope, () -> Settings.DEFAULT);
            filterService.launchRefresh();
        }
        return filterService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        INSTANCE = this;
        Globals.appContext = this;
        // The app's global state, which the parts that check "AppContext is not initialized" read.
        ResultKt.appContext = new AppContext(this, false);
        database = AppDatabase.open(this);
        adBlock = new AdBlockEngineManager(new File(getFilesDir(), "adblock"), appScope,
                new AppPreferences(getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE)),
                () -> EngineConfig.DEFAULT);
        BrowserServices services = new BrowserServices(database.hostsDao(), (byte) 30);
        services.adBlockManager = adBlock;
        BrowserGlobals.services = services;
        AdBlockStartKt.launchRefresh(adBlock, stateFlow.getValue());
    }
}
