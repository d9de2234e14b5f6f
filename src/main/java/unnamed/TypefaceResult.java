package unnamed;

import android.graphics.Typeface;

/** Outcome of a font fetch: the typeface a, or the failure code b (0 on success). */
public final class TypefaceResult {
    public final Typeface a;
    public final int b;

    public TypefaceResult(Typeface a) {
        this.a = a;
        this.b = 0;
    }

    public TypefaceResult(int b) {
        this.a = null;
        this.b = b;
    }
}
