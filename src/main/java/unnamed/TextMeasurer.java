/*
 * Holds a TextPaint fixed at text size 10 for measuring; INSTANCES offers a per-thread slot for
 * reusing one.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer {

    public static final ThreadLocal INSTANCES = new ThreadLocal<>();

    public final TextPaint paint;

    public TextMeasurer() {
        TextPaint textPaint = new TextPaint();
        this.paint = textPaint;
        textPaint.setTextSize(10.0f);
    }
}
