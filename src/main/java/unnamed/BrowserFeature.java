/*
 * Lists four browser features: algorithmic darkening, tracking protection, proxy and DNS.
 */
package unnamed;

public enum BrowserFeature {
    ALGORITHMIC_DARKENING, TRACKING_PROTECTION, PROXY, DNS
}
