package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads drawables the way AppCompat does (vector and animated drawables on every API level) and
 * keeps the tint color filters it made in a small cache.
 */
public final class DrawableLoader {
    /** The shared loader. */
    public static final DrawableLoader INSTANCE = new DrawableLoader();

    /** Color filters by color and mode; six entries, like AppCompat's filter cache. */
    private static final LruCache<Integer, PorterDuffColorFilter> FILTERS = new LruCache<>(6);

    /** The drawable resId of context's resources, or null when it cannot be loaded. */
    public final Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** Same as getDrawable on the shared loader. */
    public static Drawable load(Context context, int resId) {
        return INSTANCE.getDrawable(context, resId);
    }

    /** A filter tinting with color in mode; equal arguments give the cached filter while it stays in the cache. */
    public static synchronized PorterDuffColorFilter getPorterDuffFilter(int color, PorterDuff.Mode mode) {
        int key = (color + 31) * 31 + mode.hashCode();
        PorterDuffColorFilter filter = FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            FILTERS.put(key, filter);
        }
        return filter;
    }
}
