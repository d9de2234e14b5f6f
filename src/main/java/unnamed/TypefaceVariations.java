package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;

/** Builds typefaces that carry font variation settings. */
public final class TypefaceVariations {
    private TypefaceVariations() {
    }

    /**
     * The base typeface (or the default when null) with the given variation settings and its
     * weight moved by weightAdjustment; null when the settings cannot be applied.
     */
    public static Typeface createTypeface(Typeface base, String variationSettings, int weightAdjustment) {
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        // A paint builds the varied typeface when the settings are valid.
        Paint paint = new Paint();
        paint.setTypeface(base);
        if (!paint.setFontVariationSettings(variationSettings)) {
            return null;
        }
        Typeface typeface = paint.getTypeface();
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        if (weightAdjustment != 0 && Build.VERSION.SDK_INT >= 28) {
            // Weights are bounded to 1..1000.
            int weight = Math.min(Math.max(typeface.getWeight() + weightAdjustment, 1), 1000);
            typeface = Typeface.create(typeface, weight, typeface.isItalic());
        }
        return typeface;
    }
}
