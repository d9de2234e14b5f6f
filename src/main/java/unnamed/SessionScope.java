package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** The coroutine scope a send session runs its publishing and inbox jobs in. */
public interface SessionScope extends CoroutineScope {
}
