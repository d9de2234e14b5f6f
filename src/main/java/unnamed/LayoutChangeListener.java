package unnamed;

import android.view.View;
import android.widget.PopupMenu;

/** Shows a popup menu once its anchor view has been laid out (then stops listening). */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final PopupMenu menu;

    public LayoutChangeListener(PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        this.menu.show();
    }
}
