/*
 * Immutable record of one filter list, with equality, hashing and text built from all seven
 * fields.
 */
package unnamed;

public final class FilterList {
    public final boolean enabled;
    public final long lastUpdate;
    public final boolean failed;
    public final int filterCount;
    public final String id;
    public final boolean regional;
    public final String title;

    public FilterList(String id, String title, boolean enabled, boolean regional, int filters, long lastUpdate, boolean failed) {
        // A null id or title is rejected here by the NullPointerException that getClass throws;
        // the other fields are primitives.
        id.getClass();
        title.getClass();
        this.id = id;
        this.title = title;
        this.enabled = enabled;
        this.regional = regional;
        // The filters parameter is stored as filterCount and printed back under the label filters.
        this.filterCount = filters;
        this.lastUpdate = lastUpdate;
        this.failed = failed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FilterList) {
                FilterList filterList = (FilterList) obj;
                // Every field must match: the two strings go through equalsNullSafe and the rest
                // compare by value.
                if (RuntimeChecks.equalsNullSafe(this.id, filterList.id) && RuntimeChecks.equalsNullSafe(this.title, filterList.title) && this.enabled == filterList.enabled && this.regional == filterList.regional && this.filterCount == filterList.filterCount && this.lastUpdate == filterList.lastUpdate && this.failed == filterList.failed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // All seven fields feed the hash. It starts from the hash of id times 31, folds in title,
        // the two flags and the count through PathUtils helpers, then adds lastUpdate and failed.
        return Boolean.hashCode(this.failed) + (Long.hashCode(this.lastUpdate) + PathUtils.mixInt(this.filterCount, PathUtils.mixBoolean(PathUtils.mixBoolean(PathUtils.mixString(this.id.hashCode() * 31, this.title, 31), 31, this.enabled), 31, this.regional), 31)) * 31;
    }

    @Override
    public String toString() {
        return "FilterList(id=" + this.id + ", title=" + this.title + ", enabled=" + this.enabled + ", regional=" + this.regional + ", filters=" + this.filterCount + ", lastUpdate=" + this.lastUpdate + ", failed=" + this.failed + ")";
    }
}
