/*
 * Keeps the suspended state of DownloadController.load: a label, the last result and a bitmap
 * carried across suspension. Resuming stores the result, sets the sign bit of label so load can
 * tell a resumption from a fresh call, and re-enters load with this continuation and null
 * arguments.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSuspendContinuation extends Continuation2 {
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final DownloadController controller;

    public BitmapSuspendContinuation(DownloadController downloadController, ContinuationHandle continuation) {
        super(continuation);
        this.controller = downloadController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.load(null, null, null, this);
    }
}
