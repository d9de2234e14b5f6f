package unnamed;

import android.os.Handler;

/** Posts the outcome of a font fetch to the callback g on handler h. */
public final class t7 {
    public final Object g;
    public final Object h;
    public final byte type;

    public t7(FontRequestCallback g, Handler h, byte type) {
        this.g = g;
        this.h = h;
        this.type = type;
    }

    /** Success (code 0) posts the typeface; any other code posts the failure. */
    public void B(TypefaceResult result) {
        Handler handler = (Handler) h;
        FontRequestCallback callback = (FontRequestCallback) g;
        if (result.status == 0) {
            handler.post(new fh0(callback, result.typeface, (byte) 8));
        } else {
            handler.post(new jl(callback, result.status));
        }
    }
}
