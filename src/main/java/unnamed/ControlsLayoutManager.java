package unnamed;

import android.view.View;

/** Hides the player controls after a time without use (like media3's PlayerControlViewLayoutManager). */
public final class ControlsLayoutManager {
    public final View controls;
    public int showTimeoutMs = 5000;
    private final Runnable hideRunnable;

    public ControlsLayoutManager(View controls) {
        this.controls = controls;
        this.hideRunnable = () -> controls.setVisibility(View.GONE);
    }

    /** Starts the hide timer again while the controls show. */
    public final void resetHideCallbacks() {
        removeHideCallbacks();
        if (this.controls.getVisibility() == View.VISIBLE && this.showTimeoutMs > 0) {
            this.controls.postDelayed(this.hideRunnable, this.showTimeoutMs);
        }
    }

    /** Stops the hide timer: the controls stay. */
    public final void removeHideCallbacks() {
        this.controls.removeCallbacks(this.hideRunnable);
    }
}
