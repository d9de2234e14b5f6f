package unnamed

import kotlinx.coroutines.CoroutineScope

/** Kind 16: runs the task (an Action, such as the inbox stream's ViewTask) in the coroutine's context and gives its result. */
class TaskRunner(val task: Action, val completion: Any?, val type: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = task.invoke()
}
