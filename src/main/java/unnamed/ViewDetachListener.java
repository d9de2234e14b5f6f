/*
 * Attach-state listener that, on detach, removes a stored global layout listener from its host's
 * view tree observer and then unregisters itself. Kind 0 treats the host as a PageZoomView, and
 * other kinds treat it as a LayoutListenerHolder. Attaching does nothing for any kind.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final AttachTarget host;

    public ViewDetachListener(AttachTarget attachTarget, byte kind) {
        this.kind = kind;
        this.host = attachTarget;
    }

    private final void ignoreAttached(View view) {}

    private final void ignoreDetached(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                PageZoomView pageZoomView = (PageZoomView) this.host;
                ViewTreeObserver viewTreeObserver = pageZoomView.treeObserver;
                // With no stored observer the removal is skipped, but the listener still
                // unregisters itself below.
                if (viewTreeObserver != null) {
                    // Calling methods on a dead ViewTreeObserver throws IllegalStateException, so
                    // the view's current observer is fetched and stored first.
                    if (!viewTreeObserver.isAlive()) {
                        pageZoomView.treeObserver = view.getViewTreeObserver();
                    }
                    pageZoomView.treeObserver.removeGlobalOnLayoutListener(pageZoomView.layoutListener);
                }
                // Self-removal makes this a one-shot listener that later attach and detach cycles
                // of the view no longer reach.
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                LayoutListenerHolder layoutListenerHolder = (LayoutListenerHolder) this.host;
                ViewTreeObserver viewTreeObserver2 = layoutListenerHolder.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        layoutListenerHolder.treeObserver = view.getViewTreeObserver();
                    }
                    layoutListenerHolder.treeObserver.removeGlobalOnLayoutListener(layoutListenerHolder.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
