/*
 * Holds a single SiteInfo in a final field set by the constructor.
 */
package unnamed;

public final class SiteInfoCache {
    public final SiteInfo segment;

    public SiteInfoCache(SiteInfo siteInfo) {
        this.segment = siteInfo;
    }
}
