package unnamed;

import android.util.LruCache;

/** A cache holding at most maxSize entries; the least recently used entry is dropped first. */
public class ObjectLruCache extends LruCache<Object, Object> {
    public ObjectLruCache(int maxSize) {
        super(maxSize);
    }

    /** The cached value for key, or null; a hit makes the entry the most recently used. */
    public final Object getCached(Object key) {
        return get(key);
    }

    /** Caches value under key and returns the value it replaced, or null. */
    public final Object putCached(Object key, Object value) {
        return put(key, value);
    }
}
