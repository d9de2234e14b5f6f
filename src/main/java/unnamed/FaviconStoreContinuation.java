/*
 * Saved state of a suspended FaviconLoader.storeIcon call. Resuming stores the value, sets the top
 * bit of label and re-enters storeIcon with this continuation, passing null arguments.
 */
package unnamed;

public final class FaviconStoreContinuation extends Continuation2 {
    public String key;
    public Object result;
    public int label;
    public final FaviconLoader controller;

    public FaviconStoreContinuation(FaviconLoader faviconLoader, Continuation2 continuation) {
        super(continuation);
        controller = faviconLoader;
    }

    @Override
    public Object invokeSuspend(Object value) {
        result = value;
        label |= Integer.MIN_VALUE;
        return controller.storeIcon(null, null, this);
    }
}
