package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet;
import com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView;

/** Views of the phone site settings sheet layout (view_phone_site_sheet). */
public final class SiteSheetViews {
    public final PhoneSiteSheet root;
    public final LinearLayout llSheet;
    public final View vScrim;
    public final SiteSettingsView vSiteSettings;

    public SiteSheetViews(PhoneSiteSheet root, LinearLayout llSheet, View vScrim, SiteSettingsView vSiteSettings) {
        this.root = root;
        this.llSheet = llSheet;
        this.vScrim = vScrim;
        this.vSiteSettings = vSiteSettings;
    }
}
