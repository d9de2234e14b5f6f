package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope that a screen or controller launches its work in. */
public interface AppScope extends CoroutineScope {
}
