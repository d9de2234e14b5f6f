package unnamed

import com.sylador.tvwebbrowser.TVBro
import kotlinx.coroutines.CoroutineScope

class LoadEntitiesCoroutine(val repository: Repository) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs once per repository: waits for its init job before marking it loaded, so later runs
        // skip straight to the dirty check.
        if (!repository.loaded) {
            repository.ready()
            repository.initJob.join()
            repository.loaded = true
        }
        // A dirty repository returns early when the source count has not changed, and otherwise
        // records the new count before reloading.
        if (repository.dirty) {
            // Already loaded for the current value
            if (repository.count == repository.source.count()) return
            repository.count = repository.source.count()
            repository.dirty = false
        }
        repository.settings.load()
        TVBro.instance.stateFlow.value.delay(1000L)
        if (AppGlobals.monitor) {
            TVBro.instance.filterService().runAfterDelay(1000L)
        }
        repository.provider.await()
        val tabs = repository.tabs
        // Fetches as many rows as the source currently counts.
        val entities = repository.storage.tabsStore.tabsDao.getAll(repository.source.count())
        tabs.update(entities.map { TabMenuItem.fromEntity(it) })
        // Marks the repository dirty so the next run can skip reloading if the count is unchanged.
        repository.dirty = true
    }
}
