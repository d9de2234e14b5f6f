package unnamed;

import com.sylador.tvwebbrowser.R;

/** Attribute sets read by the constraint layout helpers. */
public abstract class ConstraintLayoutStyleable {
    /** visibility, alpha, constraint tag, motion progress, visibility mode. */
    public static final int[] ATTRIBUTES = R.styleable.PropertySet;
    /** constraints layout, then the four region bounds. */
    public static final int[] STATE_ATTRS = R.styleable.Variant;
}
