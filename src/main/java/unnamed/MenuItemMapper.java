package unnamed;

import android.view.MenuItem;

/**
 * Turns a framework menu item into the item handed to a wrapped click listener.
 */
public interface MenuItemMapper {
    MenuItem wrap(MenuItem menuItem);
}
