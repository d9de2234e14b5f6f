package unnamed

import com.sylador.tvwebbrowser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the filter lists off the main thread and shows the outcome.
 */
suspend fun KidsSettingsView.onUpdateFilterLists() {
    // Passes true (force) to updateLists(); the result selects the icon and message shown. The settings are read
    // first, so the lists are those the kids screen sets now.
    val updated = withContext(Dispatchers.IO) { filterService.refresh(); filterService.updateLists(true) }
    // Cleared before the banner shows, whether or not the update succeeded.
    isUpdatingFilters = false
    messages.show(
        if (updated) R.drawable.ic_check else R.drawable.ic_warning,
        getString(
            if (updated) R.string.filter_lists_updated
            else R.string.filter_lists_update_failed
        )
    )
    refreshScreen()
}

/**
 * Re-renders on each update of the filter lists.
 */
suspend fun KidsSettingsView.observeFilters() {
    // Suspends for as long as the updates flow runs, so it must be launched in its own coroutine.
    filterService.stateFlowView.collect {
        refreshScreen()
    }
}
