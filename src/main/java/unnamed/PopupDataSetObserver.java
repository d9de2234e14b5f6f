/*
 * Keeps a popup in step with its adapter's data. A change re-shows the popup only if it is already
 * showing, so a hidden popup stays hidden, while invalidation dismisses it.
 */
package unnamed;

import android.database.DataSetObserver;

public final class PopupDataSetObserver extends DataSetObserver {
    public final PopupWindowHolder popup;

    public PopupDataSetObserver(PopupWindowHolder popupWindowHolder) {
        this.popup = popupWindowHolder;
    }

    @Override
    public final void onChanged() {
        PopupWindowHolder popupWindowHolder = this.popup;
        if (popupWindowHolder.popupWindow.isShowing()) {
            popupWindowHolder.show();
        }
    }

    @Override
    public final void onInvalidated() {
        this.popup.dismiss();
    }
}
