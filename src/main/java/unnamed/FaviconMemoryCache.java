package unnamed;

import android.util.LruCache;

/** The favicons in memory per host, least recently used first out once their bitmaps pass maxBytes. */
public final class FaviconMemoryCache extends LruCache<String, CachedIcon> {
    public FaviconMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, CachedIcon value) {
        return value.bitmap.getAllocationByteCount();
    }
}
