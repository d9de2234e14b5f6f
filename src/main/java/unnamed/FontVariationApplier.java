/*
 * Applies font variation settings to a TextView's typeface. It builds a new typeface from a base
 * typeface, the settings string and the system font weight adjustment, hands the result to the
 * callback, and records it so the next call can detect outside changes to the paint's typeface.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

public final class FontVariationApplier {
    public Typeface appliedTypeface;
    public final TypefaceConsumer callback;
    public Typeface currentTypeface;
    public final TextView textView;
    public String variationSettings;

    public FontVariationApplier(TextView textView, TypefaceConsumer typefaceConsumer) {
        this.textView = textView;
        this.callback = typefaceConsumer;
    }

    public final boolean applyVariationSettings(String variationSettings) {
        int fontWeightAdjustment;
        Typeface typeface = this.currentTypeface;
        Paint paint = this.textView.getPaint();
        // A paint typeface differing from the last applied one means something else replaced it,
        // so the paint's typeface becomes the base instead of currentTypeface.
        if (this.appliedTypeface != paint.getTypeface()) {
            Log.w("FontVarSettings", "getPaint().getTypeface() changed unexpectedly. App code should not modify the result of getPaint().");
            typeface = paint.getTypeface();
        }
        if (Build.VERSION.SDK_INT >= 31) {
            // From API 31 the configuration carries the user's font weight adjustment;
            // Integer.MAX_VALUE means undefined and is mapped to 0.
            fontWeightAdjustment = this.textView.getContext().getResources().getConfiguration().fontWeightAdjustment;
            if (fontWeightAdjustment == Integer.MAX_VALUE) {
                fontWeightAdjustment = 0;
            }
        } else {
            fontWeightAdjustment = 0;
        }
        Typeface createTypeface = TypefaceVariations.createTypeface(typeface, variationSettings, fontWeightAdjustment != Integer.MAX_VALUE ? fontWeightAdjustment : 0);
        // A null typeface means the settings could not be applied; every field stays unchanged and
        // false is returned.
        if (createTypeface == null) {
            return false;
        }
        this.appliedTypeface = createTypeface;
        this.callback.accept(createTypeface);
        this.variationSettings = variationSettings;
        return true;
    }
}
