package unnamed;

/** What the site filter service shows: still loading, building, domains in present lists, lists missing, any list failing, last list update. */
public final class ServiceState {
    public final boolean loading;
    public final boolean building;
    public final int domains;
    public final int missing;
    public final boolean failed;
    public final long lastUpdate;

    public ServiceState(boolean loading, boolean building, int domains, int missing, boolean failed, long lastUpdate) {
        this.loading = loading;
        this.building = building;
        this.domains = domains;
        this.missing = missing;
        this.failed = failed;
        this.lastUpdate = lastUpdate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceState)) {
            return false;
        }
        ServiceState other = (ServiceState) obj;
        return loading == other.loading && building == other.building && domains == other.domains && missing == other.missing
                && failed == other.failed && lastUpdate == other.lastUpdate;
    }

    @Override
    public int hashCode() {
        int hash = Boolean.hashCode(loading);
        hash = hash * 31 + Boolean.hashCode(building);
        hash = hash * 31 + domains;
        hash = hash * 31 + missing;
        hash = hash * 31 + Boolean.hashCode(failed);
        return hash * 31 + Long.hashCode(lastUpdate);
    }

    @Override
    public String toString() {
        return "ServiceState(loading=" + loading + ", building=" + building + ", domains=" + domains + ", missing=" + missing
                + ", failed=" + failed + ", lastUpdate=" + lastUpdate + ")";
    }
}
