package unnamed

import kotlinx.coroutines.Job

/**
 * Starts the engine's background sweep in the manager's scope (BackgroundSweep.kt: the list settings and the engine
 * are loaded, the enabled lists downloaded when missing or due), and opens the gate that restoring the tabs waits at
 * once the first load is done.
 */
fun AdBlockEngineManager.launchRefresh(gate: StartGate): Job {
    ready.invokeOnCompletion { gate.open() }
    return scope.launchBackgroundSweep(this, true)
}
