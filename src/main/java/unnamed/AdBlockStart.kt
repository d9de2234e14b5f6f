package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the list settings and the engine (the saved one, else built from the list files) in the
 * manager's scope, then opens the gate that restoring the tabs waits at.
 */
fun AdBlockEngineManager.launchRefresh(gate: StartGate): Job = scope.launch(Dispatchers.IO) {
    try {
        refreshLists()
    } finally {
        gate.open()
    }
}
