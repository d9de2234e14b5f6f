/*
 * Keeps a compiled ad-block filter engine in step with the downloaded filter lists under baseDir.
 * refreshLists loads list settings and reuses the saved engine file when its stored version equals
 * computeChecksum; otherwise it builds a new engine. downloadList fetches lists that are due and
 * rebuilds when a file changed or the checksum no longer matches. Both paths end in publishState,
 * which turns listStore data and the current engine into an ObjectWrapper on state. refreshLists
 * loads and builds under mutex, and the ready deferred releases awaitReady callers after the first
 * load.
 */
package unnamed

import android.os.Process
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.zip.CRC32
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class AdBlockEngineManager(
    val baseDir: File,
    val scope: CoroutineScope,
    val prefs: AppPreferences,
    configProvider: () -> EngineConfig
) {
    /**
     * Replaced whole, never changed in place; null until a load or build succeeds, and again
     * whenever no list file exists.
     */
    @Volatile
    @JvmField
    var engine: FilterEngine? = null

    /**
     * Only read by awaitReady; nothing in this class sets it.
     */
    @Volatile
    var dirty = false

    /**
     * True while downloadList runs, so publishState can report an update in progress.
     */
    var updating = false

    val clock: () -> Long = { System.currentTimeMillis() }

    val state = MutableStateFlow(ObjectWrapper(false, false, emptyList(), "", 0, 0, 0L))

    val stateView: StateFlow<ObjectWrapper> = state.asStateFlow()

    val listStore = ListStore(File(baseDir, "lists.json"), Locale.getDefault().language)

    val engineFile = File(baseDir, "engine.bin")

    val listsDir = File(baseDir, "lists")

    /**
     * Resolved on first access, at the first engine read or build, not at construction.
     */
    val config: EngineConfig by lazy(configProvider)

    val mutex = Mutex()

    // Completed once the first load in refreshLists() has finished
    val ready = CompletableDeferred<Unit>()

    /**
     * Decides for each list whether downloadList may fetch it, from its stats, whether its file
     * exists and the current time.
     */
    val refreshPolicy = BitUtils(longArrayOf(300_000L, 1_800_000L, 3_600_000L, 21_600_000L), 6)

    /**
     * Only lists whose text file is on disk, so lists never downloaded are left out of the
     * checksum, the build and the stats.
     */
    fun getExistingLists(): List<FileRef> = listStore.getAll().filter { listFile(it.id).exists() }

    /**
     * If [dirty] is set, waits for the first load to finish, no more than [timeout].
     */
    suspend fun awaitReady(timeout: Long) {
        // When dirty is false this returns at once; on timeout it returns silently before the
        // first load has finished.
        if (dirty) {
            withTimeoutOrNull(timeout) { ready.await() }
        }
    }

    /**
     * Calculates the checksum of the engine: it includes the compiler version and
     * the name, URL, size and modification date of each existing list file.
     */
    fun computeChecksum(): Long {
        // Because the fixed prefix is part of the hashed text, editing it changes every checksum,
        // so old engine files stop matching.
        val sb = StringBuilder("compiler 6")
        for (info in getExistingLists()) {
            val f = listFile(info.id)
            sb.append('|').append(info.id).append(' ')
                .append(info.url).append(' ')
                .append(f.length()).append(' ')
                .append(f.lastModified())
        }
        val text = sb.toString()
        val crc = CRC32()
        crc.update(text.toByteArray(Charsets.UTF_8))
        // The string hash fills the upper 32 bits and CRC32 the lower; hash 1 with CRC 5 gives
        // 0x1_0000_0005, and hash -1 sign-extends to 0xFFFFFFFF_00000005.
        return (text.hashCode().toLong() shl 32) xor crc.value
    }

    /**
     * Loads the list settings and the saved engine, publishes the state
     * and builds the engine if the saved one can not be used.
     */
    suspend fun refreshLists() {
        var needsBuild = false
        try {
            mutex.withLock {
                clearLegacyPrefs()
                listStore.load()
                // loadEngine returns false only when lists exist but the saved engine is missing,
                // stale or unreadable.
                needsBuild = !loadEngine()
                // Completed before publishState so the first published state already reports
                // ready.
                ready.complete(Unit)
                publishState()
            }
        } finally {
            // Runs even if loading throws, so awaitReady callers are not left waiting on a failed
            // load.
            ready.complete(Unit)
        }
        if (!needsBuild) return
        mutex.withLock {
            buildEngine()
        }
    }

    /**
     * Starts updating the lists in the background.
     */
    fun startRefresh(onEnd: (Boolean) -> Unit): Job = scope.launch(Dispatchers.IO) {
        // onEnd gets true only if every attempted download succeeded, which includes the case
        // where none was due.
        onEnd(downloadList(null, false))
    }

    fun listFile(name: String) = File(listsDir, "$name.txt")

    fun loadEngine(): Boolean {
        // With no list files there is nothing to build, so true means no build is needed even
        // though the engine is null.
        if (getExistingLists().isEmpty()) {
            engine = null
            return true
        }
        if (engineFile.exists()) {
            try {
                val engine2 = FilterEngine.read(engineFile, config)
                // A mismatch means the lists changed since the file was written; false makes the
                // caller rebuild and overwrite it.
                if (engine2.fileVersion == computeChecksum()) {
                    engine = engine2
                    return true
                }
            } catch (e: EngineException) {
                Log.w("AdBlockService", "The engine file can not be used: ${e.message}")
                // An unusable file is removed; an IOException leaves it in place. Either way the
                // caller rebuilds.
                engineFile.delete()
            } catch (e: IOException) {
                Log.e("AdBlockService", "Can not read the engine file", e)
            }
        }
        return false
    }

    fun clearLegacyPrefs() {
        val parent = baseDir.parentFile
        if (parent != null) {
            File(parent, "adblock_ser.dat").delete()
        }
        val sharedPreferences = prefs.sharedPreferences
        // Editing only when a legacy key exists avoids a needless apply on every start.
        if (!sharedPreferences.contains("adblock_list_url") && !sharedPreferences.contains("adblock_last_update")) {
            return
        }
        sharedPreferences.edit().remove("adblock_list_url").remove("adblock_last_update").apply()
    }

    fun publishState() {
        val infoList = listStore.getAll()
        val allLists = AdFilterLists.filterLists.map { asset ->
            val l = listStore.get(asset.id)
            // One entry for each bundled list, enabled or not; the last flag is true while
            // failures is above zero.
            ListState(asset.id, asset.name, listStore.enabled.contains(asset.id), l.summary, l.count, l.updated, l.failures > 0)
        }
        val entries = allLists.toMutableList()
        // The custom entry appears only when the custom text is non-empty, and it is always shown
        // as enabled.
        if (listStore.custom.length > 0) {
            val l = listStore.get("custom")
            entries.add(ListState("custom", listStore.custom, true, l.summary, l.count, l.updated, l.failures > 0))
        }
        // Skipped-rule counts are summed only over lists whose file exists, so a configured list that was
        // never downloaded adds nothing.
        val existing = infoList.filter { listFile(it.id).exists() }
        val existingStats = existing.map { listStore.get(it.id) }
        val isReady = ready.isCompleted
        val isUpdating = updating
        val custom = listStore.custom
        val current = engine
        val filterCount = if (current != null) current.optionFlags.size else 0
        var totalStored = 0
        for (l in existingStats) {
            totalStored += l.count
        }
        // Latest update time over all lists, not only those with a file
        val latest = infoList.maxOfOrNull { listStore.get(it.id).updated }
        state.value = ObjectWrapper(isReady, isUpdating, entries, custom, filterCount, totalStored, latest ?: 0L)
    }

    fun buildEngine() {
        val lists = getExistingLists()
        if (lists.isEmpty()) {
            engine = null
            engineFile.delete()
            publishState()
            return
        }
        // Priority is lowered for the parse and restored in finally, even if parsing or saving
        // throws.
        val tid = Process.myTid()
        val previousPriority = Process.getThreadPriority(tid)
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            val parser = FilterParser()
            for (info in lists) {
                // All lists feed one parser, so each build starts from scratch over every existing
                // list.
                val result = listFile(info.id).bufferedReader().use { reader -> parser.parse(reader.lineSequence()) }
                val stats = listStore.get(info.id)
                stats.summary = result.summary
                stats.count = result.skippedCount()
                stats.metadata = result.metadata
            }
            val engine2 = parser.build(config, computeChecksum())
            try {
                // A failed save still installs the engine in memory; the next loadEngine finds no
                // matching file and rebuilds.
                engine2.save(engineFile)
            } catch (e: IOException) {
                Log.e("AdBlockService", "Can not write the engine file", e)
            }
            engine = engine2
            listStore.save()
            val length = engine2.optionFlags.size
            Log.i("AdBlockService", "Engine built: $length filters of ${lists.map { it.id }}")
        } catch (e: Exception) {
            // On failure the previous engine stays, and any stats already changed stay unsaved.
            Log.e("AdBlockService", "Can not build the engine", e)
        } finally {
            Process.setThreadPriority(tid, previousPriority)
        }
        publishState()
    }

    /**
     * Downloads the specified list (or all enabled, if [listId] is null) when due or when
     * [forceNow] is set, then rebuilds the engine if anything changed or the engine is outdated.
     * Returns whether all downloads succeeded.
     */
    fun downloadList(listId: String?, forceNow: Boolean): Boolean {
        // Cleared in finally, including on the early return, so the published state does not stay
        // stuck on updating.
        updating = true
        publishState()
        var success: Boolean
        try {
            success = true
            var changed = false
            for (info in listStore.getAll()) {
                if (listId != null && info.id != listId) continue
                val store = listStore.get(info.id)
                val d = listFile(info.id)
                if (!forceNow && !refreshPolicy.shouldUpdate(store, d.exists(), clock())) continue
                // Downloads go to a temp file first, so a failed fetch does not replace the
                // current list file.
                val tmp = File(listsDir, info.id + ".txt.tmp")
                try {
                    listsDir.mkdirs()
                    val result = SiteLists.downloadList(
                        info.url,
                        if (d.exists()) store.etag else null,
                        if (d.exists()) store.lastModified else null,
                        tmp
                    )
                    // Other results still count as a successful check: the time is stamped and
                    // failures reset, but the file and validators stay as they were.
                    if (result is DownloadSuccess) {
                        SiteLists.checkListFile(tmp)
                        SiteLists.moveFile(tmp, d)
                        store.etag = result.etag
                        store.lastModified = result.lastModified
                        changed = true
                    }
                    store.updated = clock()
                    store.failures = 0
                } catch (e: IOException) {
                    Log.w("AdBlockService", "Can not update ${info.id}: $e")
                    tmp.delete()
                    store.failures++
                    store.lastFailure = clock()
                    success = false
                }
                // Saved after each list, so earlier results persist even if a later list fails.
                listStore.save()
            }
            // With no new file and an engine whose stamp still matches, the rebuild is skipped; a
            // list file deleted from disk changes the checksum and forces one.
            if (!changed) {
                val current = engine
                if (current != null && current.fileVersion == computeChecksum()) {
                    return success
                }
            }
            buildEngine()
        } finally {
            updating = false
            publishState()
        }
        return success
    }
}
