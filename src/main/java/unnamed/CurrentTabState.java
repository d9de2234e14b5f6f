/*
 * Immutable snapshot of the current tab's UI state: address, title, navigation ability, ad and
 * popup blocking counters, connection type, and site view and player choices. Equality and hashing
 * cover every field in the same order, so two snapshots with identical values compare equal and
 * hash alike. The no-argument constructor supplies the state used before any tab exists.
 */
package unnamed;

public final class CurrentTabState {
    /**
     * Identifies which tab the snapshot belongs to; it takes part in equality, so identical values
     * on a different tab give an unequal snapshot.
     */
    public final int tabIdentity;
    public final boolean hasTab;
    public final String url;
    public final String host;
    public final String title;
    public final boolean loading;
    public final boolean canGoBack;
    public final boolean canGoForward;
    public final boolean adBlockEnabled;
    public final int blockedAds;
    public final int blockedPopups;
    /**
     * Defaults to 2 in the no-argument constructor; no range is checked here.
     */
    public final int popupBlockLevel;
    public final ConnectionType connection;
    public final boolean siteViewAvailable;
    public final SiteView siteView;
    public final boolean siteViewIsDefault;
    public final boolean builtInPlayer;
    public final boolean builtInPlayerIsDefault;
    public final boolean siteDataClearable;

    public CurrentTabState(int tabIdentity, boolean hasTab, String url,
                           String host, String title, boolean loading,
                           boolean canGoBack, boolean canGoForward, boolean adBlockEnabled,
                           int blockedAds, int blockedPopups, int popupBlockLevel,
                           ConnectionType connection, boolean siteViewAvailable, SiteView siteView,
                           boolean siteViewIsDefault, boolean builtInPlayer, boolean builtInPlayerIsDefault,
                           boolean siteDataClearable) {
        this.tabIdentity = tabIdentity;
        this.hasTab = hasTab;
        this.url = url;
        this.host = host;
        this.title = title;
        this.loading = loading;
        this.canGoBack = canGoBack;
        this.canGoForward = canGoForward;
        this.adBlockEnabled = adBlockEnabled;
        this.blockedAds = blockedAds;
        this.blockedPopups = blockedPopups;
        this.popupBlockLevel = popupBlockLevel;
        this.connection = connection;
        this.siteViewAvailable = siteViewAvailable;
        this.siteView = siteView;
        this.siteViewIsDefault = siteViewIsDefault;
        this.builtInPlayer = builtInPlayer;
        this.builtInPlayerIsDefault = builtInPlayerIsDefault;
        this.siteDataClearable = siteDataClearable;
    }

    /**
     * Strings are compared with a null-tolerant helper, while connection and siteView are compared
     * by identity, which matches value equality for single-instance constants such as enum values.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentTabState)) {
            return false;
        }
        CurrentTabState other = (CurrentTabState) obj;
        return this.tabIdentity == other.tabIdentity
                && this.hasTab == other.hasTab
                && CommonHelpers.areEqual(this.url, other.url)
                && CommonHelpers.areEqual(this.host, other.host)
                && CommonHelpers.areEqual(this.title, other.title)
                && this.loading == other.loading
                && this.canGoBack == other.canGoBack
                && this.canGoForward == other.canGoForward
                && this.adBlockEnabled == other.adBlockEnabled
                && this.blockedAds == other.blockedAds
                && this.blockedPopups == other.blockedPopups
                && this.popupBlockLevel == other.popupBlockLevel
                && this.connection == other.connection
                && this.siteViewAvailable == other.siteViewAvailable
                && this.siteView == other.siteView
                && this.siteViewIsDefault == other.siteViewIsDefault
                && this.builtInPlayer == other.builtInPlayer
                && this.builtInPlayerIsDefault == other.builtInPlayerIsDefault
                && this.siteDataClearable == other.siteDataClearable;
    }

    /**
     * Folds each field in as result * 31 + fieldHash, in the same order as equals, so equal
     * snapshots hash alike; for example tabIdentity 1 and hasTab true give 1, then 1 * 31 + 1231 =
     * 1262 after two steps.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(tabIdentity);
        result = (result * 31) + Boolean.hashCode(hasTab);
        result = (result * 31) + url.hashCode();
        result = (result * 31) + host.hashCode();
        result = (result * 31) + title.hashCode();
        result = (result * 31) + Boolean.hashCode(loading);
        result = (result * 31) + Boolean.hashCode(canGoBack);
        result = (result * 31) + Boolean.hashCode(canGoForward);
        result = (result * 31) + Boolean.hashCode(adBlockEnabled);
        result = (result * 31) + Integer.hashCode(blockedAds);
        result = (result * 31) + Integer.hashCode(blockedPopups);
        result = (result * 31) + Integer.hashCode(popupBlockLevel);
        result = (result * 31) + connection.hashCode();
        result = (result * 31) + Boolean.hashCode(siteViewAvailable);
        result = (result * 31) + siteView.hashCode();
        result = (result * 31) + Boolean.hashCode(siteViewIsDefault);
        result = (result * 31) + Boolean.hashCode(builtInPlayer);
        result = (result * 31) + Boolean.hashCode(builtInPlayerIsDefault);
        return (result * 31) + Boolean.hashCode(siteDataClearable);
    }

    /**
     * Lists every field as name=value in declaration order.
     */
    @Override
    public final String toString() {
        return "CurrentTabState(tabIdentity=" + tabIdentity + ", hasTab=" + hasTab + ", url=" + url + ", host=" + host + ", title=" + title + ", loading=" + loading + ", canGoBack=" + canGoBack + ", canGoForward=" + canGoForward + ", adBlockEnabled=" + adBlockEnabled + ", blockedAds=" + blockedAds + ", blockedPopups=" + blockedPopups + ", popupBlockLevel=" + popupBlockLevel + ", connection=" + connection + ", siteViewAvailable=" + siteViewAvailable + ", siteView=" + siteView + ", siteViewIsDefault=" + siteViewIsDefault + ", builtInPlayer=" + builtInPlayer + ", builtInPlayerIsDefault=" + builtInPlayerIsDefault + ", siteDataClearable=" + siteDataClearable + ")";
    }

    /**
     * Empty state: no tab, empty strings, zero counters, popup level 2, ConnectionType.NONE and
     * SiteView.MOBILE, with the site view default, built-in player and its default flag all true
     * and site data not clearable.
     */
    public CurrentTabState() {
        this(0, false, "", "", "", false, false, false, false, 0, 0, 2, ConnectionType.NONE, false, SiteView.MOBILE, true, true, true, false);
    }
}
