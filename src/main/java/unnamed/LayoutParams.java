package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Layout params of a list child: margins plus the insets that item decorations add around it. */
public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
