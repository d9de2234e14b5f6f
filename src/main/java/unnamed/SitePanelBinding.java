package unnamed;

/**
 * A holder of one object another part works on: the DAO or open helper a store or connection
 * manager reads (target), the helper that opened an edit dialog (target, with flag), or the view a
 * loaded typeface goes to (typefaceTarget).
 */
public final class SitePanelBinding {
    public Object target;
    /** Where a requested typeface is applied once loaded (a TypefaceTarget); null when nobody waits. */
    public Object typefaceTarget;
    public final boolean flag;
    /** The SiteSettingsView a SitePanelView holds. */
    public Object siteSettings;

    public SitePanelBinding() {
        this.flag = false;
    }

    public SitePanelBinding(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }
}
