package unnamed;

/** A menu that a nested popup shows, in the order the menus were opened. */
public final class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
