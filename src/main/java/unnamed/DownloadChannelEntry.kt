package unnamed

/**
 * A finished download as a program of the downloads channel: its slug, texts, cached poster and signed launch link
 * (an intent URI of ChannelLaunchActivity); originId is the download's row id.
 */
data class DownloadChannelEntry(
    val id: String,
    val title: String,
    val description: String,
    val posterUri: String?,
    val actionUri: String,
    val originId: Long
)

/** The downloads with that status, from a coroutine: the DAO takes the app's own continuation. */
@Suppress("UNCHECKED_CAST")
suspend fun DownloadDao.withStatus(status: Int): List<DownloadItem> =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { continuation ->
        val result = withStatus(status, object : Continuation {
            override fun getContext(): CoroutineContext = CoroutineContext.EMPTY

            override fun resumeWith(result: Any?) {
                continuation.resumeWith(
                    if (result is FailureResult) kotlin.Result.failure(result.cause)
                    else kotlin.Result.success(result as List<DownloadItem>)
                )
            }
        })
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED else result
    }
