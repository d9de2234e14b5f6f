package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies run for an [AppCore]: variant 0 runs the initial setup,
 * the other variants run the update task.
 */
class ListUpdateJob(
    private val owner: AppCore,
    private val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any variant other than 0 runs the update task, so 1 and the rest behave the same.
        when (variant.toInt()) {
            0 -> InitialSetup.run(owner.preferences, owner.components)
            1 -> owner.components.updateTask.run()
            else -> owner.components.updateTask.run()
        }
    }
}
