package unnamed;

import android.view.Choreographer;

/** Samples the time of the next vsync; posting it to the Choreographer (DispatchRunnable kind 11) takes a sample. */
public final class VsyncFrameListener implements Choreographer.VsyncCallback {
    public final Choreographer choreographer;
    // Frame time in ns of the last vsync seen; Long.MIN_VALUE + 1 (unset) before the first one.
    public volatile long sampledVsyncTimeNs = Long.MIN_VALUE + 1;

    public VsyncFrameListener(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override // android.view.Choreographer.VsyncCallback
    public void onVsync(Choreographer.FrameData frameData) {
        this.sampledVsyncTimeNs = frameData.getFrameTimeNanos();
    }
}
