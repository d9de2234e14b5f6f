package unnamed;

import android.graphics.Typeface;

/** Receives the outcome of a provider font request on the caller's thread and hands a typeface to fontCallback. */
public final class FontRequestCallback {
    public TimedRingBuffer fontCallback;

    public void onTypefaceRetrieved(Typeface typeface) {
        TimedRingBuffer callback = fontCallback;
        if (callback != null) {
            callback.applyTypeface(typeface);
        }
    }

    /** The text keeps its current typeface; the callback has nothing to do for a failure. */
    public void onTypefaceRequestFailed(int reason) {
    }
}
