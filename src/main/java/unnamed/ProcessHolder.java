package unnamed;

import androidx.webkit.Profile;

/**
 * The browsing profiles of this process: instance is the one chosen for browsing (null when the
 * default is used), fallback WebView's default profile once looked up. They are taken from
 * ProfileManager when the class loads and again on refresh().
 */
public final class ProcessHolder {
    public static volatile ProcessInfo instance;
    public static volatile ProcessInfo fallback;

    static {
        refresh();
    }

    private ProcessHolder() {
    }

    /** Takes the current profiles of ProfileManager. */
    public static void refresh() {
        Profile chosen = ProfileManager.profile;
        instance = chosen != null ? new ProcessInfo(chosen) : null;
        Profile defaultProfile = ProfileManager.defaultProfile;
        fallback = defaultProfile != null ? new ProcessInfo(defaultProfile) : null;
    }
}
