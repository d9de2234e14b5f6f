/*
 * Hands the stream downloader's source to the download service's executor; every variant value
 * takes this same path and returns Unit.
 */
package unnamed

import com.sylador.tvwebbrowser.service.downloads.DownloadService

class DispatcherSwitchLambda(
    private val streamDownloader: StreamDownloader,
    private val variant: Byte
) {
    suspend operator fun invoke(v: Any): Any {
        when (variant.toInt()) {
            else -> {
                val downloader = streamDownloader
                DownloadService.executor().execute(downloader.source)
                return Unit
            }
        }
    }
}
