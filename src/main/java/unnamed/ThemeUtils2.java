/*
 * Static helpers that read colours from the current theme. getThemeColor and
 * getThemeColorStateList resolve one attribute through a shared one-element array.
 * getDisabledThemeColor prefers the list's disabled-state colour and otherwise scales the plain
 * colour's alpha by the theme's disabledAlpha. checkAppCompatTheme only logs an error when the
 * checked AppCompat styleable attribute is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils2 {
    /**
     * Per-thread TypedValue reused by getDisabledThemeColor and created on first use in each
     * thread.
     */
    public static final ThreadLocal typedValueHolder = new ThreadLocal<>();
    /**
     * A negative attribute id means the state is not set, so this array matches the disabled
     * state.
     */
    public static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE = new int[0];
    /**
     * Reused by both lookups: slot 0 is written with the attribute just before
     * obtainStyledAttributes reads it.
     */
    public static final int[] singleStateHolder = new int[1];

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray array = context.obtainStyledAttributes(StyleableAttrs.APP_COMPAT_THEME);
        try {
            if (!array.hasValue(117)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an " + "AppCompat widget that can only be used with a Theme.AppCompat theme " + "(or descendant).");
            }
        }
        finally {
            // Recycled in finally, so the TypedArray is released even when the check throws.
            array.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int attr) {
        ColorStateList list = ThemeUtils2.getThemeColorStateList(context, attr);
        // A stateful list supplies its own disabled colour, or its default colour when no state
        // matches.
        if (list != null && list.isStateful()) {
            return list.getColorForState(ThemeUtils2.STATE_DISABLED, list.getDefaultColor());
        }

        ThreadLocal holder = ThemeUtils2.typedValueHolder;
        TypedValue value = (TypedValue) holder.get();
        if (value == null) {
            value = new TypedValue();
            holder.set(value);
        }

        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        float alpha = value.getFloat();
        int color = ThemeUtils2.getThemeColor(context, attr);
        // Example: alpha 255 with disabledAlpha 0.5 gives round(127.5), which is 128, and the RGB
        // channels are kept.
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha));
    }

    public static int getThemeColor(Context context, int attr) {
        ThemeUtils2.singleStateHolder[0] = attr;
        TypedArray array = context.obtainStyledAttributes(null, ThemeUtils2.singleStateHolder);
        try {
            // Returns 0 when the attribute has no colour.
            return array.getColor(0, 0);
        }
        finally {
            array.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int attr) {
        ThemeUtils2.singleStateHolder[0] = attr;
        TypedArray array = context.obtainStyledAttributes(null, ThemeUtils2.singleStateHolder);
        try {
            if (array.hasValue(0)) {
                // A resource reference is loaded through Logger2.getColorStateList first. A zero
                // id or a null list falls back to the TypedArray's own list, which may be null.
                int resourceId = array.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList list = Logger2.getColorStateList(context, resourceId);
                    if (list != null) {
                        return list;
                    }
                }
            }

            return array.getColorStateList(0);
        }
        finally {
            array.recycle();
        }
    }
}
