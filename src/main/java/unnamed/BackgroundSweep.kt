package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private suspend fun SiteFilterService.setKeepFilter(repeat: Boolean) {
    // Waits for any pending release before taking the lock, so the flag and the cached filter
    // change together.
    releaser.await()
    mutex.lock()
    try {
        keepFilter = repeat
        filter = if (repeat) filter ?: loadFilter() else null
    } finally {
        mutex.unlock()
    }
}

private suspend fun SiteFilterService.refreshSiteFiltersPeriodically(repeat: Boolean) {
    refresh()
    if (!repeat) return
    // The first rebuild is pushed back 30 s only when every list's job is present; a missing one
    // triggers an immediate rebuild.
    if (!mutex.withLock { getAllLists().any { !isPresent(it.third) } })
        delay(30000)
    while (true) {
        withContext(Dispatchers.IO) {
            updateLists(false)
        }
        // One rebuild every 15 min (900000 ms), run on the IO dispatcher.
        delay(15 * 60 * 1000L)
    }
}

private suspend fun AdBlockEngineManager.refreshAdBlockPeriodically(repeat: Boolean) {
    refreshLists()
    if (!repeat) return
    // Same rule as site filters: the 30 s wait is skipped when any list file is missing on disk.
    if (!mutex.withLock { listStore.getAll().any { !listFile(it.id).exists() } })
        delay(30000)
    while (true) {
        withContext(Dispatchers.IO) {
            downloadList(null, false)
        }
        // The engine is refreshed every 6 h (21600000 ms).
        delay(6 * 60 * 60 * 1000L)
    }
}

/**
 * Starts the site filter's background sweep on the IO dispatcher: the lists and settings are
 * loaded, the filter is kept in memory and, while repeat is set, the lists are updated every 15 min.
 */
fun CoroutineScope.launchBackgroundSweep(service: SiteFilterService, repeat: Boolean) {
    service.scheduled = true
    launch(Dispatchers.IO) { service.setKeepFilter(repeat) }
    launch(Dispatchers.IO) { service.refreshSiteFiltersPeriodically(repeat) }
}

/**
 * Starts the ad-block engine's background sweep on the IO dispatcher: the list settings and the engine are loaded,
 * a missing list is downloaded at once and, while repeat is set, the enabled lists are updated when due every 6 h.
 */
fun CoroutineScope.launchBackgroundSweep(manager: AdBlockEngineManager, repeat: Boolean): Job =
    launch(Dispatchers.IO) { manager.refreshAdBlockPeriodically(repeat) }

/**
 * Makes the site filter read its settings again (SettingsSyncAction, once the kids settings changed) and downloads at
 * once the lists they name that are missing.
 */
fun CoroutineScope.launchSync(service: SiteFilterService): Job = launch(Dispatchers.IO) {
    service.refresh()
    if (service.mutex.withLock { service.getAllLists().any { !service.isPresent(it.third) } })
        service.mutex.withLock { service.updateLists(false) }
}
