package unnamed;

import android.graphics.Paint;

import androidx.core.graphics.PaintCompat;

/** Whether a paint's font has a glyph for a string. */
public final class PaintGlyphs {
    private PaintGlyphs() {
    }

    public static boolean hasGlyph(Paint paint, String text) {
        return PaintCompat.hasGlyph(paint, text);
    }
}
