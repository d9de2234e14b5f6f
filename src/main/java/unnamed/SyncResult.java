package unnamed;

/** Counts of the preview programme rows a sync inserted, updated and deleted. */
public final class SyncResult {
    public final int added;
    public final int updated;
    public final int removed;

    public SyncResult(int added, int updated, int removed) {
        this.added = added;
        this.updated = updated;
        this.removed = removed;
    }

    @Override
    public String toString() {
        return "SyncResult(added=" + added + ", updated=" + updated + ", removed=" + removed + ")";
    }
}
