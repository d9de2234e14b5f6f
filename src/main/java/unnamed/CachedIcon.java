package unnamed;

import android.graphics.Bitmap;

/** A favicon in the memory cache; a placeholder is the web engine's icon, which a stored or fetched one may replace. */
public final class CachedIcon {
    public final Bitmap bitmap;
    public final boolean isPlaceholder;

    public CachedIcon(Bitmap bitmap, boolean isPlaceholder) {
        this.bitmap = bitmap;
        this.isPlaceholder = isPlaceholder;
    }
}
