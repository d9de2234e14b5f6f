package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;
import com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView;

/** Views of the phone menu sheet layout (view_phone_menu_sheet). */
public final class MenuSheetViews {
    public final PhoneMenuSheet root;
    public final ImageView ivBookmark;
    public final LinearLayout llBookmark;
    public final LinearLayout llBookmarks;
    public final LinearLayout llDownloads;
    public final LinearLayout llFindInPage;
    public final LinearLayout llForward;
    public final LinearLayout llHistory;
    public final LinearLayout llIncognito;
    public final LinearLayout llNewTab;
    public final LinearLayout llSettings;
    public final LinearLayout llSheet;
    /** The sheet's content column (llSheet); its bottom padding takes the navigation bar inset. */
    public final LinearLayout content;
    public final ScrollView svSheet;
    public final TextView tvBookmark;
    public final View vScrim;
    public final SiteSettingsView vSiteSettings;

    public MenuSheetViews(PhoneMenuSheet root, ImageView ivBookmark, LinearLayout llBookmark, LinearLayout llBookmarks, LinearLayout llDownloads,
            LinearLayout llFindInPage, LinearLayout llForward, LinearLayout llHistory, LinearLayout llIncognito, LinearLayout llNewTab,
            LinearLayout llSettings, LinearLayout llSheet, ScrollView svSheet, TextView tvBookmark, View vScrim, SiteSettingsView vSiteSettings) {
        this.root = root;
        this.ivBookmark = ivBookmark;
        this.llBookmark = llBookmark;
        this.llBookmarks = llBookmarks;
        this.llDownloads = llDownloads;
        this.llFindInPage = llFindInPage;
        this.llForward = llForward;
        this.llHistory = llHistory;
        this.llIncognito = llIncognito;
        this.llNewTab = llNewTab;
        this.llSettings = llSettings;
        this.llSheet = llSheet;
        this.content = llSheet;
        this.svSheet = svSheet;
        this.tvBookmark = tvBookmark;
        this.vScrim = vScrim;
        this.vSiteSettings = vSiteSettings;
    }
}
