package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.PhoneSnackbar;

/**
 * A step of a PhoneSnackbar, picked by kind: 0 hides the bar (the auto-hide timer), 1 ends the
 * fade-out, 2 ends a swipe-away.
 */
public final class SnackbarRunnable implements Runnable {
    public final PhoneSnackbar snackbar;
    public final byte kind;

    public SnackbarRunnable(PhoneSnackbar snackbar, byte kind) {
        this.snackbar = snackbar;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                snackbar.hide();
                return;
            case 1:
                snackbar.setVisibility(View.GONE);
                return;
            default:
                // Swiped out: gone, and back in place for the next show.
                snackbar.setVisibility(View.GONE);
                snackbar.setTranslationX(0f);
                return;
        }
    }
}
