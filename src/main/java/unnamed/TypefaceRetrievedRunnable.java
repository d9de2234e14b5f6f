package unnamed;

import android.graphics.Typeface;

/** Delivers a fetched typeface to the request callback. */
public final class TypefaceRetrievedRunnable implements Runnable {
    public final FontRequestCallback callback;
    public final Typeface typeface;
    public final byte type;

    public TypefaceRetrievedRunnable(FontRequestCallback callback, Typeface typeface, byte type) {
        this.callback = callback;
        this.typeface = typeface;
        this.type = type;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
