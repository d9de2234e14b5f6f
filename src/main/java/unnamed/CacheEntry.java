package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A cache entry. Either a shared instance with the owners registered for it, or resolved addresses
 * with the clock time (in nanoseconds) they expire at.
 */
public final class CacheEntry {
    public final CachedInstance instance;
    public final ArrayList owners;
    public final long expiresAtNanos;
    public final List addresses;

    public CacheEntry(CachedInstance instance) {
        this.instance = instance;
        this.owners = new ArrayList();
        this.expiresAtNanos = 0L;
        this.addresses = null;
    }

    public CacheEntry(long expiresAtNanos, List addresses) {
        this.instance = null;
        this.owners = null;
        this.expiresAtNanos = expiresAtNanos;
        this.addresses = addresses;
    }
}
