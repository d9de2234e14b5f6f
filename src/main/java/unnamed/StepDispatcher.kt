package unnamed

class StepDispatcher(
    val steps: Array<Step>,
    val handler: StepHandler,
    val context: StepContext
) : suspend (StepScope) -> Unit {

    override suspend fun invoke(scope: StepScope) {
        var position = 0
        var i = 0
        while (i < steps.size) {
            val step = steps[i]
            // position rises by one per step, so execute and finish receive the step's index.
            val next = position + 1
            when (step.ordinal) {
                0 -> position = next
                1 -> {
                    handler.execute(context, position)
                    position = next
                }
                2 -> {
                    handler.finish(context, position)
                    position = next
                }
                else -> throw NoWhenBranchMatchedException()
            }
            i++
        }
    }

}
