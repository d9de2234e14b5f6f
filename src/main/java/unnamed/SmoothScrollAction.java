/*
 * Holds a pending scroll request for a recycler view and applies it when run. The request is
 * either a jump to a target position or a smooth scroll by dx and dy with an optional interpolator
 * and a duration. runPending clears the pending flag once it acts, and it counts back-to-back
 * updates so it can log when the action keeps changing.
 */
package unnamed;

import android.util.Log;
import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollAction {
    public int dx;
    public int dy;

    public BaseInterpolator interpolator;

    public boolean pending;
    public int duration;
    public int updateCount;
    public int targetPosition;

    public final void runPending(RecyclerView recyclerView) {
        // A non-negative target position asks for a jump instead of a scroll.
        if (this.targetPosition >= 0) {
            final int mTargetPos = this.targetPosition;
            // The target is reset to -1 before the jump, so it is taken only once.
            this.targetPosition = -1;
            recyclerView.getLayoutManager().scrollToPosition(mTargetPos);
            pending = false;
            return;
        }
        if (pending) {
            // With an interpolator set, the duration must be at least 1; without one, the check at
            // the next step still demands a positive duration. For example, a null interpolator
            // with duration 0 reaches the duration error.
            if (interpolator == null || duration >= 1) {
                if (duration <= 0) {
                    ErrorUtils.throwIllegalStateWithMessage("Scroll duration must be a positive number");
                    return;
                }
                recyclerView.smoothScrollBy(dx, dy, interpolator, duration);
                // Counts runs that found work pending. More than 10 in a row triggers a log
                // warning but still performs the scroll.
                int count = updateCount + 1;
                updateCount = count;
                if (count > 10) {
                    Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
                }
                pending = false;
                return;
            }
            ErrorUtils.throwIllegalStateWithMessage("If you provide an interpolator, you must set a positive duration");
        } else {
            // A run with nothing pending resets the counter, so only back-to-back updates count
            // toward the warning.
            updateCount = 0;
        }
    }
}
