package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/** A gate that work waits at, for at most a given time, until a background service (the ad-block engine) has loaded. */
class StartGate {
    private val opened = CompletableDeferred<Unit>()

    val isOpen: Boolean
        get() = opened.isCompleted

    /** Lets the waiters go on, now and from then on. */
    fun open() {
        opened.complete(Unit)
    }

    /** Waits until the gate is open, no more than timeout ms. */
    suspend fun delay(timeout: Long) {
        withTimeoutOrNull(timeout) { opened.await() }
    }
}
