package unnamed;

import android.graphics.Typeface;

/** Applies a loaded typeface to the text that asked for it. */
public final class t6 implements Runnable {
    public final TimedRingBuffer g;
    public final Typeface h;
    public final byte type;

    public t6(TimedRingBuffer g, Typeface h, byte type) {
        this.g = g;
        this.h = h;
        this.type = type;
    }

    @Override
    public void run() {
        g.applyTypeface(h);
    }
}
