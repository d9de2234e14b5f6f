package unnamed

/**
 * Callback picked by kind. Kind 17 is the completion handler of a task launched by a
 * BrowserServices of kind 29: it removes the task from the owner's set of running tasks.
 */
class TaskCallback(@JvmField val owner: Any?, @JvmField val value: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind.toInt()) {
            17 -> {
                val tasks = (owner as BrowserServices).third as LinkedHashSet<*>
                tasks.remove(value)
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        return Unit
    }
}
