package unnamed

/**
 * The stored per-host settings (the hosts table): the hosts that have each setting, one host's
 * row, and writes of single settings; a null value removes the setting.
 */
interface SettingsApi {
    suspend fun adBlockSettings(): List<AdBlockSetting>

    suspend fun siteViewSettings(): List<SiteViewSetting>

    suspend fun builtInPlayerSettings(): List<BuiltInPlayerSetting>

    suspend fun pageZoomSettings(): List<PageZoomSetting>

    suspend fun allowedSites(): List<AllowedSite>

    suspend fun findByHostName(host: String): SiteInfo

    /** Clears the stored per-host settings. */
    suspend fun resetSiteSettings()

    suspend fun setAdBlock(host: String, adBlock: Boolean?)

    suspend fun setBuiltInPlayer(host: String, builtInPlayer: Boolean?)

    suspend fun setFavicon(host: String, favicon: String)

    suspend fun setPageZoom(host: String, zoom: Int?)

    suspend fun setPopupBlockLevel(host: String, level: Int?)

    suspend fun setAllowed(host: String, allowedAt: Long?, allowedUntil: Long?)

    suspend fun setSiteView(host: String, siteView: Int?)
}
