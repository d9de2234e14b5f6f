package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Stores the whole download record, from a coroutine (ProgressUpdateJob's save bodies). */
suspend fun DownloadsStore.save(item: DownloadItem) = dao.update(item)

/** Writes the download's byte counts, from a coroutine: the DAO takes the app's own continuation. */
suspend fun DownloadDao.updateProgress(id: Long, downloaded: Long, total: Long) {
    suspendCoroutineUninterceptedOrReturn<kotlin.Unit> { continuation ->
        val result = updateProgress(id, downloaded, total, object : Continuation {
            override fun getContext(): CoroutineContext = CoroutineContext.EMPTY

            override fun resumeWith(result: Any?) {
                if (result is FailureResult) {
                    continuation.resumeWithException(result.cause)
                } else {
                    continuation.resume(kotlin.Unit)
                }
            }
        })
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else kotlin.Unit
    }
}
