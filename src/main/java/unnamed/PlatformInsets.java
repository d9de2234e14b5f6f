package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

/** Insets implementation that reads a platform {@link WindowInsets}. */
public class PlatformInsets extends InsetsCompat {
    public final WindowInsets platformInsets;
    public Insets systemWindowInsets;
    public WindowInsetsCompat rootInsets;
    public Insets rootViewVisibleInsets;

    public PlatformInsets(WindowInsetsCompat host, WindowInsets insets) {
        super(host);
        this.platformInsets = insets;
    }

    @Override
    public final Insets getSystemWindowInsets() {
        if (this.systemWindowInsets == null) {
            WindowInsets insets = this.platformInsets;
            this.systemWindowInsets = Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        return this.systemWindowInsets;
    }

    @Override
    public Insets getInsets(int typeMask) {
        Insets result = Insets.NONE;
        for (int type = 1; type <= 256; type <<= 1) {
            if ((typeMask & type) != 0) {
                result = Insets.max(result, getInsetsForType(type));
            }
        }
        return result;
    }

    public Insets getInsetsForType(int type) {
        Insets systemWindow = getSystemWindowInsets();
        switch (type) {
            case 1:
                return Insets.of(0, systemWindow.top, 0, 0);
            case 2: {
                // The navigation bar never reaches past the root's own stable inset.
                int bottom = systemWindow.bottom;
                if (this.rootInsets != null) {
                    bottom = Math.min(bottom, this.rootInsets.impl.getStableInsets().bottom);
                }
                return Insets.of(systemWindow.left, 0, systemWindow.right, bottom);
            }
            case 8: {
                // Whatever covers the bottom beyond the stable insets is the keyboard.
                Insets rootStable = this.rootInsets != null ? this.rootInsets.impl.getStableInsets() : getStableInsets();
                Insets visible = this.rootViewVisibleInsets;
                if (visible != null && !visible.equals(Insets.NONE)) {
                    return visible.bottom > rootStable.bottom ? Insets.of(0, 0, 0, visible.bottom) : Insets.NONE;
                }
                return systemWindow.bottom > rootStable.bottom ? Insets.of(0, 0, 0, systemWindow.bottom) : Insets.NONE;
            }
            case 16:
                return getSystemGestureInsetsInternal();
            case 32:
                return getMandatorySystemGestureInsetsInternal();
            case 64:
                return getTappableElementInsetsInternal();
            default:
                return Insets.NONE;
        }
    }

    @Override
    public void setRootInsets(WindowInsetsCompat rootInsets) {
        this.rootInsets = rootInsets;
    }

    /** Records how much of the root view its window's visible frame leaves uncovered on each side. */
    @Override
    public void installOnView(View rootView) {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        this.rootViewVisibleInsets = Insets.of(Math.max(0, frame.left - location[0]), Math.max(0, frame.top - location[1]),
                Math.max(0, location[0] + rootView.getWidth() - frame.right),
                Math.max(0, location[1] + rootView.getHeight() - frame.bottom));
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o) || !(o instanceof PlatformInsets)) {
            return false;
        }
        PlatformInsets other = (PlatformInsets) o;
        return Objects.equals(this.platformInsets, other.platformInsets)
                && Objects.equals(this.rootViewVisibleInsets, other.rootViewVisibleInsets);
    }

    @Override
    public int hashCode() {
        return this.platformInsets.hashCode();
    }
}
