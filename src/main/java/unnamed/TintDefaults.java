package unnamed;

import android.graphics.PorterDuff;

/** Defaults for tinting drawables. */
public final class TintDefaults {
    /** The mode a tint is drawn in when none is given. */
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private TintDefaults() {
    }
}
