package com.sylador.tvwebbrowser.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import com.sylador.tvwebbrowser.R;

import unnamed.ActivityConfig;
import unnamed.ActivityMode;
import unnamed.Dialog;
import unnamed.MainOverlay;
import unnamed.Shell;
import unnamed.Repository;
import unnamed.TabController;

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

    private WebView webView;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView);
        initialized = true;
        String url = urlOf(getIntent());
        loadUrl(url != null ? url : HOME_PAGE_URL);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = urlOf(intent);
        if (url != null) {
            loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Reloads the page shown. */
    public void reload() {
        webView.reload();
    }

    /** The tabs and the current tab (selection.value). */
    public TabController getTabsModel() {
        return tabsModel;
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
