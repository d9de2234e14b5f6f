package unnamed

import kotlinx.coroutines.sync.withLock

class LockedInvokeLambda(
    private val receiver: Any,
    private val flag: Boolean,
    private val variant: Byte
) {
    suspend operator fun invoke(v: Any): Any? {
        // Variant 0 expects the ad-block engine's manager (its list download), any other value the
        // site filter service (its list update and rebuild); a wrong receiver type throws
        // ClassCastException.
        when (variant.toInt()) {
            0 -> {
                val locator = receiver as AdBlockEngineManager
                return locator.mutex.withLock { locator.downloadList(null, flag) }
            }
            else -> {
                val host = receiver as SiteFilterService
                return host.mutex.withLock { host.updateLists(flag) }
            }
        }
    }
}
