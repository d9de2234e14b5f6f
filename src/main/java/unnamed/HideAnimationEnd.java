package unnamed;

import android.view.View;

/** End action of a sheet's hide animation; it takes the faded-out view out of the layout (kind 0 is the only one used). */
public final class HideAnimationEnd implements Runnable {
    public final View view;
    public final byte kind;

    public HideAnimationEnd(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The view is invisible by now (alpha 0), so GONE only stops it taking space and touches.
        view.setVisibility(View.GONE);
    }
}
