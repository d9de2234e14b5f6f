package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet;

/**
 * Receives the left and right insets a bottom sheet covers (see SheetSizer.fitHeight) and pads the
 * sheet's content. kind 3: the menu sheet's content column keeps its bottom padding (set from the
 * insets listener); kind 5: the site sheet adds its own side padding and the bottom inset kept in
 * lastHeight to its fixed bottom padding.
 */
public final class MeasureCallback {
    public final byte kind;
    public final Object target;

    public MeasureCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void invoke(int left, int right) {
        switch (this.kind) {
            case 3: {
                View content = ((PhoneMenuSheet) this.target).views.menu;
                content.setPadding(left, content.getPaddingTop(), right, content.getPaddingBottom());
                return;
            }
            default: {
                PhoneSiteSheet sheet = (PhoneSiteSheet) this.target;
                LinearLayout content = sheet.views.llSheet;
                content.setPadding(sheet.horizontalPadding + left, content.getPaddingTop(), sheet.horizontalPadding + right,
                        sheet.bottomPadding + sheet.lastHeight);
                return;
            }
        }
    }
}
