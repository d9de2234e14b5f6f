package unnamed

import java.io.IOException

/** Something that loads in the background and can raise the error that stopped it. */
interface LoadErrorSource {
    /** Throws the error that stops loading, if there is one. */
    @Throws(IOException::class)
    fun maybeThrowError()

    /** Reports a numbered message along the chain of receivers. */
    fun report(code: Int, message: String)

    /** Hands an event to the registered handlers; the callback is told once it has gone out. */
    fun dispatch(event: EventPayload, callback: TaskCallback)
}
