package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Reads the insets a view's window root received. */
public abstract class RootInsetsHelper {
    /** Null when the view is not attached to a window. */
    public static WindowInsetsCompat getRootInsets(View view) {
        WindowInsets rootInsets = view.getRootWindowInsets();
        if (rootInsets == null) {
            return null;
        }
        WindowInsetsCompat compat = WindowInsetsCompat.toCompat(rootInsets, null);
        // The root insets are their own root.
        compat.impl.setRootInsets(compat);
        compat.impl.installOnView(view.getRootView());
        return compat;
    }
}
