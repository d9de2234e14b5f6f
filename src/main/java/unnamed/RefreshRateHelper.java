/*
 * Tracks the default display's vsync timing: postFrame listens for display changes and frame
 * callbacks and stores the vsync period derived from the refresh rate, doFrame records each frame
 * time and re-arms itself after 500 ms, and postSync stops both and resets the stored times to
 * unset.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;
import androidx.media3.common.C;

public final class RefreshRateHelper extends VsyncDisplayListener implements Choreographer.FrameCallback {

  public RefreshRateHelper(Choreographer choreographer, DisplayManager displayManager) {
    super(choreographer, displayManager);
  }

  @Override
  public final void postFrame() {
    displayManager.registerDisplayListener(this, HandlerUtils.createHandler(null));
    // Removing before posting leaves at most one pending frame callback for this object.
    choreographer.removeFrameCallback(this);
    choreographer.postFrameCallback(this);
    Display display = displayManager.getDisplay(0);
    long vsyncNanos;
    if (display != null) {
      // The period is one second in nanoseconds divided by the rate, e.g. 60 Hz gives 16666666 ns
      // after truncation.
      vsyncNanos = (long) (1E09 / display.getRefreshRate());
    } else {
      LogUtils.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
      vsyncNanos = C.TIME_UNSET;
    }
    lastVsyncNanos = vsyncNanos;
  }

  @Override
  public final void postSync() {
    displayManager.unregisterDisplayListener(this);
    choreographer.removeFrameCallback(this);
    lastFrameNanos = C.TIME_UNSET;
    lastVsyncNanos = C.TIME_UNSET;
  }

  @Override
  public final void doFrame(long vsyncTimeNs) {
    lastFrameNanos = vsyncTimeNs;
    choreographer.removeFrameCallback(this);
    choreographer.postFrameCallbackDelayed(this, 500L);
  }

  @Override
  public final void onDisplayChanged(int displayId) {
    // Only changes to display 0 refresh the period; changes to other displays are ignored.
    if (displayId == 0) {
      choreographer.removeFrameCallback(this);
      choreographer.postFrameCallback(this);
      Display display = displayManager.getDisplay(0);
      long vsyncNanos;
      if (display != null) {
        vsyncNanos = (long) (1E09 / display.getRefreshRate());
      } else {
        LogUtils.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        vsyncNanos = C.TIME_UNSET;
      }
      lastVsyncNanos = vsyncNanos;
    }
  }
}
