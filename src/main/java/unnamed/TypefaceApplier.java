package unnamed;

import android.graphics.Typeface;

/** Applies a loaded typeface to the text that asked for it. */
public final class TypefaceApplier implements Runnable {
    public final TimedRingBuffer callback;
    public final Typeface typeface;
    public final byte type;

    public TypefaceApplier(TimedRingBuffer callback, Typeface typeface, byte type) {
        this.callback = callback;
        this.typeface = typeface;
        this.type = type;
    }

    @Override
    public void run() {
        callback.applyTypeface(typeface);
    }
}
