package unnamed;

/** Reaches the playlist tracker (holder.value, a RequestTracker) from a playlist load. */
public final class CacheHolder {
    public final FocusRestorer holder;

    public CacheHolder(FocusRestorer holder) {
        this.holder = holder;
    }
}
