/*
 * Pre-draw hook for a BrowserScreen: kind 0 refreshes the layout only while a layoutTarget is set,
 * and any other kind refreshes the bounds.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   // selects which screen update runs on pre-draw
   public final byte kind;
   public final BrowserScreen screen;

   public PreDrawListener(BrowserScreen screen, byte kind) {
      this.kind = kind;
      this.screen = screen;
   }

   @Override
   public final boolean onPreDraw() {
      byte kind = this.kind;
      BrowserScreen screen = this.screen;
      switch(kind) {
      case 0:
         if (screen.layoutTarget != null) {
            screen.updateLayout();
         }
         // Returning true in both branches lets the pending frame draw.
         return true;
      default:
         screen.updateBounds();
         return true;
      }
   }
}
