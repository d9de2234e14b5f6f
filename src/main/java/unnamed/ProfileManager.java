package unnamed;

import androidx.webkit.Profile;

/** The WebView profiles the browser uses (WebView multi-profile). */
public final class ProfileManager {
    /** The profile chosen for browsing; null when the default profile is used. */
    public static volatile Profile profile;
    /** WebView's default profile, once looked up. */
    public static volatile Profile defaultProfile;

    private ProfileManager() {
    }
}
