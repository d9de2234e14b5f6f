package unnamed;

import android.graphics.Typeface;

/** Builds a typeface of a given weight (API 28 and later). */
public final class TypefaceWeightHelper {
    private TypefaceWeightHelper() {
    }

    public static Typeface create(Typeface family, int weight, boolean italic) {
        return Typeface.create(family, weight, italic);
    }
}
