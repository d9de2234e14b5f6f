package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;

import kotlin.Unit;

/**
 * Action of a phone menu sheet row; kind picks the MenuCallback method: 0 downloads, 1 settings,
 * 2 forward, 3 new tab, 4 incognito, 5 bookmark, 6 find in page, 7 history, 8 bookmarks. The
 * sheet closes first; the callback is read when the row is used, and without one nothing else
 * happens.
 */
public final class MenuItemListener extends MenuAction {
    public final PhoneMenuSheet sheet;
    public final byte item;

    public MenuItemListener(PhoneMenuSheet sheet, byte item) {
        this.sheet = sheet;
        this.item = item;
    }

    @Override
    public final Object now() {
        this.sheet.hide();
        MenuCallback callback = this.sheet.callback;
        if (callback == null) {
            return Unit.INSTANCE;
        }
        switch (this.item) {
            case 0:
                callback.onDownloadsClicked();
                break;
            case 1:
                callback.onSettingsClicked();
                break;
            case 2:
                callback.onForwardClicked();
                break;
            case 3:
                callback.onNewTabClicked();
                break;
            case 4:
                callback.onIncognitoClicked();
                break;
            case 5:
                callback.onBookmarkClicked();
                break;
            case 6:
                callback.onFindInPageClicked();
                break;
            case 7:
                callback.onHistoryClicked();
                break;
            default:
                callback.onBookmarksClicked();
                break;
        }
        return Unit.INSTANCE;
    }
}
