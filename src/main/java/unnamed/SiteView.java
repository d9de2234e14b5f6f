package unnamed;

/** How a site is shown: as to a phone (MOBILE) or as to a desktop browser; id is the value stored per host. */
public enum SiteView {
    MOBILE(0),
    DESKTOP(1);

    public final int id;

    SiteView(int id) {
        this.id = id;
    }

    /** The view stored under id, or null for an unknown id. */
    public static SiteView fromId(int id) {
        for (SiteView view : values()) {
            if (view.id == id) {
                return view;
            }
        }
        return null;
    }
}
