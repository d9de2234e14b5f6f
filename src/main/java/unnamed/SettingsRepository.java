package unnamed;

import android.content.Context;

/**
 * The settings' data: the settings file (config), the parental control with the app context
 * (parental, a TypedDelegate pair as the kids settings make it), and the bookmark or folder of
 * bookmarks that the settings picked.
 */
public final class SettingsRepository {
    public final AppSettings config;
    public final TypedDelegate parental;
    /** The picked bookmark's id, or -1. */
    public long selectedBookmark = -1;
    /** Which bookmarks were picked (FOLDER: those in the folder selectedItem), or null. */
    public BookmarkFilter selectedFilter;
    public long selectedItem = -1;

    public SettingsRepository(Context context) {
        this.config = new AppSettings(context);
        FocusRestorer prefs = new FocusRestorer();
        prefs.preferences = this.config.prefs;
        this.parental = new TypedDelegate(new ParentalControl(prefs), new ContextHolder(context), (byte) 0);
    }

    public final void selectBookmark(long id) {
        this.selectedBookmark = id;
    }

    public final void selectItem(BookmarkFilter filter, long id) {
        this.selectedFilter = filter;
        this.selectedItem = id;
    }

    /** Drops the picks (after the parental settings were reset). */
    public final void clear() {
        this.selectedBookmark = -1;
        this.selectedFilter = null;
        this.selectedItem = -1;
    }
}
