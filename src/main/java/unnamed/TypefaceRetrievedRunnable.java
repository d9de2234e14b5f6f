package unnamed;

import android.graphics.Typeface;

/** Delivers a fetched typeface to the request callback g. */
public final class TypefaceRetrievedRunnable implements Runnable {
    public final cu1 g;
    public final Typeface h;
    public final byte type;

    public TypefaceRetrievedRunnable(cu1 g, Typeface h, byte type) {
        this.g = g;
        this.h = h;
        this.type = type;
    }

    @Override
    public void run() {
        g.onTypefaceRetrieved(h);
    }
}
