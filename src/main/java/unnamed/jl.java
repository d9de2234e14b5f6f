package unnamed;

/** Tells the request callback that the font request failed with the given reason. */
public final class jl implements Runnable {
    public final FontRequestCallback g;
    public final int h;

    public jl(FontRequestCallback g, int h) {
        this.g = g;
        this.h = h;
    }

    @Override
    public void run() {
        g.onTypefaceRequestFailed(h);
    }
}
