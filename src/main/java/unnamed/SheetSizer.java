package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylador.tvwebbrowser.R;

/**
 * Sizes a phone bottom sheet inside its parent: the sheet is at most ds_phone_sheet_max_width wide
 * and centred; the left and right window insets (set by the insets listener) that the sheet still
 * covers are handed to a MeasureCallback so the sheet can pad its content away from them.
 */
public final class SheetSizer {
    public final int maxWidth;
    public int leftInset;
    public int rightInset;

    public SheetSizer(Context context) {
        this.maxWidth = context.getResources().getDimensionPixelSize(R.dimen.ds_phone_sheet_max_width);
    }

    /**
     * Called before the parent measures: sets the sheet's width and gravity in its layout params
     * (read by the measure pass that follows) for the given parent width.
     */
    public final void fitHeight(View sheet, int width, MeasureCallback callback) {
        int sheetWidth = Math.min(width, this.maxWidth);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sheet.getLayoutParams();
        params.width = sheetWidth < width ? sheetWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Space left free on each side of a centred sheet; insets inside it are not covered.
        int side = (width - sheetWidth) / 2;
        callback.invoke(Math.max(0, this.leftInset - side), Math.max(0, this.rightInset - side));
    }
}
