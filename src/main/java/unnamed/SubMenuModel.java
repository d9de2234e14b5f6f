package unnamed;

import android.view.MenuItem;

/** A menu opened from an item of another menu; its root is the root of the parent menu. */
public class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    /** The parent menu's item that opens this submenu. */
    public final MenuItem item;

    public SubMenuModel(MenuModel parentMenu, MenuItem item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
