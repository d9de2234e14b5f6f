package unnamed;

/** Told by a menu model when one of its items is selected or its presentation mode changes. */
public interface MenuModelCallback {
    /** True when the selection was consumed. */
    boolean onMenuItemSelected(MenuModel menu, android.view.MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
