package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** Typeface state of a text view whose font loads asynchronously: pending flag, loaded typeface and style flags. */
public final class TextStyle {
    /** True while an asynchronously loaded font is still to be applied. */
    public boolean enabled;
    public Typeface typeface;
    /** Typeface style flags (Typeface.BOLD, Typeface.ITALIC). */
    public int flags;

    public static void apply(TextView textView, Typeface typeface, int flags) {
        textView.setTypeface(typeface, flags);
    }
}
