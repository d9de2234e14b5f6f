package unnamed;

import android.os.Handler;

/** Posts the outcome of a font fetch to the callback on handler. */
public final class CallbackWithHandler {
    public final Object callback;
    public final Object handler;
    public final byte type;

    public CallbackWithHandler(FontRequestCallback callback, Handler handler, byte type) {
        this.callback = callback;
        this.handler = handler;
        this.type = type;
    }

    /** Success (code 0) posts the typeface; any other code posts the failure. */
    public void onTypefaceResult(TypefaceResult result) {
        Handler handler = (Handler) this.handler;
        FontRequestCallback callback = (FontRequestCallback) this.callback;
        if (result.status == 0) {
            handler.post(new TypefaceRetrievedRunnable(callback, result.typeface, (byte) 8));
        } else {
            handler.post(new TypefaceRequestFailedRunnable(callback, result.status));
        }
    }
}
