package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sylador.tvwebbrowser.TVBro;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The browser's tabs and what happens to them: the open tabs and the current one, the changes of
 * a tab's state (blocked ads and popups) and the events the screen acts on (a URL to load, an
 * intent to start, a blocked popup...). Work on the tabs runs in its scope, on the main thread.
 */
public final class Repository implements SettingsOwner {
    /** The permission Android asks before a page may reach the local network. */
    public static final String LOCAL_NETWORK_PERMISSION = "android.permission.ACCESS_LOCAL_NETWORK";

    /** The private and link-local address ranges (built once by ConfigProvider kind 0). */
    public static final Lazy localRanges = LazyUtils.lazy(LazyMode.PUBLICATION, new ConfigProvider((byte) 0));

    public final Context context;
    /** The open tabs, in their order on screen. */
    public final Tabs tabs = new Tabs();
    /** The tab shown, or null before any tab is open. */
    public TabMenuItem currentTab;
    /** Events for the screen; the oldest is dropped when nobody collects 64 of them. */
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
    /** Counts the changes of tab state; collectors redraw what shows it (the blocked counters...). */
    public final MutableStateFlow changes = StateFlowKt.MutableStateFlow(Integer.valueOf(0));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Tasks of the repository: run on the main thread (in place when started there) under a supervisor job. */
    private final CoroutineScope2 scope = new CoroutineScope2();

    /** The per-host settings (allowed windows...); set by the part of the app that builds the cache. */
    public SettingsCache settingsCache;

    /** The stores of the app database the tabs are restored from. */
    public final AppStorage storage;
    /** Where the tabs are restored from: count() is the number of saved tabs to read. */
    public final TabsStore source;
    /** The user's settings; read (load()) before the tabs come back. */
    public final AppSettings settings;
    /** True once the start job has run; set by the first run of LoadEntitiesCoroutine. */
    public boolean loaded;
    /** True once the tabs were restored; count is then the number of saved tabs they were read from. */
    public boolean dirty;
    public int count;
    /** Gives this repository once its start job has opened the database and read the settings. */
    public final CompletableDeferred<Repository> provider = CompletableDeferredKt.<Repository>CompletableDeferred((Job) null);
    /** The repository's start job, started by ready(): opens the database and reads the settings off the main thread. */
    public final Job initJob = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.LAZY, new StartTask(this));

    public Repository(Context context) {
        this.context = context.getApplicationContext();
        this.storage = new AppStorage(TVBro.instance.database);
        this.source = this.storage.tabsStore;
        AppSettings appSettings = AppGlobals.settings;
        this.settings = appSettings != null ? appSettings : new AppSettings(this.context);
    }

    /** The factor stored under the setting name (a float preference), 1 when it is not set. */
    public final double rateFor(String name) {
        return this.settings.prefs.getFloat(name, 1f);
    }

    /** The events as the model's state, which the send screen follows (SendScreenCoroutine). */
    public final MutableSharedFlow getState() {
        return this.events;
    }

    /** Starts the start job (initJob); once started, later calls do nothing. */
    public final void ready() {
        this.initJob.start();
    }

    @Override
    public final SettingsCache getSettingsCache() {
        return this.settingsCache;
    }

    /** The scope the tab work is launched in: the main thread, under a job one failing task does not cancel. */
    public final TaskScope getScope() {
        return this.scope;
    }

    public final boolean isCurrentTab(TabMenuItem tab) {
        return tab != null && tab == this.currentTab;
    }

    /** Makes tab, which must be open, the current tab (leaving the one shown so far). */
    public final void selectTab(TabMenuItem tab) {
        TabMenuItem old = this.currentTab;
        if (old != null && old != tab) {
            old.setSelected(false);
        }
        tab.setSelected(true);
        this.currentTab = tab;
    }

    /** Takes tab out of the open tabs; when it was the current tab there is no current tab until one is chosen. */
    public final void removeTab(TabMenuItem tab) {
        this.tabs.remove(tab);
        if (this.currentTab == tab) {
            this.currentTab = null;
        }
    }

    /** Tells the collectors of changes that some tab's state changed. */
    public final void notifyChanged() {
        MutableStateFlow changes = this.changes;
        changes.setValue(Integer.valueOf(((Integer) changes.getValue()).intValue() + 1));
    }

    /**
     * The state of the current tab and of its host's settings (the defaults where the host has none),
     * which the screen shows; the default state while no tab is current.
     */
    public final CurrentTabState currentTabState() {
        TabMenuItem tab = this.currentTab;
        if (tab == null) {
            return new CurrentTabState();
        }
        TabState page = TabState.of(tab.getUrl());
        String url = page.url != null ? page.url : "";
        String host = page.host;
        android.webkit.WebView view = (android.webkit.WebView) tab.getWebEngine().getView();
        SettingsCache cache = this.settingsCache;
        Boolean adBlock = cache != null ? cache.getAdBlocks().get(host) : null;
        SiteView siteView = cache != null ? cache.getSiteViews().get(host) : null;
        Boolean builtInPlayer = cache != null ? cache.getBuiltInPlayers().get(host) : null;
        ConnectionType connection = url.isEmpty() ? ConnectionType.NONE
                : url.startsWith("https:") ? ConnectionType.SECURE : ConnectionType.INSECURE;
        return new CurrentTabState(System.identityHashCode(tab), true, url, host,
                tab.getTitle() != null ? tab.getTitle() : "", tab.getLoading(), view.canGoBack(), view.canGoForward(),
                adBlock == null || adBlock, tab.getBlockedAds(), tab.getBlockedPopups(), popupBlockLevel(host),
                connection, !host.isEmpty(), siteView != null ? siteView : SiteView.MOBILE, siteView == null,
                builtInPlayer != null ? builtInPlayer : this.settings.prefs.getBoolean("built_in_player_by_default", true),
                builtInPlayer == null, !host.isEmpty());
    }

    /**
     * The popup block level of host (hosts.popup_block_level, read once into the settings cache's
     * site cache): 0 lets its pages open windows without the user's gesture, any other level (2,
     * the default) blocks them.
     */
    public final int popupBlockLevel(String host) {
        if (host == null || host.isEmpty()) {
            return 2;
        }
        SettingsCache cache = this.settingsCache;
        SiteInfoCache cached = cache != null ? cache.getSiteCache().get(host) : null;
        if (cached == null) {
            cached = new SiteInfoCache(TVBro.instance.database.hostsDao().findByHostName(host));
            if (cache != null) {
                cache.getSiteCache().put(host, cached);
            }
        }
        Integer level = cached.segment != null ? cached.segment.getPopupBlockLevel() : null;
        return level != null ? level : 2;
    }

    /** Hands event to the screen at once (from the main thread). */
    public final void emit(Object event) {
        this.events.tryEmit(event);
    }

    /** Hands event to the screen from any thread: it is emitted on the main thread. */
    public final void post(Object event) {
        this.mainHandler.post(new EmitTask(this, event));
    }

    /**
     * True when url points into the local network (a private, loopback or link-local address, or a
     * .local host) and the app may not reach it yet: from Android 16 such pages need the local
     * network permission.
     */
    public final boolean needsLocalNetworkPermission(String url) {
        if (Build.VERSION.SDK_INT < 36) {
            return false;
        }
        if (this.context.checkSelfPermission(LOCAL_NETWORK_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        if (host.endsWith(".local")) {
            return true;
        }
        byte[] address = literalAddress(host);
        if (address == null) {
            return false;
        }
        for (Object range : (List) localRanges.getValue()) {
            if (((AddressRange) range).contains(address)) {
                return true;
            }
        }
        return false;
    }

    /** The bytes of host when it is an IP literal (IPv6 in brackets or not), else null; no DNS lookup. */
    private static byte[] literalAddress(String host) {
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        boolean literal = host.indexOf(':') >= 0;
        if (!literal) {
            literal = !host.isEmpty();
            for (int i = 0; i < host.length(); i++) {
                char c = host.charAt(i);
                if ((c < '0' || c > '9') && c != '.') {
                    literal = false;
                    break;
                }
            }
        }
        if (!literal) {
            return null;
        }
        try {
            return InetAddress.getByName(host).getAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /** The open tabs; update replaces them all (with the tabs loaded from the database). */
    public static final class Tabs extends ArrayList<TabMenuItem> {
        public final void update(List<TabMenuItem> loaded) {
            clear();
            addAll(loaded);
        }
    }

    /** The start job's work: hands the repository to provider once the database is open and the settings read. */
    static final class StartTask implements Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
        final Repository repository;

        StartTask(Repository repository) {
            this.repository = repository;
        }

        @Override
        public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super Unit> continuation) {
            try {
                this.repository.storage.database.getConnection();
                this.repository.settings.load();
                // The per-host settings are read into memory here; until then (settingsCache null) their
                // readers go to the hosts table.
                SettingsCache cache = new SettingsCache(TVBro.instance.database.hostsDao());
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> cache.loadSettings(c));
                this.repository.settingsCache = cache;
                // The pages are checked against the site filter and this repository's allowed windows.
                SharedBindings.settingsBinding = TVBro.instance.siteFilter(this.repository);
                this.repository.provider.complete(this.repository);
            } catch (RuntimeException | InterruptedException e) {
                this.repository.provider.completeExceptionally(e);
            }
            return Unit.INSTANCE;
        }
    }

    /** Emits one posted event. */
    static final class EmitTask implements Runnable {
        final Repository repository;
        final Object event;

        EmitTask(Repository repository, Object event) {
            this.repository = repository;
            this.event = event;
        }

        @Override
        public void run() {
            this.repository.emit(this.event);
        }
    }
}
