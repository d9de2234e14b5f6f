package unnamed;

/**
 * Browser actions that keys can be bound to (the shortcuts); TaskRunnable2 kind 27 runs them by
 * ordinal and ToggleItem ids use name(), so keep the order and names.
 */
public enum SettingTarget {
    BACK,
    FORWARD,
    HOME,
    RELOAD,
    SETTINGS,
    MENU,
    ZOOM_IN,
    ZOOM_OUT,
    HISTORY,
    BOOKMARKS,
    CURRENT_TAB,
    NEXT_TAB,
    PREVIOUS_TAB,
    PLAY_PAUSE,
    STOP,
    REWIND,
    FAST_FORWARD,
    TAB_MENU
}
