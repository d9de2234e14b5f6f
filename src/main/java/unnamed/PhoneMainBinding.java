package unnamed;

/** The phone main screen's views that window insets reach. */
public final class PhoneMainBinding {
    public final Object rootContent;
    public final Object menuSheet;
    public final Object siteSheet;
    public final Object tabSwitcher;
    public final Object bookmarksView;
    public final Object downloadsView;
    public final Object historyView;
    public final Object settingsView;
    public final Object actionsSheet;

    public PhoneMainBinding(Object rootContent, Object menuSheet, Object siteSheet, Object tabSwitcher, Object bookmarksView,
                            Object downloadsView, Object historyView, Object settingsView, Object actionsSheet) {
        this.rootContent = rootContent;
        this.menuSheet = menuSheet;
        this.siteSheet = siteSheet;
        this.tabSwitcher = tabSwitcher;
        this.bookmarksView = bookmarksView;
        this.downloadsView = downloadsView;
        this.historyView = historyView;
        this.settingsView = settingsView;
        this.actionsSheet = actionsSheet;
    }
}
