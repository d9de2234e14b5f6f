/*
 * When the dropdown popup is dismissed, removes the given global layout listener from the tree
 * observer of the popup's anchor view, so the listener gets no more layout callbacks.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final DropdownPopup popup;
   public final LayoutListener layoutListener;

   public PopupDismissListener(DropdownPopup popup, LayoutListener layoutListener) {
      this.popup = popup;
      this.layoutListener = layoutListener;
   }

   public void onDismiss() {
      ViewTreeObserver observer = this.popup.anchorView.getViewTreeObserver();
      // A null observer leaves nothing to remove.
      if (observer != null) {
         observer.removeGlobalOnLayoutListener(this.layoutListener);
      }

   }
}
