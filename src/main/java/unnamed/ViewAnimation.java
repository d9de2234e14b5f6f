package unnamed;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Animation of one view through its ViewPropertyAnimator. The view is held weakly; once it has
 * been collected every call does nothing.
 */
public final class ViewAnimation {
    public final WeakReference viewRef;

    public ViewAnimation(View view) {
        this.viewRef = new WeakReference(view);
    }

    public final void cancel() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setStartDelay(long delay) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(delay);
        }
    }

    /** A null listener removes the current one. */
    public final void setListener(Animator.AnimatorListener listener) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setListener(listener);
        }
    }
}
