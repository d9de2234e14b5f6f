package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs a Kotlin suspend block for a caller that is one of the app's own frames (a decompiled
 * suspend lambda such as MoveToFolderAction): returns the block's result, or the app's
 * COROUTINE_SUSPENDED when it waits; the frame is then resumed with the result, a failure as a
 * FailureResult.
 */
fun callFromFrame(frame: Continuation, block: suspend () -> Any?): Any? {
    val result = block.startCoroutineUninterceptedOrReturn(object : kotlin.coroutines.Continuation<Any?> {
        override val context = EmptyCoroutineContext

        override fun resumeWith(result: Result<Any?>) {
            frame.resumeWith(result.getOrElse { FailureResult(it) })
        }
    })
    return if (result === COROUTINE_SUSPENDED) CoroutineState.COROUTINE_SUSPENDED else result
}
