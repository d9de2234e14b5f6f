package unnamed;

import android.graphics.Typeface;

/** Delivers a fetched typeface to the request callback g. */
public final class fh0 implements Runnable {
    public final FontRequestCallback g;
    public final Typeface h;
    public final byte type;

    public fh0(FontRequestCallback g, Typeface h, byte type) {
        this.g = g;
        this.h = h;
        this.type = type;
    }

    @Override
    public void run() {
        g.onTypefaceRetrieved(h);
    }
}
