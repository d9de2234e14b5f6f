/*
 * Runs one repository write for a DownloadWorker, chosen by variant. Variant 1 writes only the id,
 * the received bytes and the size through the dao, while 0 and any other value save the whole
 * download.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies run for a [DownloadWorker]: variants 0 and 2 save the download,
 * variant 1 stores its progress.
 */
class ProgressUpdateJob(
    private val worker: DownloadWorker,
    private val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                val repository = DownloadWorker.repository()
                repository.save(worker.download)
            }
            1 -> {
                val download = worker.download
                val repository = DownloadWorker.repository()
                // Unlike save, this sends only these three fields.
                repository.dao.updateProgress(download.id, download.bytesReceived, download.size)
            }
            else -> {
                val repository = DownloadWorker.repository()
                repository.save(worker.download)
            }
        }
    }
}
