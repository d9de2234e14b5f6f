package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window shown as a drop-down of an anchor view.
 */
public class PopupWindowHolder {
    public final PopupWindow popupWindow;
    public final View anchorView;

    public PopupWindowHolder(Context context, View anchorView) {
        this.popupWindow = new PopupWindow(context);
        this.anchorView = anchorView;
    }

    /**
     * Shows the popup below the anchor, or moves it there again when it is already showing.
     */
    public void show() {
        if (this.popupWindow.isShowing()) {
            // -1 keeps the current width and height.
            this.popupWindow.update(this.anchorView, -1, -1);
            return;
        }
        this.popupWindow.showAsDropDown(this.anchorView);
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }
}
