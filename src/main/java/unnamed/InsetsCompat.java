package unnamed;

import android.view.View;

import java.util.Objects;

/** Base insets implementation behind a {@link WindowInsetsCompat}: it wraps no platform insets and reports none. */
public class InsetsCompat {
    public static final WindowInsetsCompat EMPTY = new WindowInsetsCompat();

    public final WindowInsetsCompat host;

    public InsetsCompat(WindowInsetsCompat host) {
        this.host = host;
    }

    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }

    public Insets getSystemGestureInsetsInternal() {
        return getSystemWindowInsets();
    }

    public Insets getMandatorySystemGestureInsetsInternal() {
        return getSystemWindowInsets();
    }

    public Insets getTappableElementInsetsInternal() {
        return getSystemWindowInsets();
    }

    /** Insets of all the types in the mask (status bars 1, navigation bars 2, caption 4, ime 8, ...). */
    public Insets getInsets(int typeMask) {
        return Insets.NONE;
    }

    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        return EMPTY;
    }

    public void setRootInsets(WindowInsetsCompat rootInsets) {
    }

    /** Takes what it needs from the root view of the window these insets belong to. */
    public void installOnView(View rootView) {
    }

    public void setStableInsets(Insets insets) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InsetsCompat)) {
            return false;
        }
        InsetsCompat other = (InsetsCompat) o;
        return Objects.equals(getSystemWindowInsets(), other.getSystemWindowInsets())
                && Objects.equals(getStableInsets(), other.getStableInsets());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getSystemWindowInsets(), getStableInsets());
    }
}
