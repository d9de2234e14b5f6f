package unnamed;

/** The item-click listener a toolbar gives its menu view; a click refreshes the toolbar's menu. */
public final class ToolbarCallbacks {
    public final Toolbar toolbar;

    public ToolbarCallbacks(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** The toolbar side: its menu host. */
    public interface Toolbar {
        MenuHost getMenuHost();
    }

    /** Rebuilds the menu from its providers. */
    public interface MenuHost {
        void refreshMenu();
    }
}
