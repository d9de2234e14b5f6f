/*
 * Value object pairing a host with an optional player setting and a byDefault flag. Equality and
 * hash use all three fields, and a null setting equals only another null setting.
 */
package unnamed;

public final class SitePlayerPreference {
    public final String host;
    public final Boolean setting;
    public final boolean byDefault;

    public SitePlayerPreference(String host, Boolean setting, boolean byDefault) {
        this.host = host;
        this.setting = setting;
        this.byDefault = byDefault;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SitePlayerPreference)) {
            return false;
        }
        SitePlayerPreference sitePlayerPreference = (SitePlayerPreference) obj;
        if (!Checks.areEqual(this.host, sitePlayerPreference.host)) {
            return false;
        }
        if (Checks.areEqual(this.setting, sitePlayerPreference.setting)) {
            return this.byDefault == sitePlayerPreference.byDefault;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields with multiplier 31, counting a null setting as 0. For host hash h, null
        // setting and byDefault false the result is 961h + 1237. host must be non-null here.
        int hashCode = (this.host.hashCode() + 0) * 31;
        Boolean bool = this.setting;
        return Boolean.hashCode(this.byDefault) + ((hashCode + (bool == null ? 0 : bool.hashCode())) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SitePlayer(host=" + this.host + ", setting=" + this.setting + ", byDefault=" + this.byDefault + ")";
    }
}
