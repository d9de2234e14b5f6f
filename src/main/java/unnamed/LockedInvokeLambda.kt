package unnamed

import kotlinx.coroutines.sync.withLock

class LockedInvokeLambda(
    private val receiver: Any,
    private val flag: Boolean,
    private val variant: Byte
) {
    suspend operator fun invoke(v: Any): Any? {
        // Variant 0 expects a ServiceLocator, any other value a RebuildHost; a wrong receiver type
        // throws ClassCastException.
        when (variant.toInt()) {
            0 -> {
                val locator = receiver as ServiceLocator
                return locator.mutex.withLock { locator.loadFilter(null, flag) }
            }
            else -> {
                val host = receiver as RebuildHost
                return host.mutex.withLock { host.rebuild(flag) }
            }
        }
    }
}
