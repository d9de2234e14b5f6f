/*
 * Loads a dry-run result from the cache's source and stores it in the cache, refreshing the cache
 * if it is active. A Boolean label marks the two states: false before the load is requested and
 * true when resuming with its result. invoke creates a new instance each time, so each run begins
 * with the load.
 */
package unnamed

import unnamed.lambdas.SuspendBlock

class ResultApplier(
    val cache: RuntimeCache,
    val showUndoStack: Boolean,
    completion: SuspendContinuation?
) : SuspendLambdaBase(2, completion), SuspendBlock {
    var label: Boolean = false

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as SuspendContinuation) as ResultApplier).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(o: Any?, completion: SuspendContinuation): SuspendContinuation {
        return ResultApplier(cache, showUndoStack, completion)
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val label = this.label
        val cache = this.cache
        if (label) {
            if (!label) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val source = cache.source
            // Set before calling load so that a resumed call takes the true branch and uses the
            // delivered result.
            this.label = true
            result = source.load(showUndoStack, this)
            val suspended = CoroutineState.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }
        // A null load result leaves the cache untouched; refresh runs only when the cache is
        // active.
        val dryRunResult = result as MoveFilesEngineDryRunResult?
        val unit = UnitValue.INSTANCE
        if (dryRunResult != null) {
            cache.dryRunResult = dryRunResult
            if (cache.active) {
                cache.refresh()
            }
        }
        return unit
    }
}
