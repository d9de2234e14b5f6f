package unnamed;

import java.util.Objects;

/** Asks the main screen whether the site at url, open in tab, may go on (the site allow prompt); equal when tab and url are. */
public final class SitePermissionRequest implements ExternalAction {
    public final TabMenuItem tab;
    public final String url;

    public SitePermissionRequest(TabMenuItem tab, String url) {
        this.tab = tab;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SitePermissionRequest)) {
            return false;
        }
        SitePermissionRequest that = (SitePermissionRequest) other;
        return Objects.equals(this.tab, that.tab) && Objects.equals(this.url, that.url);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.tab) * 31 + Objects.hashCode(this.url);
    }

    @Override
    public final String toString() {
        return "SitePermissionRequest(tab=" + this.tab + ", url=" + this.url + ")";
    }
}
