package com.sylador.tvwebbrowser.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import unnamed.ActivityConfig;
import unnamed.ActivityMode;
import unnamed.BrowserRequestController;
import unnamed.BrowserScreen;
import unnamed.Dialog;
import unnamed.EngineCallback;
import unnamed.LoadEntitiesCoroutine;
import unnamed.FocusRestorer;
import unnamed.MainActivityCallback;
import unnamed.MainOverlay;
import unnamed.ParentalControl;
import unnamed.Shell;
import unnamed.Repository;
import unnamed.TabController;
import unnamed.TabMenuItem;
import unnamed.TabsDao;
import unnamed.TrackSelectionResult;

/**
 * The browser's main screen: the page of the current tab, opened at the home page or at the URL of a VIEW
 * intent. The areas' parts (engine, tabs, chrome, menus) join it as they come into the build.
 */
public class MainActivity extends AppCompatActivity {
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
    private final TabController tabsModel = new TabController();
    /** The screen's user interface; set by the part that builds it, read by the collectors of the browser's flows. */
    public Shell shell;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pageContainer = findViewById(R.id.rlRoot);
        initialized = true;
        currentMode = resolveMode();
        // The browser's events (links routed elsewhere, popups...) reach the screen on the main thread.
        FlowKt.launchIn(FlowKt.onEach(getRepository().events, (event, continuation) -> {
            onBrowserEvent(event);
            return Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(this));
        // The tabs kept at the last stop come back first; then the intent's URL opens in a new tab.
        String url = urlOf(getIntent());
        Job restore = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new LoadEntitiesCoroutine(getRepository()));
        restore.invokeOnCompletion(cause -> {
            runOnUiThread(() -> onTabsRestored(url));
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
            openTab(url != null ? url : HOME_PAGE_URL);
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
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = urlOf(intent);
        if (url != null) {
            loadUrl(url);
        }
    }

    /** Handles an event of the browser's repository: the screen's collector of external actions. */
    protected void onBrowserEvent(Object event) {
        new MainActivityCallback(this, (byte) 3).emit(event, null);
    }

    /** Opens url in a new tab after the open ones and shows it. */
    public TabMenuItem openTab(String url) {
        Repository repository = getRepository();
        TabMenuItem tab = new TabMenuItem();
        tab.setUrl(url);
        tab.setPosition(repository.tabs.size());
        repository.tabs.add(tab);
        showTab(tab);
        return tab;
    }

    /** Makes tab the current tab and shows its page; its engine routes the page's links through the tab's controller. */
    public void showTab(TabMenuItem tab) {
        Repository repository = getRepository();
        repository.closeTab(tab);
        tabsModel.tabs.set(new ArrayList<>(repository.tabs));
        tabsModel.selection.setValue(tab);
        WebViewWebEngine engine = (WebViewWebEngine) tab.getWebEngine();
        if (engine.getCallback$app() == null) {
            BrowserRequestController controller = new BrowserRequestController(repository, tab,
                    new TrackSelectionResult(tab, repository, (byte) 20));
            engine.setCallback$app(new EngineCallback(controller, new EngineCallback.Host(null)));
        }
        View page = engine.getView();
        page.setId(R.id.webView);
        pageContainer.removeAllViews();
        pageContainer.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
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
        pageContainer.removeView(page);
        if (page instanceof WebView) {
            ((WebView) page).destroy();
        }
        for (int i = 0; i < repository.tabs.size(); i++) {
            repository.tabs.get(i).setPosition(i);
        }
        tabsModel.tabs.set(new ArrayList<>(repository.tabs));
        if (wasCurrent) {
            if (repository.tabs.isEmpty()) {
                openTab(HOME_PAGE_URL);
            } else {
                showTab(repository.tabs.get(Math.max(0, index - 1)));
            }
        }
    }

    /** The current tab's page. */
    private WebView currentPage() {
        return (WebView) getRepository().currentTab.getWebEngine().getView();
    }

    public void loadUrl(String url) {
        getRepository().currentTab.setUrl(url);
        currentPage().loadUrl(url);
    }

    /** Reloads the page shown. */
    public void reload() {
        currentPage().reload();
    }

    /** Back goes back in the page's history first. */
    @Override
    public void onBackPressed() {
        WebView page = currentPage();
        if (page.canGoBack()) {
            page.goBack();
        } else {
            super.onBackPressed();
        }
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
