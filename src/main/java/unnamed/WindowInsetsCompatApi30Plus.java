package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Insets implementation for API 30 and later, which asks the platform for each type directly. */
public class WindowInsetsCompatApi30Plus extends WindowInsetsCompatApi30 {
    public static final WindowInsetsCompat EMPTY = WindowInsetsCompat.toCompat(WindowInsets.CONSUMED, null);

    public WindowInsetsCompatApi30Plus(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(this.platformInsets.getInsets(toPlatformType(typeMask)));
    }

    /** The platform keeps the root view data itself. */
    @Override
    public final void installOnView(View rootView) {
    }

    public static int toPlatformType(int typeMask) {
        int result = 0;
        for (int type = 1; type <= 256; type <<= 1) {
            if ((typeMask & type) == 0) {
                continue;
            }
            switch (type) {
                case 1:
                    result |= WindowInsets.Type.statusBars();
                    break;
                case 2:
                    result |= WindowInsets.Type.navigationBars();
                    break;
                case 4:
                    result |= WindowInsets.Type.captionBar();
                    break;
                case 8:
                    result |= WindowInsets.Type.ime();
                    break;
                case 16:
                    result |= WindowInsets.Type.systemGestures();
                    break;
                case 32:
                    result |= WindowInsets.Type.mandatorySystemGestures();
                    break;
                case 64:
                    result |= WindowInsets.Type.tappableElement();
                    break;
                case 128:
                    result |= WindowInsets.Type.displayCutout();
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
