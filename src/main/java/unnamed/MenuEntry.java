package unnamed;

/** An item of a shown menu: whether it can be chosen, and the submenu it opens, if any. */
public class MenuEntry {
    public boolean enabled = true;
    public SubMenuModel subMenu;

    public final boolean hasSubMenu() {
        return subMenu != null;
    }
}
