package unnamed;

import com.sylador.tvwebbrowser.R;

/**
 * Browser actions that keys can be bound to (the shortcuts); TaskRunnable2 kind 27 runs them by
 * ordinal and ToggleItem ids use name(), so keep the order and names.
 */
public enum SettingTarget {
    BACK(R.string.shortcut_back),
    FORWARD(R.string.shortcut_forward),
    HOME(R.string.shortcut_home),
    RELOAD(R.string.shortcut_reload),
    SETTINGS(R.string.shortcut_settings),
    MENU(R.string.shortcut_menu),
    ZOOM_IN(R.string.shortcut_zoom_in),
    ZOOM_OUT(R.string.shortcut_zoom_out),
    HISTORY(R.string.shortcut_history),
    BOOKMARKS(R.string.shortcut_bookmarks),
    CURRENT_TAB(R.string.shortcut_current_tab),
    NEXT_TAB(R.string.shortcut_next_tab),
    PREVIOUS_TAB(R.string.shortcut_previous_tab),
    PLAY_PAUSE(R.string.shortcut_play_pause),
    STOP(R.string.shortcut_stop),
    REWIND(R.string.shortcut_rewind),
    FAST_FORWARD(R.string.shortcut_fast_forward),
    TAB_MENU(R.string.shortcut_tab_menu);

    /** The action's name in the settings. */
    public final int titleRes;

    SettingTarget(int titleRes) {
        this.titleRes = titleRes;
    }
}
