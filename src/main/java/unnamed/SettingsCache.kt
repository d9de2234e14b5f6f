/*
 * Keeps per-host site settings in memory, mirrored from a SettingsApi, so lookups don't go back to
 * the source. loadSettings fills the concurrent maps once per instance. Each update method writes
 * its map, then the source, then refetches that host's SiteInfo into the LRU cache, so cached
 * entries show the new value.
 */
package unnamed

import android.util.LruCache
import java.util.concurrent.ConcurrentHashMap

class SettingsCache(val settingsSource: SettingsApi) {
    /**
     * Holds at most 500 hosts; older entries are evicted when that is exceeded.
     */
    val siteCache = LruCache<String, SiteInfoCache>(500)
    val adBlocks: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    val siteViews: ConcurrentHashMap<String, SiteView> = ConcurrentHashMap()
    val builtInPlayers: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    val pageZooms: ConcurrentHashMap<String, Int> = ConcurrentHashMap()
    val allowedWindows: ConcurrentHashMap<String, LongArray> = ConcurrentHashMap() // hostName -> [allowedAt, allowedUntil]
    /**
     * Volatile so a true written by loadSettings on one thread is seen by checks on others.
     */
    @Volatile var loaded = false

    fun isAllowedAt(host: String, now: Long): Boolean {
        val win = allowedWindows[host] ?: return false
        // The window is half-open: with [100, 200], now = 199 is allowed and now = 200 is not.
        return now in win[0]..< win[1]
    }

    suspend fun loadSettings() {
        // The flag is only checked here, not locked, so two concurrent calls can both load;
        // putIfAbsent keeps whichever value reached a map first.
        if (loaded) return
        settingsSource.adBlockSettings().forEach { adBlocks.putIfAbsent(it.hostName, it.adblock) }
        settingsSource.siteViewSettings().forEach {
            // Rows whose id SiteView.fromId does not map are skipped.
            SiteView.fromId(it.siteView)?.let { siteView ->
                siteViews.putIfAbsent(it.hostName, siteView)
            }
        }
        settingsSource.builtInPlayerSettings().forEach { builtInPlayers.putIfAbsent(it.hostName, it.builtInPlayer) }
        settingsSource.pageZoomSettings().forEach { pageZooms.putIfAbsent(it.hostName, it.pageZoom) }
        settingsSource.allowedSites().forEach { allowedWindows.putIfAbsent(it.hostName, longArrayOf(it.allowedAt, it.allowedUntil)) }
        // Set only after all five reads finish; if one throws, loaded stays false and the next
        // call reloads.
        loaded = true
    }

    suspend fun fetchSite(host: String): SiteInfo {
        val result = settingsSource.findByHostName(host)
        siteCache.put(host, SiteInfoCache(result))
        return result
    }

    suspend fun resetSettings() {
        settingsSource.resetSiteSettings()
        adBlocks.clear()
        siteViews.clear()
        builtInPlayers.clear()
        pageZooms.clear()
        siteCache.evictAll()
    }

    suspend fun updateAdBlock(host: String, adBlock: Boolean?) {
        if (adBlock == null) adBlocks.remove(host) else adBlocks.put(host, adBlock)
        settingsSource.setAdBlock(host, adBlock)
        // Refetching after the write reloads the SiteInfo cache entry from the source.
        fetchSite(host)
    }

    suspend fun updateBuiltInPlayer(host: String, builtInPlayer: Boolean?) {
        if (builtInPlayer == null) builtInPlayers.remove(host) else builtInPlayers.put(host, builtInPlayer)
        settingsSource.setBuiltInPlayer(host, builtInPlayer)
        fetchSite(host)
    }

    suspend fun updateFavicon(host: String, favicon: String) {
        // Favicons have no in-memory map, so only the source and the site cache change.
        settingsSource.setFavicon(host, favicon)
        fetchSite(host)
    }

    suspend fun updatePageZoom(host: String, zoom: Int?) {
        if (zoom == null) pageZooms.remove(host) else pageZooms.put(host, zoom)
        settingsSource.setPageZoom(host, zoom)
        fetchSite(host)
    }

    suspend fun updatePopupBlockLevel(host: String, level: Int?) {
        settingsSource.setPopupBlockLevel(host, level)
        fetchSite(host)
    }

    suspend fun updateAllowed(host: String, allowedAt: Long?, allowedUntil: Long?) {
        // A window is stored only when both bounds are given; if either is null, the host's window
        // is removed.
        if (allowedAt != null && allowedUntil != null) {
            allowedWindows.put(host, longArrayOf(allowedAt, allowedUntil))
        } else {
            allowedWindows.remove(host)
        }
        settingsSource.setAllowed(host, allowedAt, allowedUntil)
        fetchSite(host)
    }

    suspend fun updateSiteView(host: String, siteView: SiteView?) {
        if (siteView == null) {
            siteViews.remove(host)
        } else {
            siteViews.put(host, siteView)
        }
        // The SiteView id is sent to the source as an Int; a null view sends null.
        settingsSource.setSiteView(host, siteView?.id?.toInt())
        fetchSite(host)
    }
}
