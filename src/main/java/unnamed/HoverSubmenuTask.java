package unnamed;

/**
 * Runs when the pointer rested on an item of a nested popup: closes the menu shown after the
 * hovered one, then opens the item's submenu when it has an enabled one.
 */
public final class HoverSubmenuTask implements Runnable {
    public final BookmarksFileSource source;
    public final ShownMenu nextMenu;
    public final MenuEntry item;
    public final MenuModel menu;

    public HoverSubmenuTask(BookmarksFileSource source, ShownMenu nextMenu, MenuEntry item, MenuModel menu) {
        this.source = source;
        this.nextMenu = nextMenu;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        NestedMenuPopup popup = (NestedMenuPopup) source.getHost();
        if (nextMenu != null) {
            popup.shouldCloseImmediately = true;
            nextMenu.menu.close(false);
            popup.onMenuClosed(nextMenu.menu);
            popup.shouldCloseImmediately = false;
        }
        if (item.enabled && item.hasSubMenu()) {
            popup.showSubMenu(item.subMenu);
        }
    }
}
