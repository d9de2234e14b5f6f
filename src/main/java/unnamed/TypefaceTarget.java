package unnamed;

import android.graphics.Typeface;

/** Receives a typeface once a font request has loaded it, e.g. to set it on a text view. */
public interface TypefaceTarget {
    void applyTypeface(Typeface typeface);
}
