package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * Item animator that fades removed items out and added items in. Moves and changes are applied at
 * once, without animation.
 */
public class ListItemAnimator extends SimpleItemAnimator {
    private static android.animation.TimeInterpolator defaultInterpolator;

    public final ArrayList<ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<ViewHolder> removeAnimations = new ArrayList<>();
    public final ArrayList<ViewHolder> addAnimations = new ArrayList<>();

    @Override
    public boolean animateRemove(ViewHolder holder) {
        resetAnimation(holder);
        this.pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(ViewHolder holder) {
        resetAnimation(holder);
        holder.itemView.setAlpha(0.0f);
        this.pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // The view is already laid out at its new place.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !this.pendingRemovals.isEmpty();
        for (ViewHolder holder : this.pendingRemovals) {
            View view = holder.itemView;
            ViewPropertyAnimator animation = view.animate();
            this.removeAnimations.add(holder);
            animation.setDuration(getRemoveDuration()).setStartDelay(0L).alpha(0.0f)
                    .setListener(new ViewAnimatorListener(this, holder, animation, view)).start();
        }
        this.pendingRemovals.clear();
        for (ViewHolder holder : this.pendingAdditions) {
            View view = holder.itemView;
            ViewPropertyAnimator animation = view.animate();
            this.addAnimations.add(holder);
            // Additions wait until the removals have faded out.
            animation.alpha(1.0f).setDuration(getAddDuration()).setStartDelay(removals ? getRemoveDuration() : 0L)
                    .setListener(new ViewAnimatorListener(this, holder, view, animation)).start();
        }
        this.pendingAdditions.clear();
    }

    /** Reports one holder's animation as finished. */
    public final void dispatchFinished(ViewHolder holder) {
        dispatchAnimationFinished(holder);
    }

    /** Reports that all animations are done once nothing is pending or running. */
    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(ViewHolder item) {
        View view = item.itemView;
        // Cancelling runs the listener's end callback, which takes the holder out of its list.
        view.animate().cancel();
        if (this.pendingRemovals.remove(item)) {
            view.setAlpha(1.0f);
            dispatchRemoveFinished(item);
        }
        if (this.pendingAdditions.remove(item)) {
            view.setAlpha(1.0f);
            dispatchAddFinished(item);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        for (int i = this.pendingRemovals.size() - 1; i >= 0; i--) {
            dispatchRemoveFinished(this.pendingRemovals.remove(i));
        }
        for (int i = this.pendingAdditions.size() - 1; i >= 0; i--) {
            ViewHolder holder = this.pendingAdditions.remove(i);
            holder.itemView.setAlpha(1.0f);
            dispatchAddFinished(holder);
        }
        if (!isRunning()) {
            return;
        }
        cancelAll(this.removeAnimations);
        cancelAll(this.addAnimations);
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !this.pendingRemovals.isEmpty() || !this.pendingAdditions.isEmpty()
                || !this.removeAnimations.isEmpty() || !this.addAnimations.isEmpty();
    }

    private void cancelAll(ArrayList<ViewHolder> holders) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            holders.get(i).itemView.animate().cancel();
        }
    }

    private void resetAnimation(ViewHolder holder) {
        if (defaultInterpolator == null) {
            defaultInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(defaultInterpolator);
        endAnimation(holder);
    }
}
