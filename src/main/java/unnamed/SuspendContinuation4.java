/*
 * Holds the suspended state of FaviconLoader.saveIcon; resuming stores the result, sets the top
 * bit of stateFlags and calls saveIcon again with null arguments and this object.
 */
package unnamed;

import android.graphics.Bitmap;

public final class SuspendContinuation4 extends Continuation2 {
    public Bitmap favicon;
    public Object result;
    public final FaviconLoader owner;
    public int stateFlags;
    public String title;
    public String pageTitle;
    public String url;

    public SuspendContinuation4(FaviconLoader faviconLoader, Continuation2 continuation) {
        super(continuation);
        this.owner = faviconLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the sign bit, leaving the lower state bits unchanged.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.saveIcon(null, null, this);
    }
}
