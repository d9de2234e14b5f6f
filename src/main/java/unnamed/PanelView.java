/*
 * Visibility is the panel's only show state: showPanel makes it VISIBLE, records the anchor,
 * enables the back callback and sets margins, while hidePanel reverses each step and returns focus
 * to the anchor. While the panel shows, focus search stays inside it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A panel that positions itself next to an anchor view while it is shown. */
public abstract class PanelView extends FrameLayout {
    /**
     * Set by showPanel, used by hidePanel to restore focus, then cleared to null.
     */
    public View anchor;
    public final BackHandler backCallback;

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Enabled only while the panel shows, so back presses reach it only then.
        backCallback = new BackHandler(this, (byte) 0);
        // Panels start hidden until showPanel is called.
        setVisibility(GONE);
        setOnClickListener(new PanelClickListener(this, (byte) 0));
    }

    /** The content view that gets positioned next to the anchor. */
    public abstract View getPanel();

    public void onHidden() {
    }

    /** Positions the panel below the anchor and gives the given view focus. */
    public static void showAnchored(PanelView panelView, View view, int i, View view2) {
        panelView.showPanel(view, i, view2, null, 0);
    }

    public final void hidePanel() {
        // Hiding an already hidden panel is a no-op, so onHidden never runs twice in a row.
        if (!isShowing()) return;
        setVisibility(GONE);
        backCallback.setEnabled(false);
        onHidden();
        View view = anchor;
        // Focus returns to the view the panel was opened from before the reference is dropped.
        if (view != null) view.requestFocus();
        anchor = null;
    }

    public final boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public final boolean isPanelVisible() {
        return isShowing();
    }

    public void dismiss() {
        hidePanel();
    }

    public final void showPanel(View view, int i, View view2, View view3, int i2) {
        // Both the anchor and the view to focus must be non-null; getClass throws
        // NullPointerException otherwise.
        view.getClass();
        view2.getClass();
        anchor = view;
        setVisibility(VISIBLE);
        backCallback.setEnabled(true);
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        int[] iArr2 = new int[2];
        getLocationInWindow(iArr2);
        View panel = getPanel();
        ViewGroup.LayoutParams layoutParams = getPanel().getLayoutParams();
        layoutParams.getClass();
        // The panel's layout params must be FrameLayout params, or the cast throws.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        // 51 is Gravity.TOP | Gravity.LEFT (48 | 3), so the margins below act as offsets from the
        // top-left corner.
        layoutParams2.gravity = 51;
        if (view3 != null) {
            int[] iArr3 = new int[2];
            view3.getLocationInWindow(iArr3);
            // Right-aligns the panel with view3: view3 at x 500 and 200 wide, this view at x 100,
            // and a panel 300 wide give a left margin of 500 + 200 - 100 - 300 = 300.
            layoutParams2.leftMargin = ((iArr3[0] + view3.getWidth()) - iArr2[0]) - layoutParams2.width;
        } else {
            // Left-aligns with the anchor in this view's coordinates: anchor at x 250 and this
            // view at x 100 give 150.
            layoutParams2.leftMargin = iArr[0] - iArr2[0];
        }
        // Places the panel i pixels below the anchor's bottom: anchor y 400, this view y 100,
        // anchor height 50 and i 10 give a top margin of 360.
        layoutParams2.topMargin = (iArr[1] - iArr2[1]) + view.getHeight() + i;
        layoutParams2.bottomMargin = i2;
        panel.setLayoutParams(layoutParams2);
        view2.requestFocus();
    }

    @Override // android.view.ViewGroup, android.view.View
    public final View focusSearch(View view, int i) {
        if (!isShowing()) {
            return super.focusSearch(view, i);
        }
        // Searches only this panel's children; if none lies in that direction, focus stays on the
        // current view.
        View findNextFocus = FocusFinder.getInstance().findNextFocus(this, view, i);
        return findNextFocus == null ? view : findNextFocus;
    }

    public final View getAnchor() {
        return anchor;
    }

    public final BackCallback getBackCallback() {
        return backCallback;
    }
}
