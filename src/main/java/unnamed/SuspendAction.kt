package unnamed

/** Suspending action run on a collector with the cause the flow ended with, null when it ended normally. */
fun interface SuspendAction {
    suspend fun invoke(receiver: CoroutineTarget, cause: Throwable?)
}
