package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video surface of a GL view: the current SurfaceTexture, the Surface made from it, and the
 * consumers (players) told whenever the surface is replaced or released.
 */
public final class VideoSurfaceHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    // Raw on purpose: TaskRunnable2 and DispatchRunnable each cast it to the element type they use.
    public final CopyOnWriteArrayList consumers = new CopyOnWriteArrayList();
}
