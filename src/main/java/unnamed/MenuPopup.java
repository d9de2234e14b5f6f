package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup showing a menu's content view under its anchor view. tryShow shows it when it can;
 * show places it at an offset from the anchor.
 */
public class MenuPopup {
    public final PopupWindow window;
    public View anchorView;
    public boolean showTitle;

    public MenuPopup(View content, View anchorView) {
        this.window = new PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchorView = anchorView;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** Shows the popup at the anchor; false when there is no anchor to show it at. */
    public boolean tryShow() {
        if (isShowing()) {
            return true;
        }
        if (anchorView == null) {
            return false;
        }
        show(0, 0, false, false);
        return true;
    }

    /** Shows the popup under the anchor, moved by x and y when useOffsets is set. */
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        this.showTitle = showTitle;
        if (useOffsets) {
            window.showAsDropDown(anchorView, x, y);
        } else {
            window.showAsDropDown(anchorView);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            window.dismiss();
        }
    }
}
