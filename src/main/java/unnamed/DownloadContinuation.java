/*
 * Saved state of a suspended DownloadController.download call. Resuming stores the value, sets the
 * top bit of label and re-enters download with this continuation.
 */
package unnamed;

public final class DownloadContinuation extends Continuation2 {
    public FlowHandle handle;
    public Object result;
    public int label;
    public final DownloadController controller;

    public DownloadContinuation(DownloadController downloadController, Continuation2 continuation) {
        super(continuation);
        controller = downloadController;
    }

    @Override
    public Object invokeSuspend(Object value) {
        result = value;
        label |= Integer.MIN_VALUE;
        return controller.download(null, this);
    }
}
