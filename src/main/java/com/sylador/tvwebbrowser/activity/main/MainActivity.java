package com.sylador.tvwebbrowser.activity.main;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.activity.main.view.AddressSuggestionsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneActionsSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBar;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneFindBar;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;
import com.sylador.tvwebbrowser.activity.main.view.TabMenuView;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import unnamed.ActivityConfig;
import unnamed.ActivityHolder;
import unnamed.AddressBarController;
import unnamed.AppContext;
import unnamed.ActivityMode;
import unnamed.BrowserUiBridge;
import unnamed.MainActivityHolder;
import unnamed.MainBinding;
import unnamed.AppSettings;
import unnamed.Bookmark;
import unnamed.BookmarkService;
import unnamed.BookmarksController;
import unnamed.BookmarksFileSource;
import unnamed.BookmarksListener;
import unnamed.FavoritesStore;
import unnamed.FolderState;
import unnamed.NewBookmarkDraft;
import unnamed.PhoneBookmarksUi;
import unnamed.BrowserRequestController;
import unnamed.BrowserScreen;
import unnamed.BrowserServices;
import unnamed.CurrentTabState;
import unnamed.ExternalAction;
import unnamed.Dialog;
import unnamed.DownloadAction;
import unnamed.DownloadConfig;
import unnamed.DownloadItem;
import unnamed.DownloadsNavigator;
import unnamed.DownloadStarter;
import unnamed.EngineCallback;
import unnamed.FaviconLoader;
import unnamed.LoadEntitiesCoroutine;
import unnamed.ChannelPublisher;
import unnamed.FocusRestorer;
import unnamed.HistoryItem;
import unnamed.HostActivity;
import unnamed.HistoryNavigator;
import unnamed.KeyBinding;
import unnamed.KeyBindingStore;
import unnamed.InlineCompletion;
import unnamed.MainActivityCallback;
import unnamed.MainOverlay;
import unnamed.MenuCallback;
import unnamed.PageZoomController;
import unnamed.PageZoomView;
import unnamed.KidsSettingsView;
import unnamed.MainActivityCallback2;
import unnamed.ParentalControl;
import unnamed.PinDialog;
import unnamed.SettingsCache;
import unnamed.SiteSettings;
import unnamed.PhoneSettingsPages;
import unnamed.Shell;
import unnamed.Repository;
import unnamed.ResultKt;
import unnamed.SettingTarget;
import unnamed.SettingsModel;
import unnamed.SettingsNavigator;
import unnamed.TabController;
import unnamed.TabMenuCallback;
import unnamed.TabMenuItem;
import unnamed.TabsDao;
import unnamed.TaskRunnable2;
import unnamed.TrackSelectionResult;
import unnamed.UrlUtils;
import unnamed.ValueProvider;

/**
 * The browser's main screen: the page of the current tab, opened at the home page or at the URL of a VIEW
 * intent. The areas' parts (engine, tabs, chrome, menus) join it as they come into the build.
 */
public class MainActivity extends HostActivity implements TabMenuCallback, MenuCallback, MainActivityHolder.Controller {
    public static final String HOME_PAGE_URL = "https://start.example/appcontent/home/";
    public static boolean clinitMarker;
    public static boolean initialized;

    /** What the screen lets pages do; see checkBlocked. */
    private static final ActivityConfig CONFIG = new ActivityConfig();

    /** The view the current tab's page is shown in. */
    private ViewGroup pageContainer;
    /** The tabs and their events; made on first use. */
    private Repository repository;

    public final Repository getRepository() {
        if (repository == null) {
            repository = new Repository(this);
        }
        return repository;
    }
    private final TabController tabsModel = new TabController(this);
    /** The screen's user interface; set by the part that builds it, read by the collectors of the browser's flows. */
    public Shell shell;
    /** The current tab's state (Repository.currentTabState) that the shell shows, through MainActivityCallback kind 1. */
    public final kotlinx.coroutines.flow.MutableStateFlow<CurrentTabState> tabState =
            kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new CurrentTabState());
    public final MainOverlay overlay = new MainOverlay();
    /** The "open in another app" question shown now; null when none is, so only one is asked at a time. */
    public Dialog externalAppDialog;
    /** True while a site allow question waits for its answer; further requests are not asked meanwhile. */
    public boolean sitePromptShown;
    /** True while the screen is locked (parental control); it then keeps its mode and does not reload. */
    public boolean isLocked;
    public ActivityMode currentMode = ActivityMode.MAIN;
    /** The browser screen (tabs, overlay, player); set by the part that builds it. */
    public BrowserScreen browserScreen;
    /** The phone history screen over the page; made on first use by showHistory. */
    private PhoneHistoryView historyView;
    /** The phone bookmarks screen over the page; made on first use by showBookmarks. */
    private PhoneBookmarksView bookmarksView;
    /** The phone downloads screen over the page; made on first use by showDownloads. */
    private PhoneDownloadsView downloadsView;
    /** The phone screen's one holder (views, tabs, find in page with its find bar, tab switcher); made in onCreate. */
    private MainActivityHolder holder;
    /** The phone tab switcher; made on first use by showTabSwitcher. */
    private PhoneTabSwitcher tabSwitcher;
    /** The phone menu sheet (Menu key); made on first use by showMenu. */
    private PhoneMenuSheet menuSheet;
    /** Starts the downloads the tabs' pages ask for. */
    private DownloadStarter downloadStarter;
    /** The TV tab menu (close, close others, new tab to the right, move); made on first use. */
    private TabMenuView tabMenu;
    /** Zooms the current page in steps, kept per host; the label shows the new zoom. */
    private PageZoomController pageZoom;
    private PageZoomView pageZoomView;
    /** The phone address bar above the page; its Enter opens what was typed through this screen (the Controller). */
    private PhoneBar phoneBar;
    /** The window's view models: the home page's links (the favorites on it) that the home page asks for. */
    private final unnamed.ViewModelHolder models = new unnamed.ViewModelHolder();
    /** True on a TV device (decided in onCreate): the menu's find, history, downloads and settings show the TV screens. */
    private boolean tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv = unnamed.Globals.detectTv(this);
        setContentView(R.layout.activity_main);
        pageContainer = findViewById(R.id.rlRoot);
        pageZoom = new PageZoomController(TVBro.instance.database.hostsDao(), getRepository());
        pageZoomView = new PageZoomView(this);
        downloadStarter = new DownloadStarter(this);
        browserScreen = new BrowserScreen(tv ? buildTvUi() : new unnamed.BrowserUi(null, null), getRepository(), null, null);
        if (tv) {
            buildVideoHint();
        }
        phoneBar = findViewById(R.id.phoneBar);
        // The tab switcher's actions on the tabs.
        MainActivityHolder.TabUpdates tabs = new MainActivityHolder.TabUpdates() {
            @Override
            public void close(TabMenuItem tab) {
                closeTab(tab);
            }

            @Override
            public void updateTab(unnamed.ReplaceFunction update) {
                // The switcher never updates a tab.
            }

            @Override
            public void select(TabMenuItem tab) {
                // A card picked in the tab switcher shows its tab.
                showTab(tab);
                tabSwitcher.hide();
            }

            @Override
            public void closeAll() {
                for (TabMenuItem tab : new ArrayList<>(getRepository().tabs)) {
                    closeTab(tab);
                }
            }

            @Override
            public void openNewTab() {
                openTab(homePage());
            }
        };
        // The phone screen's holder; its bridge serves the phone bar and the find bar (added on first use by
        // onFindInPageClicked). Back ends find mode while it is on (see onBackPressed). This screen has no toolbar
        // yet, so a detached view stands for the one find mode hides.
        PhoneFindBar findBar = new PhoneFindBar(this);
        suggestionsView = findViewById(R.id.lvSuggestions);
        holder = new MainActivityHolder(this, new MainBinding(findViewById(R.id.llMain), pageContainer, suggestionsView, findBar,
                phoneBar), this, tabs, new androidx.activity.OnBackPressedCallback(false) {
                    @Override
                    public void handleOnBackPressed() {
                        holder.finder.stopFind();
                    }
                }, true, new View(this), null, null, h -> new BrowserUiBridge(h, (byte) 0));
        phoneBar.setCallback((BrowserUiBridge) holder.finder.engines);
        findBar.setCallback((BrowserUiBridge) holder.finder.engines);
        // Typing in the address field completes it inline from the history, and lists the search suggestions for the
        // words typed under the bar; a picked one opens as if typed.
        phoneBar.addressBarController = new AddressBarController(phoneBar.binding.addressEdit, typed -> completionFor((String) typed),
                text -> {
                    suggest((String) text);
                    return Unit.INSTANCE;
                });
        phoneBar.addressBarController.notifyOnChange = true;
        suggestionsView.loader = this::openInput;
        // The tabs button shows the count of open tabs.
        tabsModel.tabs.observe(true, open -> phoneBar.setTabCount(((List<?>) open).size()));
        // The main screen's user interface, which the shortcut keys' actions reach.
        shell = new Shell() {
            @Override
            public void onTabState(CurrentTabState state) {
                // The phone bar takes the page's address from the tab's page itself (showAddress); the TV action bar
                // shows the state's title (else its address) and address; the site settings (menu sheet, phone
                // sheet, TV panel) show the state's counts and values.
                if (actionBar != null && state.hasTab) {
                    actionBar.setUrl(state.url);
                    actionBar.setTitle(state.title.isEmpty() ? state.url : state.title);
                }
                for (View view : new View[]{menuSheet != null ? menuSheet.getSiteSettings() : null,
                        siteSheet != null ? siteSheet.getSiteSettings() : null, tvSitePanel != null ? tvSitePanel.getPanel() : null}) {
                    if (view != null) {
                        ((com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView) view).bind(state, siteSettings());
                    }
                }
            }

            @Override
            public void handleAction(ExternalAction action) {
                // A tab asked for (the link menu's "open in new tab") opens after the others; after a blocked popup
                // (DispatchRunnable kind 17) its opener, the current tab again, is shown.
                if (action instanceof unnamed.OpenTabEvent) {
                    addTab(((unnamed.OpenTabEvent) action).tab);
                } else if (action instanceof unnamed.PopupBlockedEvent && getRepository().currentTab != null) {
                    showTab(getRepository().currentTab);
                }
            }

            @Override
            public void handleDownload(DownloadItem item) {
                // The pages' downloads go to the DownloadStarter that each tab's engine is given.
            }

            @Override
            public void exit() {
                finish();
            }

            @Override
            public void toggleMenu() {
                if (menuSheet != null && menuSheet.getBackCallback().enabled) {
                    menuSheet.getBackCallback().onBackPressed();
                } else {
                    showMenu();
                }
            }

            @Override
            public void showHistory() {
                MainActivity.this.showHistory();
            }

            @Override
            public void showBookmarks() {
                MainActivity.this.showBookmarks();
            }

            @Override
            public void hideOverlays() {
                while (closeTopOverlay()) {
                    // Each pass closes the topmost one (or steps a screen back) until none is shown.
                }
            }
        };
        // Each change of the tabs (page start and finish, title, tab switch, a host setting saved, a blocked ad or
        // popup: Repository.notifyChanged) builds the current tab's state again; the shell gets each new one.
        FlowKt.launchIn(FlowKt.onEach(getRepository().changes, (count, continuation) -> {
            tabState.setValue(getRepository().currentTabState());
            refreshVideoHint();
            return Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(this));
        FlowKt.launchIn(FlowKt.onEach(tabState, (state, continuation) -> new MainActivityCallback(this, (byte) 1).emit(state, null)),
                LifecycleOwnerKt.getLifecycleScope(this));
        initialized = true;
        getPreferences().checkLockTimeout();
        currentMode = resolveMode();
        // The browser's events (links routed elsewhere, popups...) reach the screen on the main thread.
        FlowKt.launchIn(FlowKt.onEach(getRepository().events, (event, continuation) -> {
            onBrowserEvent(event);
            return Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(this));
        // The home page's links are the favorites on it; when they change, the home page shown is loaded again.
        FlowKt.launchIn(FlowKt.onEach(models.home.links.state,
                (links, continuation) -> new MainActivityCallback(this, (byte) 0).emit(links, null)),
                LifecycleOwnerKt.getLifecycleScope(this));
        loadHomeLinks();
        // The tabs kept at the last stop come back first; then the intent's URL opens in a new tab.
        String url = urlOf(getIntent());
        Job restore = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new LoadEntitiesCoroutine(getRepository()));
        // The app's rows on the TV home screen follow the bookmarks and downloads.
        ChannelPublisher.launchSync(this);
        ChannelPublisher.launchBrowsableRequests(this);
        // A newer version is looked for quietly, at most daily while the automatic check is on.
        new unnamed.MainDialogs(this, null).checkForUpdates();
        restore.invokeOnCompletion(cause -> {
            runOnUiThread(() -> {
                onTabsRestored(url);
                // The downloads row's link on the TV home screen starts the app on its downloads, as it does a running one.
                if (!isDestroyed() && ACTION_SHOW_DOWNLOADS.equals(getIntent().getAction())) {
                    showDownloads();
                }
            });
            return Unit.INSTANCE;
        });
    }

    /** Shows the restored tabs (the selected one, else the first), or the home page when none came back; url, when not null, opens in a new tab. */
    private void onTabsRestored(String url) {
        if (isDestroyed()) {
            return;
        }
        Repository repository = getRepository();
        if (repository.tabs.isEmpty()) {
            openTab(url != null ? url : homePage());
            return;
        }
        TabMenuItem shown = repository.tabs.get(0);
        for (TabMenuItem tab : repository.tabs) {
            if (tab.getSelected()) {
                shown = tab;
            }
        }
        showTab(shown);
        if (url != null) {
            openTab(url);
        }
    }

    /** The open tabs are kept in the tabs table (incognito ones are not), so the next start brings them back. */
    @Override
    protected void onStop() {
        super.onStop();
        TabsDao dao = TVBro.instance.database.tabsDao();
        for (TabMenuItem tab : getRepository().tabs) {
            if (!tab.getIncognito()) {
                tab.setId((Long) dao.save(tab.toEntity(), null));
            }
        }
        // The TV home screen's tabs row follows the saved tabs.
        ChannelPublisher.launchSync(this);
        // Leaving the unlocked browser with a PIN set starts the lock delay (see onRestart).
        if (currentMode == ActivityMode.MAIN && getPreferences().hasPin()) {
            getPreferences().prefs.putAll(Collections.singletonMap("main_left_at", String.valueOf(getPreferences().siteFilter.invoke())));
        }
        idleWatcher.start();
    }

    /** Counts the time the page stays in the background; after five minutes it is reloaded on return (TaskRunnable kind 15). */
    private final unnamed.IdleWatcher idleWatcher = new unnamed.IdleWatcher(new unnamed.PageState());

    /** Back after leaving: kids mode comes back once the lock delay since main_left_at has passed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        getPreferences().checkLockTimeout();
        ActivityMode mode = resolveMode();
        if (mode != currentMode) {
            switchMode(mode, null);
        }
        idleWatcher.stop();
        if (((unnamed.PageState) idleWatcher.holder.value).reloadRequired) {
            ((unnamed.PageState) idleWatcher.holder.value).reloadRequired = false;
            reload();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = urlOf(intent);
        if (url != null) {
            openTab(url);
        }
        if (ACTION_SHOW_DOWNLOADS.equals(intent.getAction())) {
            showDownloads();
        }
    }

    /** Handles an event of the browser's repository: the screen's collector of external actions. */
    protected void onBrowserEvent(Object event) {
        new MainActivityCallback(this, (byte) 3).emit(event, null);
    }

    /** Opens url in a new tab after the open ones and shows it. */
    public TabMenuItem openTab(String url) {
        TabMenuItem tab = new TabMenuItem();
        tab.setUrl(url);
        tab.setIncognito(ResultKt.appContext.isIncognito());
        addTab(tab);
        return tab;
    }

    /** Adds tab after the open ones (to the TV tab list too) and shows it. */
    private void addTab(TabMenuItem tab) {
        tab.setPosition(getRepository().tabs.size());
        getRepository().tabs.add(tab);
        addTvTab(tab);
        showTab(tab);
    }

    /** Makes tab the current tab and shows its page; its engine routes the page's links through the tab's controller. */
    public void showTab(TabMenuItem tab) {
        Repository repository = getRepository();
        repository.selectTab(tab);
        tabsModel.tabs.set(new ArrayList<>(repository.tabs));
        tabsModel.selection.setValue(tab);
        showTvTabs();
        WebViewWebEngine engine = (WebViewWebEngine) tab.getWebEngine();
        if (engine.getCallback$app() == null) {
            BrowserRequestController controller = new BrowserRequestController(repository, tab,
                    new TrackSelectionResult(tab, repository, (byte) 20));
            EngineCallback.Host host = new EngineCallback.Host(models);
            // The page's downloads are stored and handed to the DownloadService.
            host.downloadRequestListener = downloadStarter;
            // The home page's add tile and its tiles' edit buttons show the favorite dialogs.
            host.favoritesListener = favoritesListener;
            // A long press on a link or an image opens the link menu there (ShellTask, BrowserUiHelper.showLinkMenu);
            // its download goes to the DownloadStarter.
            host.linkMenuListener = (cursor, pageUrl, linkUrl, x, y) -> pageContainer.post(new unnamed.ShellTask(
                    new unnamed.BrowserUiHelper(this, tab, repository, request -> downloadStarter.onDownloadRequested(
                            new unnamed.DownloadInfo(request.url, pageUrl, null, null, null, null, null, 0, null, null, 0)),
                            new unnamed.BrowserHost(pageContainer)), new unnamed.ShellRequest(), pageUrl, linkUrl, x, y));
            // A page video that starts playing may open in the built-in player.
            host.videoStartListener = state -> onVideoStarted(tab, state);
            EngineCallback engineCallback = new EngineCallback(controller, host);
            // The runtime permissions a page's request needs are asked from this window.
            engineCallback.permissionRequester = new unnamed.PermissionRequester(this);
            engine.setCallback$app(engineCallback);
        }
        engine.pageZoom = pageZoom;
        View page = engine.getView();
        page.setId(R.id.webView);
        if (tv) {
            // On TV a long press of Center on the page opens the cursor menu there.
            engine.cursorLayout.menuOpener = point -> showCursorMenu(engine.cursorLayout, point);
        }
        // The icon the page gives is kept in the favicon caches (memory and disk) for its host.
        ((WebView) page).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                String pageUrl = view.getUrl();
                if (pageUrl != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(MainActivity.this), Dispatchers.getIO(),
                            CoroutineStart.DEFAULT, (scope, continuation) ->
                                    FaviconLoader.INSTANCE.onEngineIcon(pageUrl, icon, () -> { }, continuation));
                }
            }

            // A loaded page is recorded in the history table once it has its title.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                recordHistory(tab, view.getUrl(), title);
                showAddress(tab, view.getUrl());
                tab.setTitle(title);
                // The TV tabs list and action bar show the tab's title.
                showTvTabs();
                repository.notifyChanged();
            }

            // A page's camera or microphone request is asked of the user, one at a time (PermissionHandler).
            @Override
            public void onPermissionRequest(android.webkit.PermissionRequest request) {
                ((unnamed.CallbackWebView) page).permissionHandler.request(request, new unnamed.MainDialogs(MainActivity.this, null));
            }

            // A page's location request is answered by the runtime location permission (MultiActionCallback).
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
                ((unnamed.CallbackWebView) page).geolocationCallback = callback;
                ((unnamed.CallbackWebView) page).geolocationOrigin = origin;
                String[] permissions = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION};
                engine.getCallback$app().permissionRequester.requestPermissions(permissions,
                        new unnamed.MultiActionCallback((byte) 2, permissions, engine, true));
            }

            // A new window the page opens is a new tab after the others; one opened without the user's gesture is
            // blocked unless the host's popup block level is 0: DispatchRunnable kind 17 closes it and counts it here.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                int level = repository.popupBlockLevel(PageZoomController.hostOf(view.getUrl()));
                TabMenuItem popup = openTab("");
                popup.setOpenerTab(tab);
                WebView popupView = (WebView) popup.getWebEngine().getView();
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(popupView);
                resultMsg.sendToTarget();
                if (!isUserGesture && level != 0) {
                    popupView.post(new unnamed.DispatchRunnable(popupView, (byte) 17));
                }
                return true;
            }
        });
        showAddress(tab, tab.getUrl());
        pageContainer.removeAllViews();
        pageContainer.addView(engine.cursorLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        repository.notifyChanged();
    }

    /** Closes tab; when it was the current tab, the tab before it (or the first) is shown, or a new home tab. */
    public void closeTab(TabMenuItem tab) {
        Repository repository = getRepository();
        int index = repository.tabs.indexOf(tab);
        boolean wasCurrent = repository.isCurrentTab(tab);
        repository.removeTab(tab);
        if (tab.getId() != 0L) {
            TVBro.instance.database.tabsDao().delete(tab.getId(), null);
        }
        View page = tab.getWebEngine().getView();
        pageContainer.removeView(((WebViewWebEngine) tab.getWebEngine()).cursorLayout);
        if (page instanceof WebView) {
            ((WebView) page).destroy();
        }
        renumberTabs();
        if (wasCurrent) {
            if (repository.tabs.isEmpty()) {
                openTab(homePage());
            } else {
                showTab(repository.tabs.get(Math.max(0, index - 1)));
            }
        }
    }

    /** Opens the tab menu for tab below anchor (the tab's view in the tabs strip); its rows call back the TabMenuCallback members. */
    public void showTabMenu(TabMenuItem tab, View anchor) {
        if (tabMenu == null) {
            tabMenu = new TabMenuView(this);
            tabMenu.setCallback(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(tabMenu, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tabMenu.tabMenuItem = tab;
        front(tabMenu);
        tabMenu.showPanel(anchor, 0, tabMenu.binding.closeTab, null, 0);
    }

    @Override
    public void onCloseTab(TabMenuItem tab) {
        closeTab(tab);
    }

    /** Shows tab, then closes every other tab. */
    @Override
    public void onCloseOtherTabs(TabMenuItem tab) {
        showTab(tab);
        for (TabMenuItem other : new ArrayList<>(getRepository().tabs)) {
            if (other != tab) {
                closeTab(other);
            }
        }
    }

    /** Opens the home page in a new tab right after tab and shows it. */
    @Override
    public void onNewTabToTheRight(TabMenuItem tab) {
        Repository repository = getRepository();
        TabMenuItem added = new TabMenuItem();
        added.setUrl(homePage());
        repository.tabs.add(repository.tabs.indexOf(tab) + 1, added);
        renumberTabs();
        showTab(added);
    }

    @Override
    public void onMoveTabLeft(TabMenuItem tab) {
        int index = getRepository().tabs.indexOf(tab);
        if (index > 0) {
            Collections.swap(getRepository().tabs, index, index - 1);
            renumberTabs();
        }
    }

    @Override
    public void onMoveTabRight(TabMenuItem tab) {
        int index = getRepository().tabs.indexOf(tab);
        if (index >= 0 && index < getRepository().tabs.size() - 1) {
            Collections.swap(getRepository().tabs, index, index + 1);
            renumberTabs();
        }
    }

    /** Positions follow the order of the open tabs; the tabs model gets the new order. */
    private void renumberTabs() {
        Repository repository = getRepository();
        for (int i = 0; i < repository.tabs.size(); i++) {
            repository.tabs.get(i).setPosition(i);
        }
        tabsModel.tabs.set(new ArrayList<>(repository.tabs));
        showTvTabs();
    }

    /** The current tab's page. */
    private WebView currentPage() {
        return (WebView) getRepository().currentTab.getWebEngine().getView();
    }

    public void loadUrl(String url) {
        getRepository().currentTab.setUrl(url);
        // Once an address is opened, the field shows the page's address again (showAddress).
        phoneBar.binding.addressEdit.clearFocus();
        phoneBar.addressBarController.setTextSilently(url);
        if (actionBar != null) {
            actionBar.setUrl(url);
        }
        currentPage().loadUrl(url);
    }

    @Override
    public void openUrl(String url) {
        loadUrl(url);
    }

    /** Shows url in the address bar when tab is the current tab and nothing is being typed there. */
    private void showAddress(TabMenuItem tab, String url) {
        if (getRepository().isCurrentTab(tab) && !phoneBar.binding.addressEdit.hasFocus()) {
            phoneBar.addressBarController.setTextSilently(url == null ? "" : url);
        }
    }

    /**
     * The inline completion of typed: the address of the latest visited page that starts with it, shown without
     * its scheme (and without "www." unless typed), or null when no visited page does.
     */
    private InlineCompletion completionFor(String typed) {
        @SuppressWarnings("unchecked")
        List<HistoryItem> items = (List<HistoryItem>) TVBro.instance.database.historyDao().allByTime(null);
        for (HistoryItem item : items) {
            String shown = item.getUrl().replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", "");
            if (shown.startsWith("www.") && !typed.startsWith("www.")) {
                shown = shown.substring(4);
            }
            if (!typed.isEmpty() && shown.startsWith(typed)) {
                return new InlineCompletion(shown, item.getUrl());
            }
        }
        return null;
    }

    /** Records url, opened from the chrome, in the history for the current tab. */
    @Override
    public void recordHistory(int tabCount, String url) {
        recordHistory(getRepository().currentTab, url, null);
    }

    /** Switches between incognito and normal browsing: the app's state changes mode, and a new tab of that mode opens. */
    @Override
    public void toggleIncognitoMode() {
        ResultKt.appContext = new AppContext(this, !ResultKt.appContext.isIncognito());
        if (menuSheet != null) {
            menuSheet.findViewById(R.id.llIncognito).setActivated(ResultKt.appContext.isIncognito());
        }
        openTab(homePage());
    }

    /**
     * Opens what was typed in the address bar: an address is loaded (http when it names no scheme),
     * other words are searched for with the chosen engine.
     */
    public void openInput(String input) {
        String text = input.trim();
        if (UrlUtils.isSearchQuery(text)) {
            loadUrl(searchUrl(text));
        } else {
            loadUrl(text.contains("://") ? text : "http://" + text);
        }
    }

    /** The search address for query: the chosen engine's template (AppContext.getSearchEngineUrl) with the encoded query in place of [query]. */
    private String searchUrl(String query) {
        return ResultKt.appContext.getSearchEngineUrl().replace("[query]", Uri.encode(query));
    }

    /** The search suggestions view under the phone bar (MainBinding.suggestions), filled by the bar's bridge. */
    private AddressSuggestionsView suggestionsView;
    /** The text the suggestions shown are for; a late answer for other text is dropped. */
    private String suggestedText;

    /**
     * Lists the search suggestions for text typed in the address bar: they are fetched off the main thread from the
     * suggestion address (BrowserServices.fetchSuggestions) and handed to the bar's bridge (its onResult). An address,
     * an empty field or a failed fetch lists none.
     */
    private void suggest(String text) {
        BrowserUiBridge bridge = (BrowserUiBridge) phoneBar.callback;
        String template = suggestionUrl();
        suggestedText = text;
        if (template == null || !UrlUtils.isSearchQuery(text)) {
            bridge.onResult(null);
            return;
        }
        BrowserServices services = new BrowserServices((kotlin.jvm.functions.Function1<java.net.URL, Object>) url -> {
            try {
                return url.openConnection();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }, (ValueProvider) () -> java.util.Locale.getDefault().toLanguageTag(),
                (ValueProvider) () -> java.util.Locale.getDefault().getLanguage(), (byte) 0);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    List<?> items;
                    try {
                        items = services.fetchSuggestions(template, text);
                    } catch (Exception e) {
                        items = null;
                    }
                    List<?> found = items;
                    runOnUiThread(() -> {
                        if (text.equals(suggestedText)) {
                            bridge.onResult(found);
                        }
                    });
                    return Unit.INSTANCE;
                });
    }

    /**
     * The suggestion address, with [query]: the setting "search_suggest_url", else the one of the chosen built-in
     * engine (the first when none is chosen); null when the setting "search_suggestions" is off or an own search
     * address has none.
     */
    private String suggestionUrl() {
        SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        if (!prefs.getBoolean("search_suggestions", true)) {
            return null;
        }
        String own = prefs.getString("search_suggest_url", "");
        if (!own.isEmpty()) {
            return own;
        }
        int engine = AppSettings.engineNames.indexOf(prefs.getString("search_engine", ""));
        if (engine < 0 && !prefs.getString("search_engine_url", "").isEmpty()) {
            return null;
        }
        return AppSettings.engineSuggestionUrls.get(Math.max(engine, 0));
    }

    /** Reloads the page shown. */
    public void reload() {
        currentPage().reload();
    }

    /** While the player screen shows, it takes the keys first: Menu opens its menu, the D-pad stays away from the page. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return playerScreen != null && playerScreen.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /** The zoom keys (and + / -) zoom the current page one step in or out. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean in = keyCode == KeyEvent.KEYCODE_ZOOM_IN || keyCode == KeyEvent.KEYCODE_PLUS;
        if (in || keyCode == KeyEvent.KEYCODE_ZOOM_OUT || keyCode == KeyEvent.KEYCODE_MINUS) {
            WebView page = currentPage();
            pageZoomView.show(page, pageZoom.zoomStep(page, in));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showMenu();
            return true;
        }
        // A key bound to a browser action (the settings' shortcut keys) runs that action.
        SettingTarget action = KeyBindingStore.EMPTY_CODEC.getInstance(this)
                .findBindingOwner(new KeyBinding(keyCode, event.getModifiers(), false));
        if (action != null) {
            if (shortcuts == null) {
                shortcuts = new ActivityHolder(this);
            }
            new TaskRunnable2(action, shortcuts, (byte) 27).run();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** What the shortcut keys' actions reach this screen through; made on first use. */
    private ActivityHolder shortcuts;

    /** Opens url in the current tab (the home key's action). */
    public void navigate(String url) {
        loadUrl(url);
    }

    /** The home page the settings give (AppContext.homePage): the first start, new tabs and closing the last tab open it. */
    private String homePage() {
        return getSettingsModel().settings.homePage();
    }

    /** The settings this screen reads (the home page...). */
    public SettingsModel getSettingsModel() {
        return new SettingsModel(new AppContext(this, false));
    }

    /** Runs action once the screen's views are in place. */
    public void runWhenReady(Runnable action) {
        pageContainer.post(action);
    }

    @Override
    protected void onDestroy() {
        pageZoomView.hide();
        // The shared instances (the update check's) that this screen registered for keep no hold on it.
        for (unnamed.CacheEntry entry : unnamed.InstanceCache.cache.values()) {
            entry.owners.remove(this);
        }
        super.onDestroy();
    }

    /** Records a loaded page of tab in the history table (pages of incognito tabs are not kept); written off the main thread. */
    public void recordHistory(TabMenuItem tab, String url, String title) {
        if (tab.getIncognito() || url == null || url.isEmpty()) {
            return;
        }
        HistoryItem item = new HistoryItem();
        item.setTime(System.currentTimeMillis());
        item.setUrl(url);
        item.setTitle(title == null ? "" : title);
        new Thread(() -> TVBro.instance.database.historyDao().insert(item, null)).start();
    }

    /** Shows the phone history screen over the page: the history table's rows, newest first; a row opens in the current tab. */
    public void showHistory() {
        if (tv) {
            showTvHistory();
            return;
        }
        if (historyView == null) {
            PhoneHistoryView view = new PhoneHistoryView(this);
            PhoneActionsSheet sheet = new PhoneActionsSheet(this);
            view.sheet = sheet;
            // The rows' icons load in the screen's scope (PhoneHistoryAdapter).
            view.unusedBrowserField = () -> LifecycleOwnerKt.getLifecycleScope(this).getCoroutineContext();
            HistoryNavigator navigator = new HistoryNavigator(view);
            navigator.onOpen = item -> {
                view.hide();
                loadUrl(item.getUrl());
                return Unit.INSTANCE;
            };
            // The voice button's speech search is posted through the main screen's bridge (HistoryClickListener).
            view.callback = (BrowserUiBridge) phoneBar.callback;
            view.navigator = navigator;
            addOverlay(view);
            addOverlay(sheet);
            historyView = view;
        }
        PhoneHistoryView view = historyView;
        reveal(view);
        view.getBackCallback().setEnabled(true);
        listHistory(view.navigator);
    }

    /** Lists the history table's rows on navigator (phone or TV history screen), newest first; rows deleted there leave the table. */
    private void listHistory(HistoryNavigator navigator) {
        navigator.onDelete = items -> {
            HistoryItem[] rows = items.toArray(new HistoryItem[0]);
            new Thread(() -> TVBro.instance.database.historyDao().delete(rows, null)).start();
            return Unit.INSTANCE;
        };
        new Thread(() -> {
            @SuppressWarnings("unchecked")
            List<HistoryItem> items = (List<HistoryItem>) TVBro.instance.database.historyDao().allByTime(null);
            runOnUiThread(() -> navigator.submit(items));
        }).start();
    }

    /** The TV history screen over the page; made on first use by showTvHistory. */
    private com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView tvHistoryView;

    /** Shows the TV history screen over the page: the history table's rows, newest first; a row opens in the current tab. */
    private void showTvHistory() {
        if (tvHistoryView == null) {
            com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView view =
                    new com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView(this);
            HistoryNavigator navigator = new HistoryNavigator(view);
            navigator.onOpen = item -> {
                view.close();
                loadUrl(item.getUrl());
                return Unit.INSTANCE;
            };
            view.navigator = navigator;
            // Closing gives focus back to the toolbar's more button, which opened it (OnClosedListener kind 7).
            view.onClosed = new unnamed.OnClosedListener(0, browserScreen, BrowserScreen.class, "onMenuScreenClosed",
                    "onMenuScreenClosed()V", 0, (byte) 7);
            // Its back button leaves the selection first, else closes the screen (HistoryClickListener2 kind 0).
            ((View) view.binding.ibBack).setOnClickListener(new unnamed.HistoryClickListener2(view, (byte) 0));
            addOverlay(view);
            tvHistoryView = view;
        }
        com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView view = tvHistoryView;
        front(view);
        view.show();
        listHistory(view.navigator);
    }

    /** Shows the phone tab switcher over the page (the phone bar's tab-count button opens it); its cards and buttons act on the tabs here. */
    public void showTabSwitcher() {
        if (tabSwitcher == null) {
            tabSwitcher = new PhoneTabSwitcher(this);
            tabSwitcher.controller = tabsModel;
            // The switcher's actions reach the tabs through a bridge over this screen's holder.
            holder.switcherHolder.view = tabSwitcher;
            tabSwitcher.setCallback(new BrowserUiBridge(holder, (byte) 0));
            addOverlay(tabSwitcher);
        }
        tabSwitcher.show();
    }

    /** Shows the phone menu sheet over the page; its rows call back the MenuCallback members below. */
    public void showMenu() {
        if (tv) {
            showTvMenu();
            return;
        }
        if (menuSheet == null) {
            menuSheet = new PhoneMenuSheet(this);
            menuSheet.setCallback(this);
            addOverlay(menuSheet);
        }
        // Undoes hide's scrim fade and sheet slide.
        menuSheet.views.closeBtn.animate().cancel();
        menuSheet.views.bottomActionBar.animate().cancel();
        menuSheet.views.closeBtn.setAlpha(1f);
        menuSheet.views.bottomActionBar.setTranslationY(0f);
        menuSheet.setVisibility(View.VISIBLE);
        menuSheet.getBackCallback().setEnabled(true);
        bindSiteSettings(menuSheet.getSiteSettings());
    }

    /** view shows the current tab's state: its host's site settings (kept in the hosts table through SettingsCache), its blocked counts. */
    private void bindSiteSettings(com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView view) {
        tabState.setValue(getRepository().currentTabState());
        view.bind(tabState.getValue(), siteSettings());
    }

    /** Where the host settings are changed (site settings, player); a saved change builds the tab's state again. */
    private SiteSettings siteSettings;

    /** The screen's SiteSettings over the settings cache; null until the repository's start job has loaded it. */
    private SiteSettings siteSettings() {
        SettingsCache cache = getRepository().getSettingsCache();
        if (siteSettings == null && cache != null) {
            siteSettings = new SiteSettings(cache, LifecycleOwnerKt.getLifecycleScope(this));
            siteSettings.onSaved = getRepository()::notifyChanged;
        }
        return siteSettings;
    }

    /** The site settings over the page (the phone bar's site icon): the phone sheet, on TV the site panel; made on first use. */
    private com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet siteSheet;
    private com.sylador.tvwebbrowser.activity.main.view.SitePanelView tvSitePanel;

    /** Shows the current page's host's site settings: on TV the site panel below the bar, else the phone sheet. */
    public void showSiteSettings() {
        if (tv) {
            if (tvSitePanel == null) {
                tvSitePanel = new com.sylador.tvwebbrowser.activity.main.view.SitePanelView(this);
                addOverlay(tvSitePanel);
            }
            bindSiteSettings((com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView) tvSitePanel.getPanel());
            front(tvSitePanel);
            tvSitePanel.showPanel(actionBar, 0, tvSitePanel.getPanel(), null, 0);
            return;
        }
        if (siteSheet == null) {
            siteSheet = new com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet(this);
            addOverlay(siteSheet);
        }
        // Undoes hide's scrim fade and sheet slide.
        reveal(siteSheet.views.vScrim);
        reveal(siteSheet.views.llSheet);
        reveal(siteSheet);
        siteSheet.getBackCallback().setEnabled(true);
        bindSiteSettings(siteSheet.getSiteSettings());
    }

    @Override
    public void onForwardClicked() {
        currentPage().goForward();
    }

    @Override
    public void onNewTabClicked() {
        openTab(homePage());
    }

    @Override
    public void onIncognitoClicked() {
        toggleIncognitoMode();
    }

    /** Stores the page shown as a bookmark at the top level, as the bookmarks screen's "add this page" does, unless it is one already. */
    @Override
    public void onBookmarkClicked() {
        String url = getRepository().currentTab.getUrl();
        if (url.isEmpty()) {
            return;
        }
        String title = currentPage().getTitle();
        Bookmark bookmark = new Bookmark();
        bookmark.setTitle(title == null || title.isEmpty() ? url : title);
        bookmark.setUrl(url);
        FavoritesStore store = new FavoritesStore(TVBro.instance.database.favoritesDao());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> store.dao.findByUrl(url) != null ? Unit.INSTANCE
                        : new BookmarkService(store).saveBookmark(bookmark, 0L, false, continuation))
                // As the bookmarks screen's add does, the home screen's bookmarks row follows (BookmarksController.addBookmark).
                .invokeOnCompletion(cause -> {
                    runOnUiThread(this::bookmarksChanged);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void onFindInPageClicked() {
        if (tv) {
            showTvFindBar();
            return;
        }
        PhoneFindBar bar = (PhoneFindBar) holder.binding.findBar;
        if (bar.getParent() == null) {
            addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        holder.tabState.current.tab = getRepository().currentTab;
        bar.setVisibility(View.VISIBLE);
        bar.binding.queryEdit.requestFocus();
    }

    /** Find in page over the current tab with the TV find bar; made on first use by showTvFindBar. */
    private unnamed.PlaybackViewHolder tvFinding;

    /** Shows the TV find bar over the page; its query, next, previous, close and voice go to the finder through MainViewCallback. */
    private void showTvFindBar() {
        if (tvFinding == null) {
            com.sylador.tvwebbrowser.activity.main.view.TvFindBarView bar =
                    new com.sylador.tvwebbrowser.activity.main.view.TvFindBarView(this);
            addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The finder searches the current tab's page; the matches it reports show in the bar's count, and
            // stopFind (null) hides the bar.
            MainActivityHolder.Finder finder = new MainActivityHolder.Finder(new unnamed.WebEngineHolder() {
                @Override
                public WebViewWebEngine getEngine() {
                    return browserScreen.getWebEngine() instanceof WebViewWebEngine ? (WebViewWebEngine) browserScreen.getWebEngine() : null;
                }

                @Override
                public void attachListener(unnamed.WebEngineListener listener) {
                    android.widget.TextView count = (android.widget.TextView) bar.views.matchesText;
                    String matches = listener != null ? listener.describeMatches(getResources()) : null;
                    count.setText(matches);
                    count.setVisibility(matches != null ? View.VISIBLE : View.GONE);
                    bar.setVisibility(listener != null ? View.VISIBLE : View.GONE);
                }
            });
            // The page in front is the current tab's (D-pad down from the bar focuses it); voice input asks for the query.
            tvFinding = new unnamed.PlaybackViewHolder(browserScreen.ui,
                    getRepository(), null, null, new unnamed.ScreenBinding(pageContainer, pageContainer, () -> getRepository().currentTab),
                    null, finder, bar, new unnamed.SettingsScreenBinding(this, (icon, message) -> {
                        android.widget.Toast.makeText(this, (String) message, android.widget.Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    }), null);
            bar.setCallback(new unnamed.MainViewCallback(tvFinding));
        }
        front(tvFinding.findBar);
        tvFinding.findBar.setVisibility(View.VISIBLE);
        tvFinding.findBar.showKeyboard();
    }

    @Override
    public void onHistoryClicked() {
        showHistory();
    }

    @Override
    public void onBookmarksClicked() {
        showBookmarks();
    }

    /** Shows the phone bookmarks screen over the page at the top folder (the favorites table); a bookmark opens in the current tab. */
    public void showBookmarks() {
        if (tv) {
            showBookmarksPanel();
            return;
        }
        if (bookmarksView == null) {
            PhoneBookmarksView view = new PhoneBookmarksView(this);
            PhoneActionsSheet sheet = new PhoneActionsSheet(this);
            view.sheet = sheet;
            view.listener = new BookmarksListener() {
                @Override
                public void openUrl(String url) {
                    view.hide();
                    loadUrl(url);
                }

                @Override
                public void openInNewTab(String url) {
                    view.hide();
                    openTab(url);
                }

                @Override
                public NewBookmarkDraft currentPageDraft() {
                    return MainActivity.this.currentPageDraft();
                }

                @Override
                public void onBookmarksChanged() {
                    bookmarksChanged();
                }
            };
            view.navigator = bookmarksController(new PhoneBookmarksUi(view));
            // The voice button's speech search is posted through this screen's holder (BookmarksClickListener kind 4).
            view.host = new unnamed.CharSequenceSource((byte) 0);
            view.host.target = holder;
            addOverlay(view);
            addOverlay(sheet);
            bookmarksView = view;
        }
        PhoneBookmarksView view = bookmarksView;
        reveal(view);
        view.getBackCallback().setEnabled(true);
        // hide() empties the navigation stack; the screen starts at the top folder.
        showTopFolder(view.navigator);
    }

    /** Shows the top folder (the favorites table) through navigator. */
    private void showTopFolder(BookmarksController navigator) {
        navigator.navStack.clear();
        navigator.navStack.add(new FolderState(getString(R.string.bookmarks), 0L));
        navigator.refresh(0, null);
    }

    /** A bookmarks manager over the favorites table in this screen's scope that ui shows. */
    private BookmarksController bookmarksController(unnamed.BookmarksUi ui) {
        return new BookmarksController(this, new BookmarkService(new FavoritesStore(TVBro.instance.database.favoritesDao())),
                new BookmarksFileSource(this), () -> LifecycleOwnerKt.getLifecycleScope(this).getCoroutineContext(), ui);
    }

    /** The bookmarks changed: the home page shows the favorites on it, the TV home screen's bookmarks row the bookmarks. */
    public void bookmarksChanged() {
        loadHomeLinks();
        ChannelPublisher.launchSync(this);
    }

    /** Title and address of the page shown, to bookmark; null when it has no address. */
    public NewBookmarkDraft currentPageDraft() {
        String url = getRepository().currentTab.getUrl();
        String title = currentPage().getTitle();
        return url.isEmpty() ? null : new NewBookmarkDraft(title == null ? "" : title, url);
    }

    /**
     * Shows the add or edit favorite dialog for bookmark (a new favorite, when its id is 0, goes on the home page
     * after the ones there); Done stores it and the home page's links follow.
     */
    public void showAddFavoriteDialog(Bookmark bookmark) {
        favoritesManager().showAddFavoriteDialog(bookmark);
    }

    /** The bookmark manager of the favorite dialogs, for the current tab. */
    private unnamed.BrowserUiHelper favoritesManager() {
        return new unnamed.BrowserUiHelper(this, getRepository().currentTab, getRepository(), (unnamed.DownloadHandler) null,
                new unnamed.BrowserHost(pageContainer));
    }

    /** Reads the favorites on the home page into the links it shows (off the main thread); a change reloads the home page. */
    private void loadHomeLinks() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    models.home.load(TVBro.instance.database.favoritesDao());
                    return Unit.INSTANCE;
                });
    }

    /**
     * The home page's favorite dialogs (its add tile and its tiles' edit buttons, through HomePageJsInterface): a new
     * favorite, or the edit or delete question of the one at index of its links, as the favorites table holds them.
     */
    private final EngineCallback.FavoritesListener favoritesListener = new EngineCallback.FavoritesListener() {
        @Override
        public void addFavorite() {
            showAddFavoriteDialog(new Bookmark());
        }

        @Override
        public void editFavorite(int index) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(MainActivity.this), Dispatchers.getIO(),
                    CoroutineStart.DEFAULT, (scope, continuation) -> {
                        List<unnamed.Favorite> home = TVBro.instance.database.favoritesDao().getHomePage();
                        if (index >= 0 && index < home.size()) {
                            Bookmark bookmark = FavoritesStore.bookmark(home.get(index));
                            runOnUiThread(() -> favoritesManager().showFavoriteMenu(bookmark));
                        }
                        return Unit.INSTANCE;
                    });
        }
    };

    /** The action of openDownloadsIntent: show the downloads screen. */
    public static final String ACTION_SHOW_DOWNLOADS = "com.sylador.tvwebbrowser.action.SHOW_DOWNLOADS";

    /** The intent that brings this screen up with its downloads (the downloads channel's link on the TV home screen). */
    public static Intent openDownloadsIntent(Context context, Long folderId) {
        Intent intent = new Intent(context, MainActivity.class).setAction(ACTION_SHOW_DOWNLOADS);
        return folderId == null ? intent : intent.putExtra("folder_id", folderId.longValue());
    }

    @Override
    public void onDownloadsClicked() {
        showDownloads();
    }

    /**
     * Shows the phone downloads screen over the page: the downloads table's rows, newest first, again on each change of
     * the table. Pause, resume, cancel and delete are commands to the download service.
     */
    public void showDownloads() {
        if (tv) {
            showTvDownloads();
            return;
        }
        if (downloadsView == null) {
            PhoneDownloadsView view = new PhoneDownloadsView(this);
            PhoneActionsSheet sheet = new PhoneActionsSheet(this);
            view.actionsSheet = sheet;
            DownloadsNavigator navigator = new DownloadsNavigator(view);
            view.navigator = navigator;
            addOverlay(view);
            addOverlay(sheet);
            downloadsView = view;
            serveDownloads(navigator);
        }
        downloadsView.openFolder(null);
    }

    /**
     * Joins navigator (phone or TV downloads screen) to the download service and the downloads table: a row's pause,
     * resume, cancel and delete become messages to the service, and the table's rows are submitted again on each change.
     */
    private void serveDownloads(DownloadsNavigator navigator) {
        // what 3 stops a running download to resume later, 4 starts the stored download again; 2 cancels a
        // running one, and for one that no longer runs deletes its file and its row.
        navigator.serviceActions = (item, action) -> {
            Message message = Message.obtain(null,
                    action == DownloadAction.PAUSE ? 3 : action == DownloadAction.RESUME ? 4 : 2);
            Bundle data = new Bundle();
            data.putLong("id", item.id);
            data.putString("referer", item.referer);
            message.setData(data);
            downloadStarter.client.send(message);
            return Unit.INSTANCE;
        };
        // The table is read off the main thread (the flow's query runs on IO); the rows come back here.
        FlowKt.launchIn(FlowKt.onEach(TVBro.instance.database.downloadsDao().observeAll(), (rows, continuation) -> {
            List<DownloadConfig> items = new ArrayList<>();
            for (Object row : (List<?>) rows) {
                items.add(new DownloadConfig((DownloadItem) row, 0));
            }
            navigator.submit(items);
            return Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(this));
    }

    /** The TV downloads screen over the page; made on first use by showTvDownloads. */
    private com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView tvDownloadsView;

    /** Shows the TV downloads screen over the page: the downloads table's rows, again on each change; a row's actions go to the download service. */
    private void showTvDownloads() {
        if (tvDownloadsView == null) {
            com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView view =
                    new com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView(this);
            DownloadsNavigator navigator = new DownloadsNavigator(view);
            view.navigator = navigator;
            // Closing gives focus back to the toolbar's more button, which opened it (OnClosedListener kind 8).
            view.onClosed = new unnamed.OnClosedListener(0, browserScreen, BrowserScreen.class, "onMenuScreenClosed",
                    "onMenuScreenClosed()V", 0, (byte) 8);
            addOverlay(view);
            tvDownloadsView = view;
            serveDownloads(navigator);
        }
        front(tvDownloadsView);
        tvDownloadsView.show();
    }

    /** The videos panel (its player screen opens over it); null until showVideos is first called. */
    private com.sylador.tvwebbrowser.activity.main.view.VideosPanelView videosPanel;
    /** The player screen a video picked in the videos panel plays in; made with the panel. */
    private com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView playerScreen;

    /**
     * Shows the videos panel over the page: the videos the current page's script reported. A video
     * picked there plays in the player screen, in a player built for its URL; the player's menu keeps
     * "player for this site" for the page's host. A stream's quality picked there is saved.
     */
    public void showVideos() {
        TabMenuItem tab = getRepository().currentTab;
        preparePlayer(tab);
        // The TV toolbar's videos button opens the panel over its function buttons (UiTaskRunner kind 11).
        front(videosPanel);
        front(playerScreen);
        browserScreen.ui.videosMenu = videosPanel;
        new unnamed.UiTaskRunner(browserScreen, new unnamed.StreamFormat(((WebViewWebEngine) tab.getWebEngine()).media.videos),
                (byte) 11).invoke();
    }

    /**
     * Makes the videos panel and the player screen (the browser screen's player) over the page on
     * first use, and gives the player the site settings of tab's host and the downloads.
     */
    private com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView preparePlayer(TabMenuItem tab) {
        if (videosPanel == null) {
            com.sylador.tvwebbrowser.activity.main.view.VideosPanelView panel =
                    new com.sylador.tvwebbrowser.activity.main.view.VideosPanelView(this);
            com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView screen =
                    new com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView(this);
            panel.setVisibility(View.GONE);
            screen.setVisibility(View.GONE);
            screen.scope = () -> LifecycleOwnerKt.getLifecycleScope(this).getCoroutineContext();
            panel.onVideoPicked = video -> {
                unnamed.MediaItem item = new unnamed.MediaItem(video.url, video.title);
                screen.playerManager.open(item);
                panel.setVisibility(View.GONE);
                screen.showMedia(item, true, video.title, null);
                screen.attachPlayer();
                return Unit.INSTANCE;
            };
            panel.onOptionPicked = option -> {
                saveStream(option);
                return Unit.INSTANCE;
            };
            addOverlay(panel);
            addOverlay(screen);
            browserScreen.playerView.view = screen;
            videosPanel = panel;
            playerScreen = screen;
        }
        String host = tab != null ? PageZoomController.hostOf(tab.getUrl()) : null;
        SiteSettings siteSettings = siteSettings();
        siteSettings.currentTab.state.setValue(new unnamed.TabState(tab != null ? tab.getUrl() : null, host != null ? host : ""));
        // The player menu's download hands the playing address to the browser's downloads; a stream is saved as one.
        unnamed.DownloadHandler downloads = request -> {
            String format = unnamed.CursorHelper.formatLabel(new unnamed.MediaItem(request.url, null));
            if ("HLS".equals(format) || "DASH".equals(format)) {
                savePlayedStream(request.url, "DASH".equals(format) ? unnamed.SourceKind.DASH : unnamed.SourceKind.HLS, tab);
                return;
            }
            downloadStarter.onDownloadRequested(new unnamed.DownloadInfo(
                    request.url, tab != null ? tab.getUrl() : null, null, null, null, null, null, 0, null, null, 0));
        };
        playerScreen.callback = new unnamed.PlayerCallback(new unnamed.PlayerCallback.Host(this, siteSettings, downloads), browserScreen);
        return playerScreen;
    }

    /**
     * Saves the stream at url that the player plays, handing the option on as UiTaskRunner kind 12 does: of
     * its options (HlsPlaylistFetcher), the one of the height the player shows, else the highest; a stream
     * without options tells why.
     */
    private void savePlayedStream(String url, unnamed.SourceKind kind, TabMenuItem tab) {
        unnamed.PlaybackState played = (unnamed.PlaybackState) playerScreen.playerManager.playback.state.getValue();
        Integer height = played != null ? played.height : null;
        videosPanel.fetchOptions(new unnamed.StreamSource(url, kind, tab != null ? tab.getUrl() : null, null, height), result -> {
            if (result instanceof unnamed.FetchSuccess) {
                List<unnamed.MediaOption> options = ((unnamed.FetchSuccess) result).options;
                unnamed.MediaOption option = java.util.Collections.max(options, java.util.Comparator
                        .comparing((unnamed.MediaOption o) -> height != null && o.height == height)
                        .thenComparingInt(o -> o.height).thenComparingInt(o -> o.bitrate));
                new unnamed.UiTaskRunner((unnamed.OptionHandler) this::saveStream, option, (byte) 12).invoke();
            } else {
                android.widget.Toast.makeText(this, new unnamed.DownloadStatusFormatter(this).getErrorMessage(((unnamed.FetchError) result).code),
                        android.widget.Toast.LENGTH_LONG).show();
            }
            return Unit.INSTANCE;
        });
    }

    /** Saves the stream of option (a quality picked in the videos panel or the player's) as an MP4 file, with its StreamSpec. */
    private void saveStream(unnamed.MediaOption option) {
        TabMenuItem tab = getRepository().currentTab;
        String title = tab != null && tab.getTitle() != null && !tab.getTitle().isEmpty() ? tab.getTitle() : "video";
        String name = title.replaceAll("[\\\\/:*?\"<>|]", "_") + (option.height > 0 ? " " + option.height + "p" : "") + ".mp4";
        unnamed.DownloadInfo download = new unnamed.DownloadInfo(option.spec.getUrl(), tab != null ? tab.getUrl() : null,
                null, null, name, "video/mp4", null, -1, null, null, 1 << 9);
        download.streamSpec = option.spec.toJson();
        downloadStarter.onDownloadRequested(download);
    }

    /** The address of the page video last opened in the player when it started playing; the same video is not opened again. */
    private String playedVideo;

    /**
     * A video of tab's page started playing: when the page's host has the built-in player on (else the
     * setting built_in_player_by_default), it plays in the player screen (ViewCallback), which pauses
     * the page. The video is the playing element's address, a stream's (HLS, DASH) too.
     */
    private void onVideoStarted(TabMenuItem tab, unnamed.MediaState state) {
        if (tab != getRepository().currentTab || playerScreen != null && playerScreen.isShowing()) {
            return;
        }
        unnamed.MediaItem video = new unnamed.MediaItem(state.source, tab.getTitle());
        if (!getRepository().currentTabState().builtInPlayer || !unnamed.MediaChecks.isRemote(video) || video.url.equals(playedVideo)) {
            return;
        }
        playedVideo = video.url;
        unnamed.PipState playing = new unnamed.PipState(null, state, false, false, null, null, null, null, null, state.muted);
        playing.mediaItem = video;
        new unnamed.ViewCallback(preparePlayer(tab), playing, (byte) 1).invoke();
    }

    @Override
    public void onSettingsClicked() {
        if (currentMode == ActivityMode.KIDS) {
            showKidsSettings();
            return;
        }
        showSettings();
    }

    /** The kids-mode settings screen over the settings; made on first use by showKidsSettings. */
    private KidsSettingsView kidsSettingsView;

    /** In kids mode asks the PIN to leave it (MainActivityCallback2 kind 2); else shows the kids-mode settings. */
    public void showKidsSettings() {
        if (currentMode == ActivityMode.KIDS) {
            new PinDialog(this, getString(R.string.pin_unlock_title), false, getPreferences().pinStore,
                    new MainActivityCallback2(this, (byte) 2)).show();
            return;
        }
        if (kidsSettingsView == null) {
            kidsSettingsView = new KidsSettingsView(this);
            addOverlay(kidsSettingsView);
        }
        kidsSettingsView.refreshScreen();
        front(kidsSettingsView);
        kidsSettingsView.setVisibility(View.VISIBLE);
    }

    /** The phone settings screen over the page; made on first use by showSettings. */
    private PhoneSettingsView settingsView;

    /** Shows the phone settings screen over the page at its top level, the list of its pages. */
    public void showSettings() {
        if (tv) {
            showTvSettings();
            return;
        }
        if (settingsView == null) {
            PhoneSettingsView view = new PhoneSettingsView(this);
            PhoneActionsSheet sheet = new PhoneActionsSheet(this);
            view.sheet = sheet;
            PhoneSettingsPages pages = new PhoneSettingsPages(view,
                    getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE));
            view.navigator = new SettingsNavigator(pages);
            ((SettingsRowsView) view.views.vRows).setCallback(pages);
            addOverlay(view);
            addOverlay(sheet);
            settingsView = view;
        }
        PhoneSettingsView view = settingsView;
        reveal(view);
        view.getBackCallback().setEnabled(true);
        view.navigator.applyPending();
    }

    /** The TV settings screen over the page; made on first use by showTvSettings. */
    private com.sylador.tvwebbrowser.activity.main.view.SettingsScreenView tvSettingsView;

    /**
     * Shows the TV settings screen over the page: the settings pages as its categories, the rows of the one selected
     * and the restart bar when a changed row asks for it, rendered by SettingsScreenListener. The pages, their rows
     * and the rows' clicks are the phone settings' (PhoneSettingsPages over a phone settings view that stays hidden;
     * its navigator's page is the category selected here, and its refresh renders this screen again).
     */
    private void showTvSettings() {
        if (tvSettingsView == null) {
            com.sylador.tvwebbrowser.activity.main.view.SettingsScreenView view =
                    new com.sylador.tvwebbrowser.activity.main.view.SettingsScreenView(this);
            // No row of these pages reports an action row's change (onRowAction), so its row handler does nothing.
            unnamed.SettingsScreenListener listener = new unnamed.SettingsScreenListener(view,
                    new unnamed.SettingsPresenter(this, (index, label) -> { }));
            PhoneSettingsView rows = new PhoneSettingsView(this);
            PhoneSettingsPages pages = new PhoneSettingsPages(rows,
                    getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE));
            Runnable render = () -> {
                unnamed.Page page = rows.navigator.currentScreen;
                List<unnamed.PageTab> tabs = new ArrayList<>();
                for (unnamed.Page each : PhoneSettingsPages.PAGES) {
                    tabs.add(new unnamed.PageTab(each, null));
                }
                listener.render(new unnamed.ScreenState(tabs, page, pages.groups(page),
                        rows.views.llRestart.getVisibility() == View.VISIBLE));
            };
            rows.navigator = new SettingsNavigator(render);
            rows.navigator.currentScreen = PhoneSettingsPages.PAGES.get(0);
            view.navigator = new unnamed.Navigator(render);
            view.navigator.currentPage = rows.navigator.currentScreen;
            ((SettingsRowsView) view.binding.bitmapCache).setCallback(pages);
            ViewGroup categories = (ViewGroup) view.binding.regionPaint;
            for (unnamed.Page each : PhoneSettingsPages.PAGES) {
                View row = getLayoutInflater().inflate(R.layout.view_settings_category, categories, false);
                ((android.widget.TextView) row.findViewById(R.id.tvTitle)).setText(each.titleRes);
                row.setOnClickListener(v -> {
                    rows.navigator.currentScreen = each;
                    view.navigator.currentPage = each;
                    render.run();
                });
                categories.addView(row);
                view.pageViews.put(each, row);
            }
            // Kids mode has its own screen over this one, as on the phone.
            View kids = getLayoutInflater().inflate(R.layout.view_settings_category, categories, false);
            ((android.widget.TextView) kids.findViewById(R.id.tvTitle)).setText(R.string.settings_kids);
            kids.setOnClickListener(v -> showKidsSettings());
            categories.addView(kids);
            view.popupMenu = new com.sylador.tvwebbrowser.activity.main.view.PopupMenuView(this);
            // Closing gives focus back to the page (the browser screen's overlay closed, OnClosedListener kind 5).
            view.onClosed = new unnamed.OnClosedListener(0, browserScreen, BrowserScreen.class, "onOverlayClosed",
                    "onOverlayClosed()V", 0, (byte) 5);
            // Attached (hidden) so that the rows' work posted to it runs.
            rows.setVisibility(View.GONE);
            addOverlay(rows);
            addOverlay(view);
            addOverlay(view.popupMenu);
            tvSettingsView = view;
        }
        com.sylador.tvwebbrowser.activity.main.view.SettingsScreenView view = tvSettingsView;
        front(view);
        view.setVisibility(View.VISIBLE);
        view.getBackCallback().setEnabled(true);
        view.navigator.recreateItems();
    }

    /** Ids of the settings entries removed from the TV settings screen (SettingsScreenListener). */
    private final java.util.Set<String> removedEntries = new java.util.HashSet<>();

    /** Removes a settings entry (SettingsScreenListener.onItemRemoved): its id is kept as removed. */
    public void removeEntry(unnamed.SettingItem item) {
        removedEntries.add(item.getId());
    }

    /** The send-to-TV screen over the page; made on first use by showSendScreen. */
    private com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView sendScreen;

    /**
     * Shows the send-to-TV screen over the page and starts the send session: the QR code of the send page, the
     * code, the cloud status, this TV's local addresses, and what phones sent (SendScreenRenderer kinds 0 and 1).
     * Back or its back button hides it, which stops the session.
     */
    public void showSendScreen() {
        if (sendScreen == null) {
            com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView view =
                    new com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView(this);
            kotlinx.coroutines.CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            // What was received (texts, the files' notices) is listed in the order it came, on the main thread.
            kotlinx.coroutines.flow.MutableStateFlow<List<String>> received =
                    kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Collections.emptyList());
            unnamed.StringCallback shown = message -> runOnUiThread(() -> {
                List<String> items = new ArrayList<>(received.getValue());
                items.add(message);
                received.setValue(items);
            });
            SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
            unnamed.SendSession session = new unnamed.SendSession(new unnamed.SendSettings(this, prefs),
                    prefs.getString("send_store_url", null) == null ? new unnamed.RemoteStoreClient()
                            : new unnamed.RemoteStoreClient(prefs.getString("send_store_url", null)),
                    scope::getCoroutineContext, scope::getCoroutineContext, unnamed.ServerConfig.fromAssets(this, shown));
            // The screen's holder: focus returns to the toolbar's more button when it hides.
            unnamed.PlaybackViewHolder holder = new unnamed.PlaybackViewHolder(browserScreen.ui,
                    getRepository(), null, null, null, null, null, null, null, null);
            holder.sendSession = session;
            view.callback = new unnamed.MainViewCallback(holder);
            unnamed.SendScreenRenderer receivedRenderer = new unnamed.SendScreenRenderer(view, (byte) 1);
            FlowKt.launchIn(FlowKt.onEach(received, (items, continuation) -> {
                receivedRenderer.emit(items, null);
                return Unit.INSTANCE;
            }), scope);
            addOverlay(view);
            sendScreen = view;
        }
        com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView view = sendScreen;
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        front(view);
        view.setVisibility(View.VISIBLE);
        view.getBackCallback().setEnabled(true);
        unnamed.SendSession session = view.callback.holder.sendSession;
        session.start();
        // The session's state is rendered while the screen shows; hide() cancels this and stops the session.
        unnamed.SendScreenRenderer renderer = new unnamed.SendScreenRenderer(view, (byte) 0);
        Job rendering = FlowKt.launchIn(FlowKt.onEach(session.getPublicState(), (state, continuation) -> {
            renderer.emit(state, null);
            return Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(this));
        view.pendingCancelables = Collections.singletonList((unnamed.JobHandle2) cause -> rendering.cancel(cause));
        view.findViewById(R.id.llNewLink).requestFocus();
    }

    /** The TV main screen's action bar (the current page's title and address); null on a phone. */
    private com.sylador.tvwebbrowser.activity.main.view.ActionBar actionBar;

    /**
     * The TV main screen's chrome above the page, in place of the phone bar: the toolbar container with the action
     * bar, the toolbar's function buttons (videos, downloads, more) and the tabs list.
     */
    private unnamed.BrowserUi buildTvUi() {
        ViewGroup main = findViewById(R.id.llMain);
        View container = getLayoutInflater().inflate(R.layout.view_tv_toolbar, main, false);
        main.addView(container, 0);
        findViewById(R.id.phoneBar).setVisibility(View.GONE);
        unnamed.BrowserUi ui = new unnamed.BrowserUi(container, new unnamed.BrowserUi.Toolbar(
                container.findViewById(R.id.ibDownloads), container.findViewById(R.id.ibMore),
                container.findViewById(R.id.ibVideos), container.findViewById(R.id.llFunctions)));
        ui.tabsView = container.findViewById(R.id.tabsView);
        actionBar = container.findViewById(R.id.actionBar);
        // Go opens the typed address or searches the words, as the phone bar's Enter does; the page takes focus.
        ((android.widget.TextView) actionBar.binding.addressEdit).setOnEditorActionListener((field, action, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (action != android.view.inputmethod.EditorInfo.IME_ACTION_GO && !enter) {
                return false;
            }
            if (!field.getText().toString().trim().isEmpty()) {
                // The page takes focus first (else the field gives it up), so that the collapsed bar shows the address opened.
                if (!currentPage().requestFocus()) {
                    field.clearFocus();
                }
                openInput(field.getText().toString());
            }
            return true;
        });
        ui.toolbar.getVideosButton().setOnClickListener(v -> showVideos());
        ui.toolbar.getDownloadsButton().setOnClickListener(v -> showDownloadsPanel());
        ui.toolbar.getMoreButton().setOnClickListener(v -> showMenu());
        return ui;
    }

    /** On TV, a tab added after the others joins the tabs list, which scrolls to it (TabTask kind 1). */
    private void addTvTab(TabMenuItem tab) {
        if (tv) {
            new unnamed.TabTask(browserScreen, tab, 0).run();
        }
    }

    /** On TV, the tabs list shows the open tabs with the current one marked (the action bar follows the tab state). */
    private void showTvTabs() {
        TabMenuItem current = getRepository().currentTab;
        if (tv && current != null) {
            browserScreen.ui.tabsView.showTabs(getRepository().tabs, current);
        }
    }

    /** On TV, overlays shown are brought to the front, so that Back closes the one on top first (closeTopTvOverlay). */
    private void front(View view) {
        if (tv) {
            view.bringToFront();
        }
    }

    /** The TV menu of the screens (the more button's and the Menu key's); made on first use by showTvMenu. */
    private com.sylador.tvwebbrowser.activity.main.view.PopupMenuView tvMenu;

    /**
     * Opens (or, when open, closes) the TV menu under the toolbar's more button, its first row focused: find in page,
     * history, bookmarks, add bookmark (the page shown), downloads, settings, the site settings panel, send to TV, new tab and incognito. A row hides the menu, which gives
     * focus back to the more button, then opens its screen.
     */
    private void showTvMenu() {
        if (tvMenu == null) {
            tvMenu = new com.sylador.tvwebbrowser.activity.main.view.PopupMenuView(this);
            addOverlay(tvMenu);
        }
        if (tvMenu.isShowing()) {
            tvMenu.hidePanel();
            return;
        }
        List<unnamed.PopupMenuItem> rows = new ArrayList<>();
        rows.add(menuRow(android.R.drawable.ic_menu_search, R.string.w3_menu_find_in_page, null, this::onFindInPageClicked));
        rows.add(menuRow(android.R.drawable.ic_menu_recent_history, R.string.w3_menu_history, null, this::showHistory));
        rows.add(menuRow(R.drawable.ic_favorites, R.string.w3_menu_bookmarks, null, this::showBookmarks));
        rows.add(menuRow(R.drawable.ic_favorites, R.string.add_bookmark, null, this::onBookmarkClicked));
        rows.add(menuRow(R.drawable.ic_downloads, R.string.w3_menu_downloads, null, this::showDownloads));
        rows.add(menuRow(android.R.drawable.ic_menu_preferences, R.string.w3_menu_settings, null, this::onSettingsClicked));
        rows.add(menuRow(android.R.drawable.ic_menu_manage, R.string.site_settings, null, this::showSiteSettings));
        rows.add(menuRow(android.R.drawable.ic_menu_send, R.string.w4_send_title, null, this::showSendScreen));
        rows.add(menuRow(android.R.drawable.ic_menu_add, R.string.w3_menu_new_tab, null, this::onNewTabClicked));
        rows.add(menuRow(R.drawable.ic_check, R.string.w3_menu_incognito, ResultKt.appContext.isIncognito(),
                this::toggleIncognitoMode));
        front(tvMenu);
        // 0x08: placed at the button's right edge; 0x80: the first row takes focus.
        com.sylador.tvwebbrowser.activity.main.view.PopupMenuView.showMenu(tvMenu, browserScreen.ui.toolbar.getMoreButton(),
                rows, null, 0, null, 0, 0x08 | 0x80);
    }

    private unnamed.PopupMenuItem menuRow(int icon, int label, Boolean activated, Runnable action) {
        return new unnamed.PopupMenuItem(icon, getString(label), activated, true, () -> {
            action.run();
            return Unit.INSTANCE;
        });
    }

    /** The TV bookmarks panel (the menu's bookmarks); made on first use by showBookmarksPanel. */
    private com.sylador.tvwebbrowser.activity.main.view.BookmarksPanelView bookmarksPanel;

    /** Shows the TV bookmarks panel at the top folder, next to the more button; a bookmark opens in the current tab. */
    private void showBookmarksPanel() {
        if (bookmarksPanel == null) {
            bookmarksPanel = new com.sylador.tvwebbrowser.activity.main.view.BookmarksPanelView(this);
            bookmarksPanel.navigator = bookmarksController(new unnamed.PanelBookmarksUi(bookmarksPanel,
                    browserScreen.ui.toolbar.getMoreButton()));
            addOverlay(bookmarksPanel);
        }
        front(bookmarksPanel);
        // The panel shows once the folder's rows are read (PanelBookmarksUi, ViewTask kind 0).
        showTopFolder(bookmarksPanel.navigator);
    }

    /** The TV downloads panel (the toolbar's downloads button); made on first use by showDownloadsPanel. */
    private com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView downloadsPanel;

    /**
     * Shows the TV downloads panel under the downloads button: the downloads table's rows, again on each change; a row's
     * actions go to the download service, as the downloads screen's do.
     */
    private void showDownloadsPanel() {
        if (downloadsPanel == null) {
            com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView panel =
                    new com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView(this);
            DownloadsNavigator navigator = new DownloadsNavigator(panel);
            panel.navigator = navigator;
            // Closing gives focus back to the downloads button (OnClosedListener kind 6).
            panel.onClosed = new unnamed.OnClosedListener(0, browserScreen, BrowserScreen.class, "onDownloadsClosed",
                    "onDownloadsClosed()V", 0, (byte) 6);
            addOverlay(panel);
            downloadsPanel = panel;
            serveDownloads(navigator);
        }
        front(downloadsPanel);
        View button = browserScreen.ui.toolbar.getDownloadsButton();
        new unnamed.ViewTask(button, downloadsPanel, button, (byte) 5).invoke();
        // Its rows show next, and the first takes focus.
        downloadsPanel.navigator.openFolder(null);
    }

    /** The TV cursor menu over the page; made on first use by showCursorMenu. */
    private com.sylador.tvwebbrowser.activity.main.view.CursorMenuView cursorMenu;

    /**
     * Opens the TV cursor menu at point of page (a tab's CursorLayout): its buttons turn the pointer on or off
     * (TaskRunnable2 kind 7; when it goes off, kind 8 explains the direct navigation mode until "Don't show again"),
     * zoom the page in and out, and reload it; its center button closes it, as Back does.
     */
    private void showCursorMenu(View page, android.graphics.PointF point) {
        if (cursorMenu == null) {
            com.sylador.tvwebbrowser.activity.main.view.CursorMenuView menu =
                    new com.sylador.tvwebbrowser.activity.main.view.CursorMenuView(this);
            unnamed.OpenLinkSettings directNavigation = new unnamed.OpenLinkSettings(
                    getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE));
            ((View) menu.ui.items).setOnClickListener(v -> {
                TabMenuItem tab = getRepository().currentTab;
                new TaskRunnable2(menu, tab, (byte) 7).run();
                if (!((WebViewWebEngine) tab.getWebEngine()).cursorLayout.getCursorDrawerDelegate().enabled
                        && directNavigation.isInfoShown()) {
                    new TaskRunnable2(menu, directNavigation, (byte) 8).run();
                }
            });
            ((View) menu.ui.cache).setOnClickListener(v -> zoomFromCursorMenu(true));
            ((View) menu.ui.database).setOnClickListener(v -> zoomFromCursorMenu(false));
            ((View) menu.ui.settings).setOnClickListener(v -> {
                reload();
                menu.binding.firstButton.requestFocus();
            });
            addOverlay(menu);
            cursorMenu = menu;
        }
        front(cursorMenu);
        // The menu fills the content view: the point moves from the page's pixels to the menu's.
        int[] pageAt = new int[2];
        int[] menuAt = new int[2];
        page.getLocationInWindow(pageAt);
        findViewById(android.R.id.content).getLocationInWindow(menuAt);
        cursorMenu.show(new unnamed.MenuTarget((int) point.x + pageAt[0] - menuAt[0], (int) point.y + pageAt[1] - menuAt[1]));
    }

    /** Zooms the current page one step in or out (as the zoom keys do); the cursor menu's center button takes focus again. */
    private void zoomFromCursorMenu(boolean in) {
        pageZoomView.show(currentPage(), pageZoom.zoomStep(currentPage(), in));
        cursorMenu.binding.firstButton.requestFocus();
    }

    /** The TV page video hint over the page; null on a phone. */
    private unnamed.VideoHintController videoHint;

    /** Puts the TV page video hint (PageVideoHintView) at the bottom of the screen, with its controller. */
    private void buildVideoHint() {
        View hintView = new com.sylador.tvwebbrowser.activity.main.view.PageVideoHintView(this);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        addContentView(hintView, params);
        videoHint = new unnamed.VideoHintController(new unnamed.MainScreen(browserScreen, hintView));
    }

    /**
     * Hands the video hint the current tab (its host), its page and the page's media state, on each change of the
     * tabs; the hint is held back (enabled) while the player shows.
     */
    private void refreshVideoHint() {
        TabMenuItem tab = getRepository().currentTab;
        if (videoHint == null || tab == null) {
            return;
        }
        videoHint.tab = new unnamed.TabInfo(PageZoomController.hostOf(tab.getUrl()), null);
        videoHint.pageUrl = tab.getUrl();
        videoHint.pageState = ((WebViewWebEngine) tab.getWebEngine()).pageState;
        videoHint.enabled = playerScreen != null && playerScreen.isShowing();
        videoHint.refresh();
    }

    /**
     * On TV, Back closes the overlay on top (each is brought to the front when shown): a panel or menu, the find bar
     * (its voice input first), a screen, the player, the videos panel; false when none is shown.
     */
    private boolean closeTopTvOverlay() {
        ViewGroup content = findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View view = content.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof unnamed.PanelView) {
                ((unnamed.PanelView) view).getBackCallback().onBackPressed();
            } else if (view == cursorMenu && cursorMenu.backCallback.enabled) {
                cursorMenu.backCallback.onBackPressed();
            } else if (videoHint != null && view == videoHint.host.ui.binding.videoHintView && videoHint.hideTask.enabled) {
                videoHint.hideTask.onBackPressed();
            } else if (tvFinding != null && view == tvFinding.findBar) {
                unnamed.BackCallback voice = (unnamed.BackCallback) tvFinding.voiceInput.bitmapCache;
                if (voice.enabled) {
                    voice.onBackPressed();
                } else {
                    tvFinding.findBar.hideKeyboard();
                    tvFinding.finder.stopFind();
                }
            } else if (view == tvHistoryView && tvHistoryView.isActive()) {
                tvHistoryView.backCallback.onBackPressed();
            } else if (view == tvDownloadsView) {
                tvDownloadsView.backCallback.onBackPressed();
            } else if (view == sendScreen) {
                sendScreen.getBackCallback().onBackPressed();
            } else if (view == playerScreen && playerScreen.isShowing()) {
                playerScreen.getBackCallback().onBackPressed();
            } else if (view == videosPanel || view == kidsSettingsView) {
                view.setVisibility(View.GONE);
            } else if (view == tvSettingsView) {
                tvSettingsView.getBackCallback().onBackPressed();
            } else {
                continue;
            }
            return true;
        }
        return false;
    }

    /** Back closes the topmost overlay first (menu sheet, screens, find, tab menu); then it goes back in the page, then leaves. */
    @Override
    public void onBackPressed() {
        if (closeTopOverlay()) {
            return;
        }
        WebView page = currentPage();
        if (page.canGoBack()) {
            page.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** Adds view over the page, filling the screen. */
    private void addOverlay(View view) {
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows an overlay again, undoing its hide's fade-out and slide. */
    private static void reveal(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
        view.setTranslationY(0f);
        view.setVisibility(View.VISIBLE);
    }

    /** Closes (or steps back in) the topmost overlay shown over the page; false when none is shown. */
    private boolean closeTopOverlay() {
        if (tv) {
            return closeTopTvOverlay();
        }
        if (menuSheet != null && menuSheet.getBackCallback().enabled) {
            menuSheet.getBackCallback().onBackPressed();
            return true;
        }
        if (siteSheet != null && siteSheet.getBackCallback().enabled) {
            siteSheet.getBackCallback().onBackPressed();
            return true;
        }
        if (historyView != null && historyView.getBackCallback().enabled) {
            historyView.getBackCallback().onBackPressed();
            return true;
        }
        if (tabSwitcher != null && tabSwitcher.getBackCallback().enabled) {
            tabSwitcher.getBackCallback().onBackPressed();
            return true;
        }
        if (holder.findModeListener.isEnabled()) {
            holder.findModeListener.handleOnBackPressed();
            return true;
        }
        if (tabMenu != null && tabMenu.isShowing()) {
            tabMenu.hidePanel();
            return true;
        }
        // A page video that starts playing opens the player screen on a phone too (onVideoStarted).
        if (playerScreen != null && playerScreen.isShowing()) {
            playerScreen.getBackCallback().onBackPressed();
            return true;
        }
        if (sendScreen != null && sendScreen.getBackCallback().enabled) {
            sendScreen.getBackCallback().onBackPressed();
            return true;
        }
        if (downloadsView != null && downloadsView.getBackCallback().enabled) {
            downloadsView.getBackCallback().onBackPressed();
            return true;
        }
        if (bookmarksView != null && bookmarksView.getBackCallback().enabled) {
            bookmarksView.getBackCallback().onBackPressed();
            return true;
        }
        if (kidsSettingsView != null && kidsSettingsView.getVisibility() == View.VISIBLE) {
            kidsSettingsView.setVisibility(View.GONE);
            return true;
        }
        if (settingsView != null && settingsView.getBackCallback().enabled) {
            settingsView.getBackCallback().onBackPressed();
            return true;
        }
        return false;
    }

    /** The app's preferences (LegacySyncCleanup removes the old sync's keys from them). */
    public final unnamed.AppPreferences prefs = new unnamed.AppPreferences(
            TVBro.instance.getSharedPreferences(TVBro.instance.getPackageName() + "_preferences", MODE_PRIVATE));
    /** The screen's view states and session events that ActivityActionTask's collectors follow; made on first use. */
    private unnamed.MainComponent component;

    public unnamed.MainComponent mainComponent() {
        if (component == null) {
            component = new unnamed.MainComponent(getRepository().events);
        }
        return component;
    }

    /** A session event (one of the repository's events) for the screen. */
    public void handle(Object event) {
        onBrowserEvent(event);
    }

    /** Incognito while the app's state is in incognito mode (toggleIncognitoMode). */
    public unnamed.BrowsingMode getBrowsingMode() {
        return ResultKt.appContext.isIncognito() ? unnamed.BrowsingMode.INCOGNITO : unnamed.BrowsingMode.NORMAL;
    }

    /** Drops what incognito browsing left: the incognito tabs' rows in the tabs table, off the main thread. */
    public void clearIncognitoData() {
        new Thread(() -> TVBro.instance.database.tabsDao().deleteAll(true, null)).start();
    }

    /** The site panel's host paused (SitePanelCallbackImpl): the current tab's page pauses. */
    public void pause() {
        currentPage().onPause();
    }

    /** The site panel's host stopped: the current tab's page stops loading. */
    public void stop() {
        currentPage().stopLoading();
    }

    /** The site panel's host is destroyed: the screen closes. */
    public void destroy() {
        finish();
    }

    /** The tabs and the current tab (selection.value). */
    public TabController getTabsModel() {
        return tabsModel;
    }

    public BrowserScreen getBrowserScreen() {
        return browserScreen;
    }

    /** The parental control (kids mode) over the app's preferences; made on first use. */
    public ParentalControl getPreferences() {
        ParentalControl control = ParentalControl.instance;
        if (control == null) {
            FocusRestorer store = new FocusRestorer();
            store.preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
            control = new ParentalControl(store);
            ParentalControl.instance = control;
        }
        return control;
    }

    /** The mode the preferences ask for: kids mode while it is active. */
    public ActivityMode resolveMode() {
        return getPreferences().isKidsModeActive() ? ActivityMode.KIDS : ActivityMode.MAIN;
    }

    public static ActivityConfig config() {
        return CONFIG;
    }

    /** Whether an action that the config does not allow (restricted) must be dropped: so in kids mode. */
    public boolean checkBlocked(boolean restricted) {
        return restricted && currentMode == ActivityMode.KIDS;
    }

    /** Runs the screen in mode; url, when not null, is shown next, else the page is reloaded. */
    public void switchMode(ActivityMode mode, String url) {
        currentMode = mode;
        // The site filter reads the kids settings again: it filters in kids mode only.
        unnamed.BackgroundSweepKt.launchSync(TVBro.instance.appScope, TVBro.instance.filterService());
        if (url != null) {
            loadUrl(url);
        } else {
            reload();
        }
    }

    private static String urlOf(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return Intent.ACTION_VIEW.equals(intent == null ? null : intent.getAction()) && data != null
                ? data.toString() : null;
    }
}
