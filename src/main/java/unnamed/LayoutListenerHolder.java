package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** Keeps a global layout listener registered on a view's tree until the view is detached from its window. */
public final class LayoutListenerHolder implements AttachTarget {
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /** The observer the listener was added to; ViewDetachListener swaps in the view's live one if it died. */
    public ViewTreeObserver treeObserver;

    public LayoutListenerHolder(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /** Registers the listener on view's tree; the view's next detach unregisters it. */
    public void attach(View view) {
        this.treeObserver = view.getViewTreeObserver();
        this.treeObserver.addOnGlobalLayoutListener(this.layoutListener);
        view.addOnAttachStateChangeListener(new ViewDetachListener(this, (byte) 1));
    }
}
