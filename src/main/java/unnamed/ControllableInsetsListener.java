/*
 * Records, in a shared AtomicBoolean, whether the input-method insets are in the controllable set
 * each time the window reports that this set changed.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ControllableInsetsListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public ControllableInsetsListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // The mask lists the inset types the app can control now, so a set IME bit means true.
        boolean imeVisible = (typeMask & WindowInsets.Type.ime()) != 0;
        this.imeVisible.set(imeVisible);
    }
}
