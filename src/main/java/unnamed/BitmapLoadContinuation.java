/*
 * Keeps a suspended FaviconLoader.getIcon call's locals across suspension; invokeSuspend stores
 * the resumed value, sets label's top bit and re-enters getIcon with this object and null for its
 * other arguments.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

public final class BitmapLoadContinuation extends Continuation2 {
    public String key;
    public List frames;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final FaviconLoader owner;

    public BitmapLoadContinuation(FaviconLoader faviconLoader, Continuation2 completion) {
        super(completion);
        this.owner = faviconLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getIcon(this, null, null);
    }
}
