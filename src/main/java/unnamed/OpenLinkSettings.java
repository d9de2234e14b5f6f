package unnamed;

import android.content.SharedPreferences;

/**
 * Whether the "direct navigation mode" explanation is still shown when the cursor is turned off
 * (preference "direct_navigation_info").
 */
public final class OpenLinkSettings {
    public final SharedPreferences prefs;

    public OpenLinkSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public final boolean isInfoShown() {
        return prefs.getBoolean("direct_navigation_info", true);
    }

    public final void setInfoShown(boolean shown) {
        prefs.edit().putBoolean("direct_navigation_info", shown).apply();
    }
}
