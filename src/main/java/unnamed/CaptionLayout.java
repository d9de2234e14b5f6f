/*
 * Wraps a SubtitleCue built from styled caption text, together with an index, and exposes a shared
 * defaultStyle comparator.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class CaptionLayout {
    public static final Comparator2 defaultStyle = new Comparator2((byte) 3);
    public final SubtitleCue layout;
    public final int index;

    public CaptionLayout(SpannableStringBuilder spannableString, Layout.Alignment alignment, float fraction, int position, float fraction2, int size, boolean isTextBgEnable, int bgColor, int index) {
        // bgColor reaches the cue only when isTextBgEnable is true; otherwise a fixed constant
        // color is passed in its place.
        this.layout = new SubtitleCue(spannableString, alignment, null, null, fraction, 0, position, fraction2, size, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, isTextBgEnable, isTextBgEnable ? bgColor : -16777216, Integer.MIN_VALUE, 0.0f, 0);
        this.index = index;
    }
}
