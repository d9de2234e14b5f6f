package unnamed;

/** Why a request is blocked: the site filter category that matched, or null when no category did (blocked by the main-frame rule). */
public final class BlockResult {
    public final PendingJob category;

    public BlockResult(PendingJob category) {
        this.category = category;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof BlockResult && ((BlockResult) obj).category == this.category);
    }

    @Override
    public int hashCode() {
        return this.category == null ? 0 : this.category.hashCode();
    }

    @Override
    public String toString() {
        return "BlockResult(category=" + this.category + ")";
    }
}
