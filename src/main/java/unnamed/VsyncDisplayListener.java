/*
 * Base DisplayManager listener that holds a Choreographer and the DisplayManager, and keeps the
 * last frame and vsync times. It ignores displays being added or removed; subclasses supply the
 * display-change handling, postSync and postFrame.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import androidx.media3.common.C;

public abstract class VsyncDisplayListener implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    /**
     * Volatile so that times written on one thread are seen by readers on another.
     */
    public volatile long lastFrameNanos;
    public volatile long lastVsyncNanos;

    public VsyncDisplayListener(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        // C.TIME_UNSET marks a time that is not known yet
        this.lastFrameNanos = C.TIME_UNSET;
        this.lastVsyncNanos = C.TIME_UNSET;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }

    public abstract void postSync();

    public abstract void postFrame();
}
