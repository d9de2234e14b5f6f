package unnamed;

import com.sylador.tvwebbrowser.R;

/** Attribute sets read by the widget helpers. */
public abstract class Styleables {
    /** button, buttonCompat, buttonTint, buttonTintMode. */
    public static final int[] COMPOUND_BUTTON = R.styleable.CompoundButton;
}
