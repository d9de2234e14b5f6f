package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

/** Removes the temporary anchor view of a popup menu from its container when the menu closes. */
public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final ViewGroup container;
    public final View anchor;

    public MenuDismissListener(ViewGroup container, View anchor) {
        this.container = container;
        this.anchor = anchor;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        this.container.removeView(this.anchor);
    }
}
