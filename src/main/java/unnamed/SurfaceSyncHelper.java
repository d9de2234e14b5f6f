/*
 * Ties the next frame of a SurfaceView's window surface to a new SurfaceSyncGroup, runs
 * onFinished, then queues an empty transaction to be applied on the next draw.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public final class SurfaceSyncHelper {
    public SurfaceSyncGroup syncGroup;

    public final void syncDraw(SurfaceView surfaceView, DispatchRunnable onFinished) {
        AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
        // A view not attached to a window has no root surface control, so nothing is synced and
        // onFinished does not run.
        if (rootSurfaceControl == null) {
            return;
        }
        SurfaceSyncGroup surfaceSyncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
        this.syncGroup = surfaceSyncGroup;
        Checks.requireCondition(surfaceSyncGroup.add(rootSurfaceControl, new SurfaceSyncCallback()));
        onFinished.run();
        rootSurfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }
}
