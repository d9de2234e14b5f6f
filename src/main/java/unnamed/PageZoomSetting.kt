package unnamed

/**
 * Pairs a host name with its page zoom in percent.
 */
data class PageZoomSetting(val hostName: String, val pageZoom: Int)
