package unnamed;

/** Told by a menu presenter when its menu closes or a submenu is about to open. */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    /** True when the callback handled the submenu itself. */
    boolean onOpenSubMenu(MenuModel subMenu);
}
