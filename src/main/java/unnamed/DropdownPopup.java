package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListPopupWindow;

/** Drop-down list popup that follows its anchor view while it is shown. */
public class DropdownPopup extends ListPopupWindow {
    public View anchorView;

    public DropdownPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAnchorView(View anchor) {
        super.setAnchorView(anchor);
        this.anchorView = anchor;
    }

    @Override
    public void show() {
        boolean wasShowing = isShowing();
        super.show();
        if (wasShowing) {
            return;
        }
        // Re-layouts of the anchor move or close the popup until it is dismissed.
        ViewTreeObserver observer = this.anchorView.getViewTreeObserver();
        if (observer != null) {
            LayoutListener layoutListener = new LayoutListener(this);
            observer.addOnGlobalLayoutListener(layoutListener);
            setOnDismissListener(new PopupDismissListener(this, layoutListener));
        }
    }
}
