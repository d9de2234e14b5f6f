package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/** A subtitle cue: text or bitmap with its placement; -Float.MAX_VALUE and Integer.MIN_VALUE mark unset values. */
public final class WebvttCue {
    public CharSequence text;
    public Bitmap bitmap;
    public Layout.Alignment textAlignment;
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38F;
    public int positionAnchor = Integer.MIN_VALUE;
    public float size = -3.4028235E38F;
    public int verticalType = Integer.MIN_VALUE;
}
