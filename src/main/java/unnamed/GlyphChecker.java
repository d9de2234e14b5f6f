package unnamed;

import android.text.TextPaint;

/** Checks with a paint whether the system font can draw an emoji. */
public final class GlyphChecker {
    /** One builder per thread, reused for every check. */
    public static final ThreadLocal<StringBuilder> BUILDER_CACHE = new ThreadLocal<>();

    public final TextPaint textPaint;

    public GlyphChecker() {
        textPaint = new TextPaint();
        textPaint.setTextSize(10.0f);
    }
}
