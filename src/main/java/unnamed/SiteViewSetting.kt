package unnamed

/**
 * Pairs a host name with the id of its site view.
 */
data class SiteViewSetting(val hostName: String, val siteView: Int)
