package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.sylador.tvwebbrowser.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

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

    public MainActivityHolder(MainActivity activity, MainBinding binding, Controller controller, TabUpdates tabs,
                              OnBackPressedCallback findModeListener, boolean isPhone, View toolbar,
                              View downloadsView, View tabSwitcher) {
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
    }

    /** Opens URLs and records visits. */
    public interface Controller {
        void openUrl(String url);

        /** Records url in the history; tabCount is the number of open tabs. */
        void recordHistory(int tabCount, String url);
    }

    /** Changes of the tabs. */
    public interface TabUpdates {
        /** Closes tab; another tab becomes current if it was. */
        void close(TabMenuItem tab);

        /** Applies update to the current tab. */
        void updateTab(ReplaceFunction update);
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

    /** Holds the tab switcher view (a PhoneTabSwitcher). */
    public static final class SwitcherHolder {
        public final View view;

        public SwitcherHolder(View view) {
            this.view = view;
        }
    }
}
