/*
 * Maintains an on-disk domain filter built from downloadable site lists, one per category, along
 * with the per-list download state that drives it. refresh loads the saved list states and
 * settings under the mutex and then completes releaser, which runAfterDelay waits on. updateLists
 * downloads each list that is forced or due under the backoff rule and feeds new content to a
 * FilterBuilder. buildFilter merges that content with the unchanged categories of the previous
 * filter and writes the result. presentMask records which categories the written filter holds,
 * saveLists persists it in lists.json, loadFilter reconciles it with the filter file, and
 * publishState exposes a summary through stateFlowView.
 */
package unnamed

import android.os.Process
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred as Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import unnamed.SiteListState as ListState
import unnamed.SiteLists.checkListFile
import unnamed.SiteLists.downloadList
import unnamed.SiteLists.listStateFromJson
import unnamed.SiteLists.listStateToJson
import unnamed.SiteLists.readDomainFilter

private const val TAG = "SiteFilterService"

class SiteFilterService(
    private val dir: File,
    private val scope: CoroutineScope,
    private val settingsProvider: SettingsSource,
) {
    /**
     * Single time source for backoff decisions and for the updated timestamps stored in each list
     * state.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }

    private val stateFlow = MutableStateFlow(ServiceState(false, false, 0, 0, false, 0L))
    val stateFlowView = stateFlow.asStateFlow()

    private val listsFile = File(dir, "lists.json")
    private val filterFile = File(dir, "sites.bin")

    /**
     * Download state per list name, such as a category key or "custom"; saveLists persists it and
     * readLists reloads it.
     */
    private val listStates = HashMap<String, ListState>()
    private var customUrl = ""
    private var settings = Settings.DEFAULT

    // Retry delays in milliseconds: 5 min, 30 min, 1 h, 6 h
    private val backoff = BitUtils(longArrayOf(300_000L, 1_800_000L, 3_600_000L, 21_600_000L), 8)

    internal val mutex = Mutex()

    @Volatile private var updateState: Job<DomainFilter>? = null

    // The last built filter, kept in memory only when keepFilter is set.
    @Volatile var filter: DomainFilter? = null
    internal var keepFilter = false

    @Volatile internal var scheduled = false
    @Volatile var updatedAt = 0L
    @Volatile var listsEmpty = false

    // Contains a bit for each of the present categories
    private var presentMask = 0L
    /**
     * Set when the custom URL changes while its category is in the filter, so the next updateLists
     * rebuilds even if no download brings new content.
     */
    private var rebuildPending = false

    /**
     * Read by publishState; it is true only while updateLists runs.
     */
    private var building = false

    // Completed once the settings and lists have been loaded.
    internal val releaser = CompletableDeferred<Unit>()

    /**
     * When the URL changes, dropping the "custom" state also drops its etag and lastModified, so
     * the next download of the new URL is unconditional.
     */
    private fun updateCustomUrl() {
        if (settings.url == customUrl) {
            return
        }
        customUrl = settings.url
        listStates.remove("custom")
        if (isPresent(Category.CUSTOM)) {
            rebuildPending = true
        }
        saveLists()
    }

    // Run on IO thread
    suspend fun runAfterDelay(delay: Long) {
        // Waits only if launchRefresh has been called. It returns as soon as refresh completes
        // releaser, or after delay ms at most.
        if (scheduled) {
            withTimeoutOrNull(delay) { releaser.await() }
        }
    }

    private fun buildFilter(builder: FilterBuilder) {
        val source = builder.source

        val begin = System.nanoTime()

        var mask = 0L
        // Bit i of mask marks category i as present. For example, category 2 sets bit 1L shl 2 =
        // 4.
        val domainLists = Array(builder.size) {
            val bit = 1L shl it

            val bag = builder.bags[it]

            when {
                // There is a new list.
                bag != null -> {
                    mask = mask or bit

                    val domains = bag.values.copyOf(bag.size)
                    domains.sort()
                    // Drop duplicates from the sorted array
                    var size = 0
                    for (index in domains.indices) {
                        if (size == 0 || domains[index] != domains[size - 1]) {
                            domains[size] = domains[index]
                            size++
                        }
                    }
                    domains.copyOf(size)
                }
                // The category was cleared.
                builder.emptyMask and bit != 0L -> LongArray(0)
                // The category is unchanged
                source != null && source.mask and bit != 0L -> {
                    mask = mask or bit
                    source.categories.getOrNull(it) ?: LongArray(0)
                }
                // No list for the category.
                else -> LongArray(0)
            }
        }

        val filter = DomainFilter(1, domainLists, mask)

        try {
            DomainFilter.write(filter, filterFile)
        } catch(e: IOException) {
            Log.e(TAG, "Can not write the filter file", e)
            filterFile.delete()
            // Without the file no category is present.
            mask = 0
        }

        // Set only after the write attempt, so presentMask never claims categories that are not in
        // the file.
        presentMask = mask

        // Save the new presentMask
        saveLists()

        // Without keepFilter the built filter is dropped, and the next build reads it back through
        // loadFilter.
        this.filter = if (keepFilter) filter else null

        val count = filter.categories.sumOf { it.size }
        val duration = (System.nanoTime() - begin) / 1_000_000
        Log.i(TAG, "Filter built: $count domains in $duration ms")
    }

    fun isPresent(category: Category): Boolean {
        // Tests the category's ordinal bit in the mask of the written filter.
        return presentMask and (1L shl category.ordinal) != 0L
    }

    internal suspend fun refresh() {
        try {
            mutex.withLock {
                readLists()

                settings = settingsProvider.getSettings()
                updatedAt = settings.interval
                listsEmpty = settings.isEmpty
                updateCustomUrl()

                publishState()
            }
        } finally {
            // Completed in finally so that waiters in runAfterDelay are released even when reading
            // settings throws; once completed, it stays completed.
            releaser.complete(Unit)
        }
    }

    private fun readLists() {
        val file = listsFile
        // State is reset first, so a missing or unreadable file leaves empty states, no custom URL
        // and no present categories.
        listStates.clear()
        customUrl = ""
        presentMask = 0
        try {
            if (file.exists()) {
                val root = JSONObject(file.readText())
                customUrl = root.optString("customUrl")

                // Lists are present only while the filter file exists.
                presentMask = if (filterFile.exists()) root.optLong("present") else 0

                val obj = root.optJSONObject("lists")
                obj?.keys()?.forEach { key ->
                    listStates[key] = listStateFromJson(obj.getJSONObject(key))
                }
            }
        } catch(ex: Exception) {
            Log.w(TAG, "Can not read $file", ex)
        }
    }

    private fun getListState(name: String): ListState {
        // Creates and stores a default state on first use, so later changes to the returned object
        // are saved by saveLists.
        return listStates.getOrPut(name) { ListState() }
    }

    fun launchRefresh() {
        // Set before launching, so a runAfterDelay call from this point on waits for the refresh.
        scheduled = true
        scope.launch(Dispatchers.IO) { refresh() }
    }

    private fun publishState() {
        val entries = getAllLists()
        // Active means the initial refresh has not completed yet.
        val active = releaser.isActive
        val isBuilding = building
        // Sums the stored domain counts of lists whose category is present, while missing counts
        // the lists whose category is not.
        val present = entries.filter { (_, _, category) -> isPresent(category) }
            .sumOf { (name, _, _) -> getListState(name).count }
        val missing = entries.count { (_, _, category) -> !isPresent(category) }
        val failed = entries.any { (name, _, _) -> getListState(name).failures > 0 }
        val lastUpdate = entries.maxOfOrNull { (name, _, _) -> getListState(name).updated } ?: 0L
        stateFlow.value = ServiceState(active, isBuilding, present, missing, failed, lastUpdate)
    }

    fun loadFilter(): DomainFilter? {
        val file = filterFile
        try {
            if (file.exists()) {
                val filter = readDomainFilter(file)
                // A file with a different number of categories is handled as unusable below, so it
                // is deleted.
                if (filter.categories.size != Category.entries.size)
                    throw EngineException("categories")
                // The mask in the file is authoritative. For example, if lists.json says 0x3 but
                // the file holds 0x1, presentMask becomes 0x1 and is saved.
                if (filter.mask == presentMask) {
                    return filter
                }

                presentMask = filter.mask

                // Save the new presentMask
                saveLists()

                publishState()

                return filter
            }

            if (0L != presentMask) {
                // The filter file is missing
                presentMask = 0

                // Save the new presentMask
                saveLists()

                publishState()
            }

        } catch(ex: EngineException) {
            Log.w(TAG, "The filter file can not be used: ${ex.message}")

            file.delete()

            if (0L != presentMask) {
                presentMask = 0

                // Save the new presentMask
                saveLists()

                publishState()
            }

        } catch(ex: IOException) {
            // On a read error the file and presentMask are left unchanged, and null is returned.
            Log.e(TAG, "Can not read the filter file", ex)
        }

        return null
    }

    private fun saveLists() {
        val file = listsFile
        val dir = dir

        var exception: IOException? = null
        val obj = JSONObject().apply {
            put("customUrl", customUrl)
            put("present", presentMask)
            put("lists", JSONObject().also { obj ->
                listStates.forEach { (key, state) ->
                    obj.put(key, listStateToJson(state))
                }
            })
        }
        try {
            dir.mkdirs()
            val temp = File(dir, "lists.json.tmp")
            // Writes to a temporary file and syncs it before renaming, so lists.json is replaced
            // whole or not at all.
            FileOutputStream(temp).use {
                it.write(obj.toString().toByteArray())
                it.fd.sync()
            }
            // If the rename fails, the target is deleted and the rename is tried once more.
            // Failures are only logged, so callers continue with their in-memory state.
            if (!temp.renameTo(file)) {
                file.delete()
                if (!temp.renameTo(file)) {
                    throw IOException("can not rename $temp")
                }
            }
        } catch(e: IOException) {
            exception = e
        }
        if (exception != null) {
            Log.e(TAG, "Can not write $file", exception)
        }
    }

    internal fun getAllLists(): List<Triple<String, String, Category>> {
        val p = settings
        if (p.isEmpty) {
            return emptyList()
        }

        // Only categories with a URL are listed, ordered by key; the custom list is always
        // appended last.
        val presetLists = p.categories.mapNotNull { c -> c.url?.let { Triple(c.key, it, c) } }
            .sortedBy { it.first }
        if (settings.url.isEmpty()) {
            return presetLists
        }

        return presetLists + Triple("custom", settings.url, Category.CUSTOM)
    }

    internal fun updateLists(force: Boolean): Boolean {
        var downloadSuccess = true
        building = true
        publishState()

        val tid = Process.myTid()
        val oldPriority = Process.getThreadPriority(tid)
        try {
            // Lowers the priority of the current thread for the downloads and the build, and the
            // finally block restores it.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

            var builder: FilterBuilder? = null
            // A pending rebuild creates the builder up front, so buildFilter runs even if no
            // download succeeds.
            if (rebuildPending) {
                val source = filter ?: loadFilter()
                builder = FilterBuilder(Category.entries.size, source).apply {
                    // Category 4 is rebuilt from scratch.
                    bags[4] = null
                    // 0x10 is 1L shl 4, the emptyMask bit of the bag index cleared on the line
                    // above.
                    emptyMask = emptyMask or 0x10L
                }

                rebuildPending = false
            }

            for ((name, url, category) in getAllLists()) {
                val state = getListState(name)

                val present = isPresent(category)
                // Conditional headers are sent only for present categories, so a category missing
                // from the filter is always fetched in full.
                if (force || backoff.shouldUpdate(state, present, clock())) {
                    val temp = File(dir, "$name.txt.tmp")
                    try {
                        dir.mkdirs()
                        val status = downloadList(url,
                            if (present) state.etag else null,
                            if (present) state.lastModified else null,
                            temp)
                        // Any other status still counts as a successful check: it updates the
                        // timestamp and resets the failures but leaves the count unchanged.
                        if (status is DownloadSuccess) {
                            checkListFile(temp)
                            val count = temp.bufferedReader().use { reader ->
                                val lines = reader.lineSequence()
                                val target = builder
                                    ?: FilterBuilder(Category.entries.size, filter ?: loadFilter())
                                        .also { builder = it }
                                target.add(category.ordinal, lines)
                            }
                            state.count = count
                            state.etag = status.etag
                            state.lastModified = status.lastModified
                        }
                        state.updated = clock()
                        state.failures = 0
                    } catch(ex: Exception) {
                        Log.w(TAG, "Can not update $name: $ex")
                        state.failures++
                        state.lastFailure = clock()
                        downloadSuccess = false
                    } finally {
                        temp.delete()
                    }
                    // Save a new state
                    saveLists()
                }
            }

            // Exceptions from building are caught here and make the result false.
            // Partial list states saved above are kept.
            builder?.let { buildFilter(it) }
        } catch(ex: Exception) {
            Log.e(TAG, "Can not build the filter", ex)
            downloadSuccess = false
        } finally {
            Process.setThreadPriority(tid, oldPriority)

            building = false
            publishState()
        }

        // False if any download failed or the build threw.
        return downloadSuccess
    }

}
