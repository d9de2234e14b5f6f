/*
 * Sets the surface's frameAvailable flag each time the SurfaceTexture reports a new frame, leaving
 * the reading of frames to whatever checks that flag.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class SurfaceFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final FrameSurface surface;

    public SurfaceFrameListener(FrameSurface surface) {
        this.surface = surface;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.surface.frameAvailable.set(true);
    }
}
