package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

/** Insets implementation for API 28, which adds the display cutout. */
public class WindowInsetsImpl extends WindowInsetsCompatBase {
    public WindowInsetsImpl(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public Insets getInsetsForType(int type) {
        if (type != 128) {
            return super.getInsetsForType(type);
        }
        DisplayCutout cutout = this.platformInsets.getDisplayCutout();
        if (cutout == null) {
            return Insets.NONE;
        }
        return Insets.of(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
    }
}
