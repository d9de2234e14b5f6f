package unnamed;

import androidx.webkit.Profile;

/** A WebView browsing profile of this process: its name and the WebView profile. */
public final class ProcessInfo {
    public final String name;
    public final Profile profile;

    public ProcessInfo(Profile profile) {
        this.name = profile.getName();
        this.profile = profile;
    }
}
