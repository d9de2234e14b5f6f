package unnamed;

/** Holds one object, handed around in place of the object itself. */
public final class ObjectWrapper {
    public final Object value;

    // The state that the ad-block engine publishes: loaded, updating, its lists (ListState), the
    // custom list URL, the engine's network filters, the rules the lists skipped and their latest update.
    public boolean ready;
    public boolean updating;
    public java.util.List<ListState> entries;
    public String custom;
    public int filterCount;
    public int skippedTotal;
    public long lastUpdate;

    public ObjectWrapper(Object value) {
        this.value = value;
    }

    public ObjectWrapper(boolean ready, boolean updating, java.util.List<ListState> entries, String custom, int filterCount,
            int skippedTotal, long lastUpdate) {
        this.value = null;
        this.ready = ready;
        this.updating = updating;
        this.entries = entries;
        this.custom = custom;
        this.filterCount = filterCount;
        this.skippedTotal = skippedTotal;
        this.lastUpdate = lastUpdate;
    }

    /**
     * As a sample queue's DRM session: the queue gives back its reference, with its event dispatcher (media3's
     * DrmSession.release). The sessions here are error-state sessions (ErrorStateDrmSession, see DrmSessionProvider), which count no
     * references, so nothing is left to free.
     */
    public void setListener(DrmEventDispatcher eventDispatcher) {
    }
}
