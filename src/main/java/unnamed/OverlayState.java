package unnamed;

import android.view.View;

/** Whether the overlay over the main screen's page is shown; update applies active to its view. */
public final class OverlayState {
    /** The overlay's view; null until the screen has built it. */
    public View view;
    public boolean active;

    /** Shows the view while active, else hides it. */
    public final void update() {
        View view = this.view;
        if (view != null) {
            view.setVisibility(this.active ? View.VISIBLE : View.GONE);
        }
    }
}
