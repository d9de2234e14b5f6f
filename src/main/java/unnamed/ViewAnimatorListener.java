/*
 * Animator listener for a RecyclerView item animation, with two variants chosen by constructor
 * parameter order: mode 0 handles a remove animation and mode 1 an add animation. When an
 * animation ends, either variant detaches itself from the ViewPropertyAnimator and reports the
 * holder as finished. It then drops the holder from the matching pending set and lets the
 * ListItemAnimator check whether all work is done. The remove variant also restores full alpha.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final ListItemAnimator adapter;
    public final ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animator;

    /**
     * Mode 0 constructor. Its signature differs from the mode 1 constructor only in taking the
     * animator before the view.
     */
    public ViewAnimatorListener(ListItemAnimator itemAnimator, ViewHolder viewHolder, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.mode = (byte) 0;
        this.adapter = itemAnimator;
        this.holder = viewHolder;
        this.animator = viewPropertyAnimator;
        this.view = view;
    }

    public ViewAnimatorListener(ListItemAnimator itemAnimator, ViewHolder viewHolder, View view, ViewPropertyAnimator viewPropertyAnimator) {
        this.mode = (byte) 1;
        this.adapter = itemAnimator;
        this.holder = viewHolder;
        this.view = view;
        this.animator = viewPropertyAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            // A cancelled add animation snaps the view back to full opacity; mode 0 does nothing
            // extra on cancel.
            case 1:
                this.view.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        byte b = this.mode;
        ViewHolder viewHolder = this.holder;
        ListItemAnimator itemAnimator = this.adapter;
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        switch (b) {
            case 0:
                // The listener is removed first, so later reuse of this view's
                // ViewPropertyAnimator does not call back here.
                viewPropertyAnimator.setListener(null);
                this.view.setAlpha(1.0f);
                itemAnimator.dispatchFinished(viewHolder);
                itemAnimator.removeAnimations.remove(viewHolder);
                // Runs after the holder leaves the set, so the emptiness check no longer counts
                // it.
                itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                viewPropertyAnimator.setListener(null);
                itemAnimator.dispatchFinished(viewHolder);
                itemAnimator.addAnimations.remove(viewHolder);
                itemAnimator.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                this.adapter.getClass();
                return;
            default:
                this.adapter.getClass();
                return;
        }
    }
}
