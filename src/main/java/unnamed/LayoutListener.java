package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Keeps a shown {@link DropdownPopup} in place on each layout, closing it once its anchor is hidden. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DropdownPopup popup;
    private final Rect visibleRect = new Rect();

    public LayoutListener(DropdownPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        View anchor = this.popup.anchorView;
        if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(this.visibleRect)) {
            // Showing again while shown only updates the position.
            this.popup.show();
        } else {
            this.popup.dismiss();
        }
    }
}
