/*
 * Version-independent wrapper over platform WindowInsets: the constructor picks an InsetsCompat
 * implementation by SDK level, and equality and hashing are delegated to it. toCompat wraps
 * platform insets and, for a view attached to a window, copies the root view's insets into the
 * wrapper and installs it on the root view. subtract shrinks an Insets value side by side without
 * going below zero.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    /**
     * Empty insets for this SDK level, chosen once when the class loads.
     */
    public static WindowInsetsCompat IMPL;
    public final InsetsCompat impl;

    public static Insets subtract(Insets insets, int left, int top, int right, int bottom) {
        // Each side drops by the given amount but stops at zero; e.g. left 10 minus 15 gives 0.
        int max = Math.max(0, insets.left - left);
        int max2 = Math.max(0, insets.top - top);
        int max3 = Math.max(0, insets.right - right);
        int max4 = Math.max(0, insets.bottom - bottom);
        // When no side changed, the original Insets object is returned instead of a new one.
        return (max == insets.left && max2 == insets.top && max3 == insets.right && max4 == insets.bottom) ? insets : Insets.of(max, max2, max3, max4);
    }

    public static WindowInsetsCompat toCompat(WindowInsets windowInsets, View view) {
        // requireNonNull makes null windowInsets throw instead of building a wrapper.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // Root insets are looked up only for a view attached to a window; otherwise the wrapper
        // holds just the given insets.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap views = ViewRegistry.views;
            WindowInsetsCompat rootInsets = RootInsetsHelper.getRootInsets(view);
            InsetsCompat insetsCompat = windowInsetsCompat.impl;
            insetsCompat.setRootInsets(rootInsets);
            insetsCompat.installOnView(view.getRootView());
        }
        return windowInsetsCompat;
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        // The newest matching level wins: 30 and up, 29, 28, then a base implementation for
        // anything older.
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new WindowInsetsCompatApi30Plus(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new WindowInsetsCompatApi30(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new WindowInsetsImpl(this, windowInsets);
        } else {
            this.impl = new WindowInsetsCompatBase(this, windowInsets);
        }
    }

    public WindowInsetsCompat() {
        this.impl = new InsetsCompat(this);
    }

    public final WindowInsets toWindowInsets() {
        InsetsCompat insetsCompat = this.impl;
        // Only implementations that hold platform insets can return them; any other gives null.
        if (insetsCompat instanceof PlatformInsets) {
            return ((PlatformInsets) insetsCompat).platformInsets;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        return Objects.equals(this.impl, ((WindowInsetsCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        InsetsCompat insetsCompat = this.impl;
        if (insetsCompat == null) {
            return 0;
        }
        return insetsCompat.hashCode();
    }

    static {
        if (Build.VERSION.SDK_INT >= 30) {
            IMPL = WindowInsetsCompatApi30Plus.EMPTY;
        } else {
            IMPL = InsetsCompat.EMPTY;
        }
    }
}
