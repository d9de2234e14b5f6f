package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup that shows a menu and, next to it, the submenus opened from it. Hovering an item opens
 * its submenu after a delay posted on handler.
 */
public class NestedMenuPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The shown menus as ShownMenu, the first opened first. */
    public final List<Object> shownMenus = new ArrayList<>();
    /** Set while a menu is closed by hovering another item, so it closes without animation. */
    public boolean shouldCloseImmediately;

    /** Shows subMenu after the menus already shown. */
    public void showSubMenu(SubMenuModel subMenu) {
        shownMenus.add(new ShownMenu(subMenu));
    }

    /** Forgets a menu that closed, and the menus opened after it. */
    public void onMenuClosed(MenuModel menu) {
        for (int i = 0; i < shownMenus.size(); i++) {
            if (((ShownMenu) shownMenus.get(i)).menu == menu) {
                shownMenus.subList(i, shownMenus.size()).clear();
                return;
            }
        }
    }
}
