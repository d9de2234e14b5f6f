package unnamed;

/** Tells the request callback that the font request failed with the given reason. */
public final class TypefaceRequestFailedRunnable implements Runnable {
    public final cu1 g;
    public final int h;

    public TypefaceRequestFailedRunnable(cu1 g, int h) {
        this.g = g;
        this.h = h;
    }

    @Override
    public void run() {
        g.onTypefaceRequestFailed(h);
    }
}
