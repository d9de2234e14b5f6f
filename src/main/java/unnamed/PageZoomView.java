package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A short-lived label with the page zoom percent, shown in a popup at the top right corner of the page. */
public final class PageZoomView extends TextView implements AttachTarget {
    /** How long the label stays after the last zoom step. */
    private static final long SHOW_MILLIS = 2000;

    public final PopupWindow popup;
    /** Keeps the popup at the page's corner when the page is laid out again (moved, resized). */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::place;
    /** The observer layoutListener was added to; ViewDetachListener swaps in the view's live one if it died. */
    public ViewTreeObserver treeObserver;
    private final Runnable hideRunnable = this::hide;
    private View anchor;
    private ViewDetachListener detachListener;
    private final int margin;

    public PageZoomView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.margin = (int) (16 * density);
        int padding = (int) (8 * density);
        setPadding(padding * 2, padding, padding * 2, padding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC000000);
        this.popup = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    /** Shows zoom (percent) over anchor, the page, for SHOW_MILLIS after the last call. */
    public void show(View anchor, int zoom) {
        setText(zoom + "%");
        if (this.popup.isShowing() && this.anchor != anchor) {
            hide();
        }
        if (!this.popup.isShowing()) {
            this.anchor = anchor;
            int[] offset = offsetOf(anchor);
            this.popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, offset[0], offset[1]);
            this.treeObserver = anchor.getViewTreeObserver();
            this.treeObserver.addOnGlobalLayoutListener(this.layoutListener);
            this.detachListener = new ViewDetachListener(this, (byte) 0);
            anchor.addOnAttachStateChangeListener(this.detachListener);
        }
        removeCallbacks(this.hideRunnable);
        postDelayed(this.hideRunnable, SHOW_MILLIS);
    }

    /** Hides the label and drops its listeners from the page. */
    public void hide() {
        removeCallbacks(this.hideRunnable);
        if (this.popup.isShowing()) {
            this.popup.dismiss();
        }
        View anchor = this.anchor;
        if (anchor != null) {
            ViewTreeObserver observer = this.treeObserver;
            if (observer != null) {
                if (!observer.isAlive()) {
                    observer = anchor.getViewTreeObserver();
                }
                observer.removeOnGlobalLayoutListener(this.layoutListener);
            }
            anchor.removeOnAttachStateChangeListener(this.detachListener);
        }
        this.anchor = null;
        this.treeObserver = null;
        this.detachListener = null;
    }

    private void place() {
        View anchor = this.anchor;
        if (anchor == null || !this.popup.isShowing()) {
            return;
        }
        if (!anchor.isShown()) {
            hide();
            return;
        }
        int[] offset = offsetOf(anchor);
        this.popup.update(offset[0], offset[1], -1, -1);
    }

    /** The popup's offsets from the window's top right corner: margin inside the anchor's top right corner. */
    private int[] offsetOf(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int windowWidth = anchor.getRootView().getWidth();
        int x = windowWidth - (location[0] + anchor.getWidth()) + this.margin;
        return new int[]{Math.max(0, x), location[1] + this.margin};
    }
}
