package unnamed;

import android.content.Context;

import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;
import androidx.webkit.WebViewFeature;

/** Tells whether the profile chosen for browsing can be used by an app. */
public final class ProfileFeatureChecker {
    public final Context context;

    public ProfileFeatureChecker(Context context) {
        this.context = context;
    }

    /** The checker for app. */
    public final ProfileFeatureChecker forApp(Context app) {
        return new ProfileFeatureChecker(app);
    }

    /**
     * True when WebView supports profiles and the chosen profile (the default one when none is
     * chosen) is still in the profile store.
     */
    public final boolean isSupported() {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE)) {
            return false;
        }
        Profile chosen = ProfileManager.profile;
        String name = chosen != null ? chosen.getName() : Profile.DEFAULT_PROFILE_NAME;
        return ProfileStore.getInstance().getAllProfileNames().contains(name);
    }
}
