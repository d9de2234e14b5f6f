package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Shared listener of a ViewAnimator's targets: reports the first start and the last end to the animator's listener. */
public final class ViewAnimatorProxyListener extends AnimatorListenerAdapter {
    public final ViewAnimator owner;
    public boolean started;
    public int endCount;

    public ViewAnimatorProxyListener(ViewAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Only the first target to start is reported.
        if (this.started) {
            return;
        }
        this.started = true;
        AnimationListener listener = this.owner.listener;
        if (listener != null) {
            listener.onAnimationStart(null);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The end is reported once every target has ended; then the animator can start again.
        int count = this.endCount + 1;
        this.endCount = count;
        ViewAnimator owner = this.owner;
        if (count == owner.targets.size()) {
            AnimationListener listener = owner.listener;
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            this.endCount = 0;
            this.started = false;
            owner.running = false;
        }
    }
}
