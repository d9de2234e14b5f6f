package unnamed

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Runs a task in the transaction context of a compatibility-mode database: on the dispatcher of
 * the transaction already running in the caller's context, or else on a thread taken from the
 * database's transaction executor and kept until the task ends.
 */
object CompatRunner {
    @JvmStatic
    suspend fun run(task: suspend () -> Any?, database: TransformScope): Any? {
        val block: suspend CoroutineScope.() -> Any? = {
            val element = coroutineContext[TransactionElement.Key] as TransactionElement
            element.acquire()
            try {
                task.invoke()
            } finally {
                element.release()
            }
        }
        val dispatcher = (coroutineContext[TransactionElement.Key] as TransactionElement?)?.dispatcher
        return if (dispatcher != null) {
            withContext(dispatcher, block)
        } else {
            start(coroutineContext, block, database)
        }
    }

    private suspend fun start(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?,
                              database: TransformScope): Any? =
        suspendCancellableCoroutine { continuation ->
            try {
                database.transactionExecutor.execute {
                    try {
                        // runBlocking holds the executor thread until the block ends; its event
                        // loop becomes the transaction dispatcher, so the whole transaction runs
                        // on that one thread.
                        runBlocking(context.minusKey(ContinuationInterceptor)) {
                            val dispatcher = coroutineContext[ContinuationInterceptor]!!
                            val controlJob = Job()
                            context[Job]?.invokeOnCompletion { controlJob.cancel() }
                            val element = TransactionElement(controlJob, dispatcher)
                            continuation.resume(withContext(dispatcher + element, block))
                        }
                    } catch (ex: Throwable) {
                        continuation.cancel(ex)
                    }
                }
            } catch (ex: RejectedExecutionException) {
                continuation.cancel(
                    IllegalStateException("Unable to acquire a thread to perform the database transaction.", ex)
                )
            }
        }
}
