/*
 * Reports whether the paint's typeface can render the given string.
 */
package unnamed;

import android.graphics.Paint;

public abstract class FontGlyphs {

    public static boolean hasGlyph(final Paint paint, final String glyph) {
        return paint.hasGlyph(glyph);
    }
}
