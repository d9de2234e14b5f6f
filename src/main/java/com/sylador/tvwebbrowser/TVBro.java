package com.sylador.tvwebbrowser;

import android.app.Application;
import android.content.SharedPreferences;

import com.sylador.tvwebbrowser.singleton.AppDatabase;

import java.io.File;
import java.net.ProxySelector;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.AppConfig;
import unnamed.AppGlobals;
import unnamed.AdBlockEngineManager;
import unnamed.AdBlockStartKt;
import unnamed.AppContext;
import unnamed.AppPreferences;
import unnamed.AppProxySelector;
import unnamed.BackgroundSweepKt;
import unnamed.AppSettings;
import unnamed.BrowserGlobals;
import unnamed.BrowserServices;
import unnamed.EngineConfig;
import unnamed.FocusRestorer;
import unnamed.Globals;
import unnamed.ParentalControl;
import unnamed.ResultKt;
import unnamed.SessionController;
import unnamed.SettingValueSupplier;
import unnamed.Settings;
import unnamed.SettingsOwner;
import unnamed.SettingsScreenBinding;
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
    /** Applies a change of the proxy or DNS over HTTPS settings (the preferences keep it weakly). */
    private SharedPreferences.OnSharedPreferenceChangeListener proxyListener;
    /** The ad-block engine (files in files/adblock), loaded when the app starts. */
    public AdBlockEngineManager adBlock;

    /**
     * The site filter service, made on first use; its files are in files/site_filter. Its settings
     * are the kids mode's (Settings.fromKidsMode); its background sweep loads them and the lists and
     * keeps the lists updated.
     */
    public synchronized SiteFilterService filterService() {
        if (filterService == null) {
            FocusRestorer prefs = new FocusRestorer();
            prefs.preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
            ParentalControl kids = new ParentalControl(prefs);
            filterService = new SiteFilterService(new File(getFilesDir(), "site_filter"), appScope, () -> Settings.fromKidsMode(kids));
            BackgroundSweepKt.launchBackgroundSweep(appScope, filterService, true);
        }
        return filterService;
    }

    /**
     * The site filter that the pages' requests are checked against (shouldBlock): the service's
     * filter and settings, and the allowed windows of owner's hosts.
     */
    public SettingsScreenBinding siteFilter(SettingsOwner owner) {
        SiteFilterService service = filterService();
        return new SettingsScreenBinding(new SettingValueSupplier(service, (byte) 0), new SettingValueSupplier(service, (byte) 1),
                new SettingValueSupplier(service, (byte) 2), owner::getSettingsCache, () -> EngineConfig.DEFAULT.domainKey);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        INSTANCE = this;
        Globals.appContext = this;
        // The app's global state, which the parts that check "AppContext is not initialized" read.
        ResultKt.appContext = new AppContext(this, false);
        AppGlobals.config = new AppConfig(this);
        AppGlobals.settings = AppGlobals.getDefaultComponent().getSettings();
        database = AppDatabase.open(this);
        adBlock = new AdBlockEngineManager(new File(getFilesDir(), "adblock"), appScope,
                new AppPreferences(getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE)),
                () -> EngineConfig.DEFAULT);
        BrowserServices services = new BrowserServices(database.hostsDao(), (byte) 30);
        services.adBlockManager = adBlock;
        BrowserGlobals.services = services;
        AdBlockStartKt.launchRefresh(adBlock, stateFlow.getValue());
        // The app's connections take the proxy or the DNS relay the settings ask for, from now and
        // after each change of them.
        ProxySelector.setDefault(AppProxySelector.INSTANCE);
        AppSettings settings = new AppSettings(this);
        applyProxySettings(settings);
        proxyListener = (prefs, key) -> {
            if (key != null && (key.startsWith("proxy") || key.startsWith("dns"))) {
                applyProxySettings(settings);
            }
        };
        settings.prefs.registerOnSharedPreferenceChangeListener(proxyListener);
    }

    /** Sets the proxy and starts or stops the DNS relay as the settings say, off the main thread. */
    private void applyProxySettings(AppSettings settings) {
        // Nothing made through the old proxy is kept open here, so the consumer has nothing to close.
        BuildersKt.launch(appScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> SessionController.INSTANCE.invoke(settings, () -> { }, continuation));
    }
}
