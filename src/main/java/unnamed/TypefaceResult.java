package unnamed;

import android.graphics.Typeface;

/** Outcome of a font fetch: the typeface, or the failure code status (0 on success). */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int status;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.status = 0;
    }

    public TypefaceResult(int status) {
        this.typeface = null;
        this.status = status;
    }
}
