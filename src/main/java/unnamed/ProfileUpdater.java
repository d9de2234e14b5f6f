package unnamed;

import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;

/** Re-reads the profiles of ProfileManager from WebView's profile store. */
public final class ProfileUpdater {
    public static final ProfileUpdater INSTANCE = new ProfileUpdater();

    private ProfileUpdater() {
    }

    /**
     * Looks the chosen profile up again by name (it becomes null when it was deleted) and the
     * default profile. Must run on the UI thread, like every ProfileStore call.
     */
    public static void refreshProfiles() {
        ProfileStore store = ProfileStore.getInstance();
        Profile chosen = ProfileManager.profile;
        if (chosen != null) {
            ProfileManager.profile = store.getProfile(chosen.getName());
        }
        ProfileManager.defaultProfile = store.getProfile(Profile.DEFAULT_PROFILE_NAME);
    }
}
