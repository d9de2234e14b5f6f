package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * What the phone layout of the main activity is made of: the activity and its views, the tabs and
 * the current one, the controller that opens URLs, and the back callback of find mode.
 * BrowserUiBridge serves its callbacks.
 */
public final class MainActivityHolder {
    public final MainActivity activity;
    public final Context context;
    public final MainBinding binding;
    public final Controller controller;
    /** The tabs; closing and updating them goes through here. */
    public final TabUpdates tabs;
    public final TabState tabState = new TabState();
    /** Handles back while find in page is open; enabled only then. */
    public final OnBackPressedCallback findModeListener;
    /** True on phones (the phone bar stays in place during find). */
    public final boolean isPhone;
    public final Toolbar toolbar;
    /** Runs UI work on the main thread. */
    public final Handler actions = new Handler(Looper.getMainLooper());
    public final Views views;
    public final SwitcherHolder switcherHolder;
    /** Find in page over the current tab. */
    public final Finder finder;
    /** The activity as a BookmarksFileSource host: permission answers go to it (PermissionRequestAction). */
    public final BookmarksFileSource fileSource;

    /**
     * engineHolder builds, from this holder, what gives the current tab's engine and shows the find
     * state (a BrowserUiBridge over it).
     */
    public MainActivityHolder(MainActivity activity, MainBinding binding, Controller controller, TabUpdates tabs,
                              OnBackPressedCallback findModeListener, boolean isPhone, View toolbar,
                              View downloadsView, View tabSwitcher,
                              Function1<MainActivityHolder, ? extends WebEngineHolder> engineHolder) {
        this.activity = activity;
        this.context = activity;
        this.binding = binding;
        this.controller = controller;
        this.tabs = tabs;
        this.findModeListener = findModeListener;
        this.isPhone = isPhone;
        this.toolbar = new Toolbar(toolbar);
        this.views = new Views(downloadsView);
        this.switcherHolder = new SwitcherHolder(tabSwitcher);
        this.finder = new Finder(engineHolder.invoke(this));
        this.fileSource = new BookmarksFileSource(activity);
    }

    /** The site panel's host came back: the current tab's page runs again (undoes MainActivity.pause). */
    public final void resume() {
        ((WebView) this.activity.getRepository().currentTab.getWebEngine().getView()).onResume();
    }

    /** Switches between incognito and normal browsing. */
    public final void toggleIncognitoMode() {
        this.controller.toggleIncognitoMode();
    }

    /** Opens URLs and records visits. */
    public interface Controller {
        void openUrl(String url);

        /** Records url in the history; tabCount is the number of open tabs. */
        void recordHistory(int tabCount, String url);

        /** Opens what was typed in the address bar (a URL or words to search for). */
        void openInput(String input);

        /** Switches between incognito and normal browsing. */
        void toggleIncognitoMode();
    }

    /** Changes of the tabs. */
    public interface TabUpdates {
        /** Closes tab; another tab becomes current if it was. */
        void close(TabMenuItem tab);

        /** Applies update to the current tab. */
        void updateTab(ReplaceFunction update);

        /** Makes tab the current one. */
        void select(TabMenuItem tab);

        /** Closes every tab. */
        void closeAll();

        /** Opens a new tab and makes it current. */
        void openNewTab();
    }

    /**
     * Find in page over the WebView of the current tab. Each result the WebView reports goes to
     * the engine holder as a WebEngineListener; stopFind clears the matches and hands it null,
     * which ends find mode.
     */
    public static final class Finder {
        public final WebEngineHolder engines;
        /** The WebView the last search ran in; it keeps reporting to us until stopFind. */
        private WebView webView;

        public Finder(WebEngineHolder engines) {
            this.engines = engines;
        }

        /** The current tab's WebView, or null when there is no WebView engine. */
        private WebView currentWebView() {
            WebViewWebEngine engine = this.engines.getEngine();
            if (engine == null) {
                return null;
            }
            View view = engine.getView();
            return view instanceof WebView ? (WebView) view : null;
        }

        /** Searches the current page for query, highlighting every match; an empty query clears them. */
        public final void find(final String query) {
            WebView view = currentWebView();
            if (view == null) {
                return;
            }
            if (this.webView != null && this.webView != view) {
                this.webView.clearMatches();
                this.webView.setFindListener(null);
            }
            this.webView = view;
            final WebEngineHolder engines = this.engines;
            view.setFindListener((activeMatchOrdinal, numberOfMatches, isDoneCounting) ->
                    engines.attachListener(new WebEngineListener(query, activeMatchOrdinal, numberOfMatches, isDoneCounting)));
            if (query.isEmpty()) {
                view.clearMatches();
                engines.attachListener(new WebEngineListener(query, 0, 0, true));
                return;
            }
            engines.attachListener(new WebEngineListener(query, 0, 0, false));
            view.findAllAsync(query);
        }

        /** Moves to the next match, or the previous one when forward is false. */
        public final void findNext(boolean forward) {
            WebView view = this.webView;
            if (view != null) {
                view.findNext(forward);
            }
        }

        /** Clears the matches and ends find mode. */
        public final void stopFind() {
            WebView view = this.webView;
            this.webView = null;
            if (view != null) {
                view.setFindListener(null);
                view.clearMatches();
            }
            this.engines.attachListener(null);
        }
    }

    /** The open tabs and the current one. */
    public static final class TabState {
        public final List<TabMenuItem> tabs = new ArrayList<>();
        public final Current current = new Current();
    }

    /** The current tab; null before any tab is open. */
    public static final class Current {
        public TabMenuItem tab;
    }

    /** The toolbar at the top of the screen. */
    public static final class Toolbar {
        public final View view;

        public Toolbar(View view) {
            this.view = view;
        }

        public final void setVisible(boolean visible) {
            this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Panels of the screen. */
    public static final class Views {
        /** The downloads panel (a PhoneDownloadsView). */
        public final View downloadsView;

        public Views(View downloadsView) {
            this.downloadsView = downloadsView;
        }
    }

    /** Holds the tab switcher view (a PhoneTabSwitcher); set when the switcher is made. */
    public static final class SwitcherHolder {
        public View view;

        public SwitcherHolder(View view) {
            this.view = view;
        }
    }
}
