package unnamed;

import android.view.View;

/**
 * Shows a MenuModel in a menu view, with the items that do not fit in an overflow popup. The
 * popup is opened by a posted SwitchRunnable (kind 1), kept in postedOpenRunnable until it ran.
 */
public class MenuPresenter {
    public MenuModel menu;
    /** The view the menu is shown in; the overflow opens only while it is attached. */
    public Object menuView;
    public MenuPopup overflowPopup;
    public Object postedOpenRunnable;

    public MenuPresenter(View menuView) {
        this.menuView = menuView;
    }

    /** Posts the opening of popup; false when it is already open or being opened. */
    public boolean showOverflowMenu(MenuPopup popup) {
        if (isOverflowMenuShowing() || postedOpenRunnable != null || menuView == null) {
            return false;
        }
        SwitchRunnable open = new SwitchRunnable(popup, this, (byte) 1);
        postedOpenRunnable = open;
        ((View) menuView).post(open);
        return true;
    }

    public boolean isOverflowMenuShowing() {
        return overflowPopup != null && overflowPopup.isShowing();
    }

    /** Cancels a pending open and closes the open overflow; true when anything was done. */
    public boolean hideOverflowMenu() {
        if (postedOpenRunnable != null && menuView != null) {
            ((View) menuView).removeCallbacks((Runnable) postedOpenRunnable);
            postedOpenRunnable = null;
            return true;
        }
        MenuPopup popup = overflowPopup;
        if (popup != null) {
            popup.dismiss();
            overflowPopup = null;
            return true;
        }
        return false;
    }

    /** The menu closed: its overflow closes too. */
    public void onCloseMenu(MenuModel closed, boolean allMenusAreClosing) {
        hideOverflowMenu();
    }
}
