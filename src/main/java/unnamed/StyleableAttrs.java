package unnamed;

import com.sylador.tvwebbrowser.R;

/** Attribute sets read by the AppCompat theme helpers. */
public abstract class StyleableAttrs {
    /** The attributes of an AppCompat theme. */
    public static final int[] APP_COMPAT_THEME = R.styleable.AppCompatTheme;
}
